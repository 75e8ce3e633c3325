/*
 * Handles clicks for two screens, with the mode fixed at construction deciding how owner is cast,
 * so the mode and the owner's type must match or the cast throws. Mode 0 stops the main screen's
 * connection and closes its loading-ads dialog. Mode 1 builds a socks proxy link for this device's
 * host address and copies it to the clipboard with a short toast.
 */
package app.ui.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ProxySharingActivity;

public final class ButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;

    public ButtonClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        // Any mode other than 0 or 1 matches no case, and the click does nothing.
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) owner;
                // The connection is stopped before the loading-ads dialog closes.
                activity.stopConnection();
                activity.loadingAdsDialog.dismiss();
                break;
            case 1:
                // Proxy details — copy link.
                ProxySharingActivity proxySharingActivity = (ProxySharingActivity) owner;
                {
                    // The link pairs the address from getHostIpAddress with the fixed port 4444.
                    String link = "https://t.me/socks?server=" + ProxySharingActivity.getHostIpAddress() + "&port=4444";
                    ClipboardManager clipboard = (ClipboardManager) proxySharingActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Generated from Nova \n", link));
                    Toast.makeText(proxySharingActivity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
