/*
 * Click handler for two dialogs held as i_2, and both branches dismiss the dialog first. The
 * accept branch may record a notification-permission flag in VpnAdsConfig.db. The other branch
 * hides the subscription panel and opens RewardActivity with a custom transition.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import ads.VpnAdsConfig;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.RewardActivity;
import k.i_2;

public final class InfoDialogButtonListener implements View.OnClickListener {
    // 0: the terms dialog's accept button
    // otherwise: the speed-info dialog's button, which leads to the reward screen
    public final int mode;
    public final MainActivity activity;
    public final i_2 dialog;

    public InfoDialogButtonListener(MainActivity activity, i_2 dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        i_2 d = dialog;
        switch (mode) {
            case 0:
                d.dismiss();
                // The SDK check runs first, so hasNotificationPermission is only asked on API 33
                // and later, and the flag is written only when it returns true.
                if (Build.VERSION.SDK_INT >= 33 && activity.hasNotificationPermission()) {
                    VpnAdsConfig.db.writeBoolean("checked_permission_notification", true);
                }
                break;

            default:
                d.dismiss();
                activity.subscriptionPanel.setVisibility(View.GONE);
                activity.startActivity(new Intent(activity, RewardActivity.class));
                // enter and exit animation resources
                activity.overridePendingTransition(2130771982, 2130771983);
                break;
        }
    }
}
