/*
 * The empty onBackPressed override makes the back key do nothing while this is shown.
 */
package app.ui.callbacks;

import de.telsalia.free.activity.MainActivity;

public final class LockedDialog extends u6.e_2 {

    public LockedDialog(MainActivity activity) {
        super(activity);
    }

    @Override
    public final void onBackPressed() {
    }
}
