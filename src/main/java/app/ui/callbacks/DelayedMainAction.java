/*
 * Runs deferred work for the main screen, chosen by mode. Mode 0 re-checks the per-app proxy and
 * schedules a follow-up. Mode 1 and every other mode only set the step label, each to its own
 * preparing string.
 */
package app.ui.callbacks;

import tasks.DelayedAction;

import ads.VpnAdsConfig;

import de.telsalia.free.R;
import de.telsalia.free.activity.MainActivity;

public final class DelayedMainAction implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public DelayedMainAction(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Only when the check is true: clear connectStarted and run DelayedAction(6) after 100
                // ms.
                if (VpnAdsConfig.perAppProxy.isRunningAng()) {
                    VpnAdsConfig.connectStarted = false;
                    // Posting to the main looper keeps the follow-up on the UI thread, whichever
                    // thread queued this runnable.
                    new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new DelayedAction(this, 6), 100L);
                    break;
                }
                break;
            case 1:
                MainActivity mainActivity = this.activity;
                mainActivity.stepLabel.setText(R.string.step_preparing);
                break;
            default:
                activity.stepLabel.setText(R.string.preparing_to_connect);
                break;
        }
    }

}
