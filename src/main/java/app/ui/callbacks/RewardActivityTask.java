/*
 * Runnable for RewardActivity: action 0 starts loading a reward ad through loadRewardAd, and any
 * other action finishes the activity.
 */
package app.ui.callbacks;

import de.telsalia.free.activity.RewardActivity;

public final class RewardActivityTask implements Runnable {
    public final RewardActivity activity;
    public final int actionId;

    public RewardActivityTask(RewardActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                this.activity.loadRewardAd();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
