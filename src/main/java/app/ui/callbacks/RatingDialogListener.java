/*
 * Rating bar listener that passes the bar to MainActivity.onRatingSubmitted on every change. The
 * rating and fromUser arguments are ignored, so the activity reads the value from the bar.
 */
package app.ui.callbacks;

import android.widget.RatingBar;

import de.telsalia.free.activity.MainActivity;

public final class RatingDialogListener implements RatingBar.OnRatingBarChangeListener {
    // every mode forwards the rating bar to the activity
    public final int mode;
    public final MainActivity activity;

    public RatingDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (mode) {
            case 0:
                activity.onRatingSubmitted(ratingBar);
                break;

            default:
                activity.onRatingSubmitted(ratingBar);
                break;
        }
    }
}
