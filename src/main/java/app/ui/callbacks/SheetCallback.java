/*
 * Reacts to bottom-sheet state changes reported through c, with the mode deciding how owner is
 * cast. Modes 0 and 1 treat owner as a BottomSheetBehavior and push it back to state 4 whenever
 * state 5 arrives. Any other mode cancels the owning u6.e_2 instead.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetCallback extends u6.b_2 {

    public final int mode;
    public final Object owner;

    public SheetCallback(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void b(View view) {
        switch (mode) {
            case 0:

                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void c(int newState, View sheet) {
        u6.e_2 dialog;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                // 5 is BottomSheetBehavior's hidden state, so rather than staying hidden the sheet
                // is handed 4, the collapsed-state value, through B.
                if (newState == 5) {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
                    behavior.B(4);
                    break;
                }
                break;
            case 1:
                if (newState == 5) {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
                    behavior.B(4);
                    break;
                }
                break;
            default:
                // In the default mode owner must be a u6.e_2 rather than a behavior, and a hidden
                // sheet cancels it.
                if (newState == 5) {
                    dialog = (u6.e_2) owner;
                    dialog.cancel();
                    break;
                }
                break;
        }
    }

    private final void onViewClick(View view) {

    }

    private final void onViewLongClick(View view) {

    }

    private final void onViewTouch(View view) {

    }
}
