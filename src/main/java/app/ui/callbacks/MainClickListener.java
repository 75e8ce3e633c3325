/*
 * Click handler for MainActivity's controls, with mode choosing the control. The connect button
 * disables itself for 2 s. The server-list button may show a pending interstitial instead of
 * opening the list. One mode opens a speed-info dialog, and two modes open a link decrypted from
 * stored settings. The disconnect confirmation triggers disconnect ads and a loading dialog. A
 * countdown then finishes the disconnect, and its length depends on whether an exit ad is
 * configured.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.ConnectAdLoader;
import ads.InterstitialAdManager;
import ads.InterstitialLoadCallback;
import ads.LoadingDialog;
import ads.VpnAdsConfig;

import util.CryptoUtils;

import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.R;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ServersListActivity;

import java.util.Calendar;

public final class MainClickListener implements View.OnClickListener {
	public final int mode;
	public final MainActivity activity;

	public MainClickListener(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Countdown length in ms when no exit or disconnect ad is configured.
		long defaultCountdown = 2000;
		// cleared when an exit or disconnect ad is configured
		int noExitAd = 1;
		MainActivity mainActivity = this.activity;
		switch (this.mode) {
			case 0:
				mainActivity.onConnectClick();
				mainActivity.connectButton.setEnabled(false);
				// The button is re-enabled by MainActivityTask code 8 after 2000 ms, so taps
				// inside that window are ignored.
				new Handler().postDelayed(new MainActivityTask(mainActivity, 8), 2000);
				return;
			case 1:
				mainActivity.getClass();
				// The ad is shown only when bcPending is set and splPending is not. Clearing
				// bcPending before showing makes the next tap open the server list.
				if (!InterstitialAdManager.bcPending || InterstitialAdManager.splPending) {
					VpnAdsConfig.logTime(System.currentTimeMillis());
					VpnAdsConfig.db.writeLong("last_update_configs_tired2", System.currentTimeMillis());
					mainActivity.startActivity(new Intent(mainActivity, ServersListActivity.class));
					mainActivity.overridePendingTransition(R.anim.uib_abc_fade_in, R.anim.uib_abc_fade_out);
					return;
				}
				InterstitialAdManager.bcPending = false;
				VpnAdsConfig.adManager.showBcInterstitial();
				return;
			case 2:
				mainActivity.getClass();
				D5.e_2 alertDialogBuilder = new D5.e_2(mainActivity, R.style.RoundedAlertDialogRed);
				View dialogView = mainActivity.getLayoutInflater().inflate(R.layout.dialog_speed_info, null);
				k.f_2 alertParams = (k.f_2) alertDialogBuilder.d;
				alertParams.o = dialogView;
				alertParams.k = true;
				k.i_2 alertDialog = alertDialogBuilder.m();
				((Button) dialogView.findViewById(R.id.dialog_button_wifi_settings)).setOnClickListener(new InfoDialogButtonListener(mainActivity, alertDialog, 1));
				alertDialog.show();
				return;
			case 3:
				mainActivity.getClass();
				// The link comes from the stored internal_ads_link, decrypted with key selector 1.
				// Modes 3 and 4 behave identically.
				mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(
						CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), VpnAdsConfig.db.readString("internal_ads_link"))))));
				return;
			case 4:
				mainActivity.getClass();
				mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(
						CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), VpnAdsConfig.db.readString("internal_ads_link"))))));
				return;
			case 5:
				mainActivity.disconnectDialog.dismiss();
				return;
			default:
				mainActivity.disconnectDialog.dismiss();
				ConnectAdLoader connectAdLoader = VpnAdsConfig.connectAdLoader;
				connectAdLoader.getClass();
				// Loading is gated by the current second of the minute. For example, two taps both
				// at second 42 load only once. Because only the second is stored, a tap exactly 60
				// s later is skipped too.
				if (VpnAdsConfig.db.readBoolean("admob_after_exit") && !VpnAdsConfig.getAdmobInterstitialId(true).isEmpty() && VpnAdsConfig.db.readInt("currentSecLoad3") != Calendar.getInstance().get(Calendar.SECOND)) {
					VpnAdsConfig.db.writeInt("currentSecLoad3", Calendar.getInstance().get(Calendar.SECOND));
					// The flag is set before the asynchronous load, so it is already visible when
					// InterstitialLoadCallback mode 1 runs.
					ConnectAdLoader.disconnectAdRequested = true;
					AdRequest adRequest = new AdRequest.Builder().build();
					InterstitialAd.load(connectAdLoader.activity, VpnAdsConfig.getAdmobInterstitialId(false), adRequest, new InterstitialLoadCallback(connectAdLoader, 1));
				}
				InterstitialAdManager interstitialAdManager = VpnAdsConfig.adManager;
				interstitialAdManager.getClass();
				boolean dcAdEnabled = VpnAdsConfig.db.readBoolean("ads_dc");
				// The DC interstitial is scheduled 2000 ms out, with the ads_dc flag passed as its
				// enabled state.
				interstitialAdManager.scheduleShow(2000, "DC", VpnAdsConfig.getAdsDcId(), dcAdEnabled);
				if (VpnAdsConfig.db.preferences.getBoolean("ads_enabled", false) && VpnAdsConfig.db.readBoolean("ads_enabled_for_time_now")) {
					try {
						NativeUtils.Essen();
						NativeUtils.Sum();
						NativeUtils.Ham();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				VpnAdsConfig.adBridge.getClass();
				if (VpnAdsConfig.db.readBoolean("ads_dc_sec") && !VpnAdsConfig.getAdsKeySec().isEmpty() && VpnAdsConfig.db.preferences.getBoolean("ads_enabled_sec", false) && VpnAdsConfig.isVpnNetworkActive()) {
					ProtectDb protectDb2 = VpnAdsConfig.db;
					protectDb2.getClass();
					protectDb2.writeString("bd_price", String.valueOf(0.0));
					VpnAdsConfig.db.writeString("last_full_loaded", "Dc");
					VpnAdsConfig.db.readBoolean("init_ads_sec");
					// initSecondaryAds runs only while init_ads_sec is unset.
					if (!VpnAdsConfig.db.readBoolean("init_ads_sec")) {
						MainActivity.initSecondaryAds();
					}
				}
				MainActivity.loadingDialog = new LoadingDialog(mainActivity, "Disconnecting...");
				MainActivity.loadingDialog.setCancelable(false);
				MainActivity.loadingDialog.show();
				// Either exit-ad flag clears noExitAd, which selects the long countdown and skips
				// the restart below.
				if (VpnAdsConfig.db.readBoolean("admob_after_exit") || VpnAdsConfig.db.readBoolean("ads_dc")) {
					noExitAd = 0;
				}
				// While a countdown is active, no new one starts. Otherwise an existing timer is
				// cancelled before it is replaced. The length is the stored value (15000 ms by
				// default) when an exit ad is configured, and 2000 ms otherwise.
				if (!MainActivity.disconnectCountdownActive) {
					CountDownTimer countDownTimer = MainActivity.disconnectCountdown;
					if (countDownTimer != null) {
						countDownTimer.cancel();
						MainActivity.disconnectCountdownActive = false;
					}
					long dialogTime = VpnAdsConfig.db.preferences.getInt("dGltZV9kaXNjb25uZWN0X3Zwbl9kaWFsb2c=", 15000);
					MainActivity.disconnectCountdown = new SplashCountdownTimer(mainActivity, noExitAd == 0 ? dialogTime : defaultCountdown, 0).start();
				}
				// The delayed restart happens only when no exit ad is set, the feature is disabled
				// and connection mode three is active.
				if (noExitAd != 0 && !VpnAdsConfig.isFeatureEnabled() && VpnAdsConfig.isConnectionModeThree()) {
					mainActivity.restartAfterDelay();
				}
				return;
		}
	}
}
