package app.ui.callbacks;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.telsalia.free.activity.MainActivity;

/**
 * Follows the loading-ads progress animator. Kind 1, the only one used, writes the animated value
 * into the bar and as a percentage into the text.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity activity;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final int kind;

    public ProgressUpdateListener(MainActivity activity, TextView textView, ProgressBar progressBar, int kind) {
        this.activity = activity;
        this.textView = textView;
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or the cast fails.
        int value = (int) animation.getAnimatedValue();
        progressBar.setProgress(value);
        textView.setText(value + "%");
    }
}
