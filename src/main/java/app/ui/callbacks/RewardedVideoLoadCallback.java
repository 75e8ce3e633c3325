/*
 * Receives the result of a rewarded video load requested from the boost dialog. On failure, it
 * clears the activity's stored ad and closes the activity. On success, it stores the ad, shows it
 * with a RewardEarnedListener, and attaches a full-screen callback.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.FullScreenCallback;
import listeners.RewardEarnedListener;

import de.telsalia.free.activity.ConnectedVpnActivitySec;

public final class RewardedVideoLoadCallback extends RewardedAdLoadCallback {

    public final ConnectedVpnActivitySec activity;

    public RewardedVideoLoadCallback(ConnectedVpnActivitySec activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.d("RewardVideo", adError.getMessage());
        // Cleared before finishing, so the activity keeps no ad reference after a failed load.
        this.activity.rewardedAd = null;
        ConnectedVpnActivitySec activity = this.activity;
        CountDownTimer countDownTimer = ConnectedVpnActivitySec.boostTimer;
        activity.finish();
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        RewardedAd ad = rewardedAd;
        ConnectedVpnActivitySec activity = this.activity;
        activity.rewardedAd = ad;
        Log.d("RewardVideo", "Ad was loaded.");
        RewardedAd loadedAd = activity.rewardedAd;
        if (loadedAd != null) {
            // The full-screen callback is attached after show is called, on the same stored
            // instance.
            loadedAd.show(activity, new RewardEarnedListener(this, 3));
            activity.rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, 2));
        } else {
            Log.d("RewardVideo", "The rewarded ad wasn't ready yet.");
        }
    }
}
