package app.ui.callbacks;

import android.view.View;

import de.telsalia.free.activity.ConnectedVpnActivitySec;

/**
 * Relies on the static ratingDialog being set before a click.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ConnectedVpnActivitySec.ratingDialog.dismiss();
    }
}
