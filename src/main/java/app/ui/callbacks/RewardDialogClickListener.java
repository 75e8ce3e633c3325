/*
 * Button listener for the dialog that RewardedAdListener builds when a reward ad is hidden early.
 * Id 0 retries by calling loadRewardAd on the listener's RewardActivity and showing a short
 * "Loading..." toast. Any other id finishes that activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import de.telsalia.free.activity.RewardActivity;

public final class RewardDialogClickListener implements DialogInterface.OnClickListener {
    public final RewardedAdListener listener;
    public final int actionId;

    public RewardDialogClickListener(RewardedAdListener listener, int actionId) {
        this.actionId = actionId;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionId) {
            case 0: {
                RewardActivity activity = listener.rewardOwner;
                activity.loadRewardAd();
                Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                listener.rewardOwner.finish();
                break;
        }
    }
}
