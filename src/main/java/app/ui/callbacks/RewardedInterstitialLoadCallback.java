/*
 * Receives the result of a rewarded interstitial load requested from the boost dialog. A failed
 * load closes the boost activity. A loaded ad is stored on the activity, shown with the activity
 * as its reward listener, and then given a full-screen callback.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.FullScreenCallback;

import de.telsalia.free.activity.ConnectedVpnActivitySec;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final ConnectedVpnActivitySec activity;

    public RewardedInterstitialLoadCallback(ConnectedVpnActivitySec activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.e("Reward", "onAdFailedToLoad");
        CountDownTimer timer = ConnectedVpnActivitySec.boostTimer;
        this.activity.finish();
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedInterstitialAd interstitialAd) {
        RewardedInterstitialAd ad = interstitialAd;
        ConnectedVpnActivitySec activity = this.activity;
        // The ad is stored first, so the callback attached below goes on the same instance that is
        // shown.
        activity.rewardedInterstitialAd = ad;
        ad.show(activity, activity);
        activity.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 1));
    }
}
