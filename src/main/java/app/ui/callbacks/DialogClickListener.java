/*
 * Handles dialog button clicks, with the mode deciding how the k.k_2 owner is cast. Mode 0 closes
 * the main activity and opens the system settings screen. Any other mode asks the proxy sharing
 * screen to show its proxy info.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ProxySharingActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final k.k_2 owner;

    public DialogClickListener(k.k_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        k.k_2 owner = this.owner;
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) owner;
                // finish only marks the activity to close, so startActivity on the next line still
                // runs and launches the settings screen.
                activity.finish();
                activity.startActivity(new Intent("android.settings.SETTINGS"));
                break;
            default:
                ProxySharingActivity proxySharingActivity = (ProxySharingActivity) owner;
                proxySharingActivity.showProxyInfo();
                break;
        }
    }
}
