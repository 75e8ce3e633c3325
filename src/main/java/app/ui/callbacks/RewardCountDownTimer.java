/*
 * Runs the countdown for one of two screens, chosen by mode: a caller-timed boost countdown for
 * ConnectedVpnActivitySec, or a fixed 25-second countdown for RewardActivity. Each tick sets that
 * screen's static busy flag, and onFinish clears it. On finish, the boost path restores the
 * connected layout and may show an interstitial, while the reward path closes RewardActivity.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import ads.InterstitialAdManager;
import ads.VpnAdsConfig;
import tasks.DelayedAction;
import k.k_2;

import de.telsalia.free.R;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.RewardActivity;

public final class RewardCountDownTimer extends CountDownTimer {

    public final int mode;
    /**
     * Stored as k_2 and cast back in onFinish according to mode, so mode must match the
     * constructor that was used.
     */
    public final k_2 activity;

    public RewardCountDownTimer(RewardActivity activity) {
        // 25000 ms in total with a tick every 1000 ms gives about 25 ticks.
        super(25000, 1000);
        this.mode = 1;
        this.activity = activity;
    }

    public RewardCountDownTimer(ConnectedVpnActivitySec activity, long millis) {
        super(millis, 1000);
        this.mode = 0;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        k_2 owner = this.activity;
        if (mode == 0) {
            ConnectedVpnActivitySec.isBoosting = false;
            // The interstitial is shown only if it has already loaded; adShowing is reset either
            // way.
            if (InterstitialAdManager.acLoaded) {
                VpnAdsConfig.adManager.showAcInterstitial();
            }
            InterstitialAdManager.adShowing = false;
            ConnectedVpnActivitySec boostActivity = (ConnectedVpnActivitySec) owner;
            boostActivity.showConnectedState();
            boostActivity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            // When isAfterConnect is false, the info view is shown, the boost button is removed
            // and the reward button is set up.
            if (!boostActivity.isAfterConnect) {
                boostActivity.findViewById(R.id.info).setVisibility(View.VISIBLE);
                boostActivity.findViewById(R.id.powered).setVisibility(View.INVISIBLE);
                boostActivity.findViewById(R.id.boost).setVisibility(View.GONE);
                boostActivity.setupRewardButton();
            }
            // When isAfterConnect is true, the shared boost timer is cancelled and a DelayedAction
            // with code 4 is posted for this activity to run 500 ms later.
            if (boostActivity.isAfterConnect) {
                InterstitialAdManager.adShowing = true;
                CountDownTimer countDownTimer = ConnectedVpnActivitySec.boostTimer;
                if (countDownTimer != null) countDownTimer.cancel();
                ConnectedVpnActivitySec.isBoosting = false;
                InterstitialAdManager.adShowing = false;
                boostActivity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                ProtectDb db = VpnAdsConfig.db;
                Handler handler = new Handler();
                handler.postDelayed(new DelayedAction(boostActivity, 4), 500);
            }
            return;
        }
        // In reward mode, both static flags are cleared and RewardActivity closes once the 25
        // seconds are up.
        RewardActivity.rewardTimerActive = false;
        RewardActivity rewardActivity = (RewardActivity) owner;
        rewardActivity.getClass();
        rewardActivity.getClass();
        RewardActivity.rewardReady = false;
        rewardActivity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (mode == 0) {
            ProtectDb db1 = VpnAdsConfig.db;
            ConnectedVpnActivitySec.isBoosting = true;
            // While ads_loaded_after_connect is false, isTenderOfferEnabled is called on every
            // tick, so up to once a second.
            if (!VpnAdsConfig.db.readBoolean("ads_loaded_after_connect")) {
                VpnAdsConfig.isTenderOfferEnabled();
            }
            return;
        }
        // Set on every tick, so the flag stays true until onFinish clears it.
        RewardActivity.rewardTimerActive = true;
        ProtectDb db2 = VpnAdsConfig.db;
    }
}
