package listeners;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.VpnAdsConfig;

import app.ui.callbacks.RewardedVideoLoadCallback;

/**
 * Reward listener of the rewarded video on the boost screen (kind 3, the only kind). The reward is
 * recorded in "session_rewards"; the dismiss callback then decides what the screen shows.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final RewardedVideoLoadCallback owner;
    public final int kind;

    public RewardEarnedListener(RewardedVideoLoadCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("reward", "onUserEarnedReward");
        VpnAdsConfig.db.writeBoolean("session_rewards", true);
    }
}
