package app.ui.callbacks;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.telsalia.free.R;
import de.telsalia.free.activity.MainActivity;

/**
 * Starts the timeout of the loading-ads dialog when it shows: the bar fades in, then
 * ProgressAnimatorListener runs it from 0 to 100 over the timeout, and its end closes the dialog.
 */
public final class ShowTimeoutListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final int timeout;

    public ShowTimeoutListener(MainActivity activity, int timeout) {
        this.activity = activity;
        this.timeout = timeout;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity activity = this.activity;
        LockedDialog dialog = activity.loadingAdsDialog;
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        TextView progressText = dialog.findViewById(R.id.loading_text);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(progressBar, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(300L);
        fadeIn.addListener(new ProgressAnimatorListener(activity, timeout, progressBar, progressText, dialog));
        fadeIn.start();
    }
}
