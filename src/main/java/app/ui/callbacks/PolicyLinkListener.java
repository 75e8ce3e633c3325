/*
 * Click handler that opens one of two fixed web pages in an external viewer: mode 0 opens the
 * privacy page and any other mode opens the terms page.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


public final class PolicyLinkListener implements View.OnClickListener {
	public final int mode;
	public final Activity activity;

	public PolicyLinkListener(Activity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Activity activity = this.activity;
		switch (this.mode) {
		case 0:
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://provider.example/privacy.html"));
			// 268435456 is FLAG_ACTIVITY_NEW_TASK, so the viewer starts in its own task.
			intent.setFlags(268435456);
			activity.startActivity(intent);
			return;
		default:
			Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://provider.example/terms.html"));
			intent2.setFlags(268435456);
			activity.startActivity(intent2);
			return;
		}
	}
}
