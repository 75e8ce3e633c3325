package callbacks;

import android.os.CountDownTimer;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

/**
 * Connect timeout started by MainActivity.startCountdown, with one tick at the start. While it
 * runs, isTimerRunning is set; when it ends with no connected state, the attempt is stopped and
 * the title asks for another server.
 */
public final class ConnectCountdownTimer extends CountDownTimer {

    public final MainActivity activity;

    public ConnectCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.isTimerRunning = true;
    }

    @Override
    public final void onFinish() {
        MainActivity activity = this.activity;
        MainActivity.clearTimerFlag(activity);
        // A state that arrived in time leaves the connection as it is.
        if (MainActivity.isVpnConnected()) {
            return;
        }
        activity.stopConnection();
        activity.titleText.setVisibility(View.VISIBLE);
        activity.setStatusText("tryDifferentServer");
    }
}
