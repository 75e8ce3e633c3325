/*
 * Handles two buttons of the VPN dialog, chosen by mode: mode 0 asks the system for VPN permission
 * when it is needed, and any other mode closes the dialog activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.VpnService;

import de.telsalia.free.activity.VpnDialog;

public final class VpnPermissionClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final VpnDialog dialog;

    public VpnPermissionClickListener(VpnDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        VpnDialog activity = this.dialog;
        if (mode == 0) {
            // Ask for the VPN permission only when it has not been granted yet
            Intent prepare = VpnService.prepare(activity);
            // When permission is already granted, mode 0 does nothing more.
            if (prepare != null) {
                // The answer reaches VpnDialog's onActivityResult with request code 241.
                activity.startActivityForResult(prepare, 241);
                return;
            }
        } else {
            activity.finish();
        }
    }
}
