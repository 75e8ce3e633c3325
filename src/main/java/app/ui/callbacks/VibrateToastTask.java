/*
 * Runnable that vibrates for 500 ms and shows two toasts confirming the connection. Mode only
 * selects a switch branch, and both branches do the same work.
 */
package app.ui.callbacks;

import android.os.Vibrator;
import android.widget.Toast;

import de.telsalia.free.R;
import de.telsalia.free.activity.MainActivity;

public final class VibrateToastTask implements Runnable {
	public final int mode;
	public final MainActivity activity;
	public final Vibrator vibrator;

	public VibrateToastTask(MainActivity activity, Vibrator vibrator, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.vibrator = vibrator;
	}

	@Override
	public final void run() {
		Vibrator vibrator = this.vibrator;
		MainActivity mainActivity = this.activity;
		int mode = this.mode;
		switch (mode) {
			case 0:
				mainActivity.getClass();
				vibrator.vibrate(500);
				// Android queues toasts, so the long toast appears after the short one instead of
				// replacing it.
				Toast.makeText(mainActivity, R.string.connected_successfully, Toast.LENGTH_SHORT).show();
				Toast.makeText(mainActivity, R.string.vpn_connected_toast, Toast.LENGTH_LONG).show();
				break;
			default:
				mainActivity.getClass();
				vibrator.vibrate(500);
				Toast.makeText(mainActivity, R.string.connected_successfully, Toast.LENGTH_SHORT).show();
				Toast.makeText(mainActivity, R.string.vpn_connected_toast, Toast.LENGTH_LONG).show();
				break;
		}
	}
}
