/*
 * Listener for rewarded ads tied to one RewardActivity. onAvailable shows the ad as soon as it
 * loads. A rewarded onCompletion sets session_rewards and session_rewards_complete and asks the
 * activity to show its reward state. onHide offers a retry/cancel dialog when completion was never
 * recorded, and a show failure finishes the activity. Several callbacks detach the listener when
 * VpnAdsConfig.hasAdsFlagStored returns true.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import ads.VpnAdsConfig;
import D5.e_2;
import k.f_2;
import de.telsalia.free.activity.RewardActivity;

public final class RewardedAdListener implements RewardedListener {

    public final RewardActivity rewardOwner;

    public RewardedAdListener(RewardActivity activity) {
        this.rewardOwner = activity;
    }

    @Override
    public final void onAvailable(String placement) {
        Rewarded.getImpressionData(placement);
        // show runs only while the placement still reports an ad, but session_rewards is written
        // as true in both cases.
        if (Rewarded.isAvailable(placement)) {
            Rewarded.show(placement, rewardOwner);
        }
        VpnAdsConfig.db.writeBoolean("session_rewards", true);
    }

    @Override
    public final void onClick(String str) {

    }

    @Override
    public final void onCompletion(String str, boolean userRewarded) {
        Log.i("reward", "onUserEarnedReward");
        // Returning early also skips the detach step below, so a completion without a reward
        // leaves this listener registered.
        if (!userRewarded) {
            return;
        }
        VpnAdsConfig.db.writeBoolean("session_rewards", true);
        // onHide checks this flag. In this class it is set only here, so hiding the ad before a
        // rewarded completion shows the retry dialog.
        VpnAdsConfig.db.writeBoolean("session_rewards_complete", true);
        boolean ready = RewardActivity.rewardReady;
        rewardOwner.showRewardState();
        if (VpnAdsConfig.hasAdsFlagStored()) {
            // Passing null detaches this object, so later ad events no longer reach rewardOwner.
            Rewarded.setRewardedListener(null);
        }
    }

    @Override
    public final void onHide(String placement) {

        // Until onCompletion records a rewarded finish, hiding the ad opens a dialog whose two
        // listeners are RewardDialogClickListener id 0, which retries, and id 1, which finishes
        // the activity.
        if (!VpnAdsConfig.db.readBoolean("session_rewards_complete")) {
            RewardActivity owner = rewardOwner;
            e_2 dlgBuilder = new e_2(owner);

            f_2 params = (f_2) dlgBuilder.d;
            params.k = false;
            params.d = "Reward not complete!";
            params.f = "for speed up need to show full reward ad.";

            DialogInterface.OnClickListener listener = new RewardDialogClickListener(this, 0);
            params.g = "Try again";
            params.h = listener;

            DialogInterface.OnClickListener listener2 = new RewardDialogClickListener(this, 1);
            params.i = "cancel";
            params.j = listener2;

            owner.rewardDialog = dlgBuilder.m();

            owner.rewardDialog.show();
            // Button colours are set only after show. -1 and -2 are DialogInterface's positive and
            // negative button ids.
            owner.rewardDialog.getButton(-1).setTextColor(owner.getResources().getColor(2131099741));
            owner.rewardDialog.getButton(-2).setTextColor(owner.getResources().getColor(2131099754));
        }

        if (VpnAdsConfig.hasAdsFlagStored()) {
            Rewarded.setRewardedListener(null);
        }

    }

    @Override
    public final void onRequestStart(String str, String str1) {

    }

    @Override
    public final void onShow(String placement, ImpressionData impressionData) {

    }

    @Override
    public final void onShowFailure(String placement, ImpressionData impressionData) {
        Log.d("RewardVideo", "Ad failed to show.");
        boolean ready = RewardActivity.rewardReady;
        // The static rewardReady flag is reset to false and the activity is closed, so a failed
        // show ends the reward screen without writing either session flag.
        RewardActivity.rewardReady = false;
        rewardOwner.finish();
        if (VpnAdsConfig.hasAdsFlagStored()) {
            Rewarded.setRewardedListener(null);
        }
    }

    @Override
    public final void onUnavailable(String str) {
        // An unavailable ad is only logged and may detach the listener; the activity stays open.
        Log.d("RewardVideo", "fail");
        if (VpnAdsConfig.hasAdsFlagStored()) {
            Rewarded.setRewardedListener(null);
        }
    }

}
