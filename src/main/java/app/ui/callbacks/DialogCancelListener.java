/*
 * Stops the activity's current connection whenever the dialog it is attached to is cancelled, so
 * backing out of that dialog also abandons the connect attempt.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import de.telsalia.free.activity.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final MainActivity activity;

    public DialogCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.stopConnection();
    }
}
