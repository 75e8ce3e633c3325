/*
 * Dialog button listener whose owner is cast according to actionId. Id 0 treats it as a
 * ConnectedVpnActivity, opens rating through rateApp and stores complete_rate as true. Any other
 * id treats it as a MainActivity, finishes it and posts MainActivityTask with action 27 after a
 * delay.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.os.Handler;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

import ads.VpnAdsConfig;
import k.k_2;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final k_2 owner;
    public final int actionId;

    public RateDialogClickListener(k_2 owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionId) {
            case 0: {
                int requestCode = ConnectedVpnActivity.ZERO;
                ConnectedVpnActivity connectedActivity = (ConnectedVpnActivity) this.owner;
                connectedActivity.rateApp();
                VpnAdsConfig.db.writeBoolean("complete_rate", true);
                break;
            }
            default: {
                MainActivity instance = MainActivity.instance;
                MainActivity mainActivity = (MainActivity) owner;
                mainActivity.finish();
                // 0x1f4 is 500 ms, so the follow-up task runs about half a second later on a
                // Handler bound to the calling thread's Looper.
                new Handler().postDelayed(new MainActivityTask(mainActivity, 27), 0x1f4);
            }
        }
    }
}
