/*
 * Click handler for the two buttons of a dialog owned by MainActivity. Both modes dismiss the
 * dialog first. Mode 0 asks VpnService.prepare whether user consent is still needed, and other
 * modes close the activity.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

public final class DialogButtonListener implements View.OnClickListener {
	public final int mode;
	public final MainActivity activity;
	public final Dialog dialog;

	public DialogButtonListener(MainActivity activity, Dialog dialog, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Dialog dialog = this.dialog;
		MainActivity mainActivity = this.activity;
		int mode = this.mode;
		switch (mode) {
		case 0:
			mainActivity.getClass();
			dialog.dismiss();
			// prepare returns null when consent is already granted, and then nothing more happens
			// here. Otherwise its intent is started with request code 102, so the answer comes
			// back through the activity's result callback.
			Intent prepare = VpnService.prepare(mainActivity);
			if (prepare != null) {
				mainActivity.startActivityForResult(prepare, 102);
				return;
			}
			return;
		default:
			mainActivity.getClass();
			dialog.dismiss();
			mainActivity.finish();
			return;
		}
	}
}
