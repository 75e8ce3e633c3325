package callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

/**
 * The two link buttons of the update dialog: kind 0 is the first link, kind 1 the second. Both
 * close the dialog and open their link.
 */
public final class UpdateDialogClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;
    public final String link;
    public final int kind;

    public UpdateDialogClickListener(MainActivity activity, Dialog dialog, String link, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // A failure to open the link, such as no app handling it, is only logged.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
