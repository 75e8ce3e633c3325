package app.ui.callbacks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.telsalia.free.activity.MainActivity;

/**
 * When the first animation ends, a second one runs the progress bar from 0 to 100 over the given
 * duration. Its own end is handled by TitleRevealListener, which dismisses the dialog.
 */
public final class ProgressAnimatorListener implements Animator.AnimatorListener {

    public final long duration;
    public final u6.e_2 dialog;
    public final MainActivity activity;
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressAnimatorListener(MainActivity activity, long duration, ProgressBar progressBar, TextView textView, LockedDialog dialog) {
        this.activity = activity;
        this.duration = duration;
        this.progressBar = progressBar;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MainActivity activity = this.activity;
        int[] range = {0, 100};
        ProgressBar progressBar = this.progressBar;
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", range);
        // Each run replaces the activity's dialogProgressAnimator reference with the new animator.
        activity.dialogProgressAnimator = anim;
        anim.setDuration(this.duration);
        activity.dialogProgressAnimator.setInterpolator(new LinearInterpolator());
        activity.dialogProgressAnimator.addUpdateListener(new ProgressUpdateListener(activity, this.textView, progressBar, 1));
        activity.dialogProgressAnimator.addListener(new TitleRevealListener(activity, this.dialog));
        activity.dialogProgressAnimator.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
