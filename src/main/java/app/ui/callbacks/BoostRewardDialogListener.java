/*
 * Handles a dialog button on the boost screen: mode 0 requests a rewarded ad and shows a loading
 * toast, and any other mode closes the activity. Once an ad is requested, its load callback
 * decides what happens next, either showing the ad or finishing the activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads.VpnAdsConfig;
import util.CryptoUtils;

import de.telsalia.free.activity.ConnectedVpnActivitySec;

import java.util.Random;

/**
 * One class serves both buttons because the mode is fixed at construction; the which argument
 * passed to onClick is never read.
 */
public final class BoostRewardDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final ConnectedVpnActivitySec activity;

    public BoostRewardDialogListener(ConnectedVpnActivitySec activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConnectedVpnActivitySec activity = this.activity;
        if (mode == 0) {
            CountDownTimer countDownTimer = ConnectedVpnActivitySec.boostTimer;
            // Randomly choose between a rewarded interstitial and a rewarded video
            int choice = new Random().nextInt(2);
            // nextInt(2) yields 0 or 1, so each ad kind is picked about half the time; 1 selects
            // the rewarded interstitial.
            int interstitial = choice == 1 ? 1 : 0;
            // session_rewards is reset on every mode 0 click, before any ad is requested.
            VpnAdsConfig.db.writeBoolean("session_rewards", false);
            // Both ad kinds need admob_reward set and a stored interstitial unit ID; without them
            // no ad is requested, though the toast still shows.
            if (VpnAdsConfig.db.readBoolean("admob_reward") && !VpnAdsConfig.db.readString("admob_interstitial_reward").isEmpty()) {
                if (interstitial != 0) {
                    // The stored unit ID goes through decrypt with setupConnectionInfo(1) before
                    // it reaches the ad loader.
                    RewardedInterstitialAd.load(activity,
                            String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), VpnAdsConfig.db.readString("admob_interstitial_reward"))),
                            new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(activity));
                } else if (VpnAdsConfig.db.readBoolean("admob_reward") && !VpnAdsConfig.db.readString("admob_reward_video").isEmpty()) {
                    AdRequest request = new AdRequest.Builder().build();
                    // Reached when choice is 0 and a video unit ID is stored; the load runs
                    // asynchronously and RewardedVideoLoadCallback handles the result.
                    RewardedAd.load(activity,
                            String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), VpnAdsConfig.db.readString("admob_reward_video"))),
                            request, new RewardedVideoLoadCallback(activity));
                }
            }
            Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show();
            return;
        }
        CountDownTimer countDownTimer2 = ConnectedVpnActivitySec.boostTimer;
        // Any mode other than 0 only closes the boost activity.
        activity.finish();
    }
}
