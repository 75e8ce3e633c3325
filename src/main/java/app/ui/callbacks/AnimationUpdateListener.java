/*
 * Per-frame listener for a ValueAnimator that copies the current animated value into a single
 * view, either as a ProgressBar's progress or as percentage text.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // 0, 1: progress bar
    // otherwise: percentage text
    public final int mode;
    /**
     * Must be a ProgressBar when mode is 0 or 1 and a TextView otherwise, or the cast in
     * onAnimationUpdate throws ClassCastException.
     */
    public final View view;

    public AnimationUpdateListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View v = view;
        switch (mode) {
            case 0: {
                ((ProgressBar) v).setProgress(((int) animation.getAnimatedValue()));
                break;
            }

            case 1: {
                ((ProgressBar) v).setProgress(((int) animation.getAnimatedValue()));
                break;
            }

            // The animator must produce Integer values; a value of 42 is shown as "42%".
            default: {
                ((TextView) v).setText(((int) animation.getAnimatedValue()) + "%");
                break;
            }
        }
    }
}
