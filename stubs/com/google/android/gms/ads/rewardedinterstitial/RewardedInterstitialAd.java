// Stand-in for the AdMob rewarded interstitial ad: not the SDK; loads when given a non-empty unit id, a show reports shown, the reward, then dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedInterstitialAd extends FullScreenAd {

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        answer(adUnitId, () -> loadCallback.onAdLoaded(new RewardedInterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(() -> rewardListener.onUserEarnedReward(new RewardItem()));
    }
}
