/*
 * Handles the ads SDK's initialization-complete callback. The mode field picks one of two
 * branches, and each branch reads MainActivity.instance, the status object's text and
 * VpnAdsConfig.db into local variables.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ads.VpnAdsConfig;

import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;

public final class AdInitListener implements OnInitializationCompleteListener {
	/**
	 * Selects the branch in onInitializationComplete: 0 takes the first case and any other value
	 * takes the default case.
	 */
	public final int mode;

	public AdInitListener(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onInitializationComplete(InitializationStatus initializationStatus) {
		switch (this.mode) {
		case 0:
			MainActivity mainActivity = MainActivity.instance;
			String.valueOf(initializationStatus);
			ProtectDb protectDb = VpnAdsConfig.db;
			break;
		default:
			MainActivity mainActivity2 = MainActivity.instance;
			initializationStatus.toString();
			ProtectDb protectDb2 = VpnAdsConfig.db;
			break;
		}
	}
}
