/*
 * Runnable that maps an action code to one MainActivity operation, so callers can post work to
 * handlers or threads by number. Several codes chain into others by posting new tasks. Code 11
 * starts a thread that runs 19, which posts 25 or 26 back to the main looper. Code 28 posts 20,
 * and when updateRequested is set it also posts 21, which then posts 29. State is shared through
 * static VpnAdsConfig fields, VpnAdsConfig.db and the activity's kvStore and preferences. Code 19
 * blocks, so it must not run on the main thread.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ads.ConnectAdLoader;
import ads.InterstitialAdManager;
import ads.StatsRequest;
import ads.UiActionRunnable;
import ads.VpnAdsConfig;

import util.CryptoUtils;
import config.ServerUrlBuilder;
import refresh.StoredServers;
import app.tasks2.DispatchHandler;

import de.telsalia.free.App;
import de.telsalia.free.R;
import de.telsalia.free.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class MainActivityTask implements Runnable {
	/**
	 * Code 29 and any code not listed fall through to setupConnectedState.
	 */
	public final int action;
	public final MainActivity activity;

	public MainActivityTask(MainActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainActivity mainActivity = this.activity;
		switch (this.action) {
		case 0:
			mainActivity.showConnectedUi();
			return;
		case 1:
			mainActivity.syncConnectionState();
			return;
		case 2:
			mainActivity.uploadSpeedText.setText("N/A MB/s");
			mainActivity.downloadSpeedText.setText("N/A MB/s");
			return;
		case 3:
			mainActivity.showConnectedUi();
			return;
		case 4:
			// The stored value is resolved through ServerUrlBuilder with selector 2 and handed to
			// BaseCheck. Then the splash flag is cleared, and UiActionRunnable(15) runs on the
			// main looper 200 ms later.
			String storedConfig = mainActivity.getSharedPreferences("bmV0d29ya3M=",
					0).getString("YW5n", "");
			String decodedConfig = ServerUrlBuilder.resolve(VpnAdsConfig.vpnActivity,
					2, storedConfig);
			VpnAdsConfig.perAppProxy.BaseCheck(
					mainActivity, mainActivity.kvStore, decodedConfig);
			mainActivity.kvStore.putBoolean("splash", false);
			new Handler(Looper.getMainLooper()).postDelayed(
					new UiActionRunnable(15), 200);
			return;
		case 5:
			mainActivity.getClass();
			try {
				// Acts only when the stored key differs from the current time key. Writing the key
				// before reconnecting makes a repeat run with the same key do nothing. A key that
				// isn't an integer throws NumberFormatException, which the catch below absorbs.
				if (VpnAdsConfig.db.readInt("time_skip_config") != Integer.parseInt(VpnAdsConfig.getTimeKey())) {
					// When the cover layout isn't visible, the connection is only stopped. When it
					// is visible, a reconnect to a random server follows, but only while the
					// activity is alive.
					if (mainActivity.coverLayout.getVisibility() != View.VISIBLE) {
						mainActivity.stopConnection();
					} else if (MainActivity.isAlive) {
						VpnAdsConfig.db.writeInt(
								"time_skip_config", Integer.parseInt(
										VpnAdsConfig.getTimeKey()));
						CountDownTimer countDownTimer2 = mainActivity.connectTimer;
						if (countDownTimer2 != null) {
							countDownTimer2.cancel();
							mainActivity.isTimerRunning = false;
						}
						mainActivity.stopConnection();
						VpnAdsConfig.updateRequested = true;
						StoredServers.switchToRandom();
						((MainActivity) VpnAdsConfig.mainActivity).startVpnAfterPermission();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		case 6:
			mainActivity.applyTimeSkipConfig();
			return;
		case 7:
			mainActivity.getClass();
			// While App.exitGuard.blocked is set, exit is skipped. Any exception during teardown
			// is swallowed, which leaves the app running.
			if (!App.exitGuard.blocked) {
				try {
					mainActivity.stopConnection();
					CountDownTimer countDownTimer3 = mainActivity.splashTimer;
					if (countDownTimer3 != null) {
						countDownTimer3.cancel();
						mainActivity.splashTimer = null;
						MainActivity.countdownStarted = false;
					}
					mainActivity.finishAffinity();
					System.exit(0);
				} catch (Exception e2) {
				}
			}
			return;
		case 8:
			mainActivity.connectButton.setEnabled(true);
			return;
		case 9:
			mainActivity.connectButton.setEnabled(true);
			return;
		case 10:
			mainActivity.startVpn(true);
			return;
		case 11:
			mainActivity.getClass();
			// Code 19 waits up to 1.5 s for ping results, so it runs on its own thread instead of
			// the caller's.
			new Thread(new MainActivityTask(mainActivity, 19)).start();
			return;
		case 12:
			mainActivity.startVpn(true);
			return;
		case 13:
			mainActivity.startVpn(true);
			return;
		case 14:
			mainActivity.getClass();
			// When the first-run flag is false, the title animation starts 1200 ms later.
			// Otherwise a loading dialog that can't be cancelled is shown while ads and a stats
			// request start.
			if (!VpnAdsConfig.isFirstRunFlag()) {
				mainActivity.titleText.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(
						mainActivity, R.anim.uib_abc_grow_fade_in_from_bottom);
				animation.setAnimationListener(
						new AnimationEndListener(mainActivity, 0));
				new Handler().postDelayed(
						new AnimationStarter(mainActivity, animation, 2), 1200);
				if (MainActivity.shouldShowRating()) {
					mainActivity.showRatingPrompt();
				}
			} else {
				View view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_loading_ads, null);
				LockedDialog alertDialog = new LockedDialog(mainActivity);
				mainActivity.loadingAdsDialog = alertDialog;
				alertDialog.setCancelable(false);
				mainActivity.loadingAdsDialog.setCanceledOnTouchOutside(false);
				mainActivity.loadingAdsDialog.setOnCancelListener(
						new DialogCancelListener(mainActivity));
				VpnAdsConfig.db.writeBoolean("ads_loaded_after_connect", false);
				// Ad flags are reset before a new ConnectAdLoader is created, so state left over
				// from an earlier connect does not count.
				InterstitialAdManager.acLoaded = false;
				InterstitialAdManager.splPending = false;
				mainActivity.connectAdLoader = new ConnectAdLoader(
						mainActivity);
				VpnAdsConfig.adDismissListener = mainActivity;
				network.RequestQueue newRequestQueue = network.RequestQueueFactory.newRequestQueue(App.context);
				String ipLink = VpnAdsConfig.db.preferences.getString("aXBfbGluaw==",
						"NjM1MWE4NTE3YjM4ZjUwMmd1YOL82yDMHp0I+HitYyUGz9Rm6L7WfDi6vEofqKKUyvRA0M0LROTeXgPytdPMR00l9RG8y12TyG26oTSWR1Y=");
				newRequestQueue.add(new StatsRequest(0,
						ServerUrlBuilder.resolve(VpnAdsConfig.vpnActivity,
								1, ipLink),
						new DispatchHandler(1),
						new DispatchHandler(2),
						2));
				// Stored delay, 1000 ms by default, before AdActivityTask(2) runs. The dialog
				// timeout below defaults to 20000 ms.
				new Handler().postDelayed(new AdActivityTask(mainActivity, 2),
						VpnAdsConfig.db.preferences.getLong("dGltZV9zdGFydF9hYw==", 1000));
				int dialogTimeout = VpnAdsConfig.db.preferences.getInt("dGltZV9hZnRlcl9jb25uZWN0", 20000);
				// The show listener is set before show(), so the timeout starts when the dialog
				// appears.
				mainActivity.loadingAdsDialog.setOnShowListener(
						new ShowTimeoutListener(mainActivity, dialogTimeout));
				mainActivity.loadingAdsDialog.setContentView(view);
				mainActivity.loadingAdsDialog.show();
			}
			return;
		case 15:
			mainActivity.refreshServerInfo();
			return;
		case 16:
			mainActivity.restartProxyServer();
			return;
		case 17:
			mainActivity.showDisconnectedState();
			return;
		case 18:
			mainActivity.showConnectedUi();
			return;
		case 19:
			mainActivity.getClass();
			int serverIndex = 0;
			try {
				int configCount = VpnAdsConfig.db.readInt("cmFuZG9tX2NvbmZpZw==");
				// With a stored count of zero or less, nothing is selected and no follow-up task
				// is posted.
				if (configCount > 0) {
					// The pool never exceeds 15 threads. For example, 40 configs get 15 threads,
					// and the rest queue behind them.
					ExecutorService executorService = Executors.newFixedThreadPool(Math.min(configCount, 15));
					ExecutorCompletionService executorCompletionService = new ExecutorCompletionService(
							executorService);
					ArrayList futures = new ArrayList();
					for (int index = 0; index < configCount; index++) {
						final int configIndex = index;
						// Each PingCallable gets its config index and yields an int array whose
						// element 0 becomes the selected server index.
						futures.add(executorCompletionService
								.submit(new PingCallable(configIndex)));
					}
					ArrayList results = new ArrayList();
					boolean interrupt = true;
					int received = 0;
					long currentTimeMillis = System.currentTimeMillis();
					// collect results for at most 1.5 seconds
					while (received < configCount
							&& System.currentTimeMillis() - currentTimeMillis < 1500) {
						Future completed = executorCompletionService.poll(100, TimeUnit.MILLISECONDS);
						if (completed != null) {
							received++;
							try {
								// Failed results and those with element 1 at or below zero are
								// dropped. They still count toward configCount, so the loop can end
								// early.
								int[] result = (int[]) completed
										.get(200, TimeUnit.MILLISECONDS);
								if (result != null && result[1] > 0) {
									results.add(result);
								}
							} catch (Exception e3) {
							}
						}
					}
					Iterator it = futures.iterator();
					while (it.hasNext()) {
						Future future = (Future) it.next();
						// Futures still running after the collection window are cancelled with
						// interruption, and shutdownNow stops the pool.
						if (!future.isDone()) {
							future.cancel(interrupt);
						}
						interrupt = true;
					}
					executorService.shutdownNow();
					// set when no result arrived and the index was picked at random
					boolean fallback = false;
					if (!results.isEmpty()) {
						// pick randomly among the first three results after sorting
						results.sort(
								new SortComparator(0));
						// For example, with 5 results one of the first three positions is chosen,
						// and with 1 result it is always position 0.
						serverIndex = ((int[]) results.get(
								new Random().nextInt(
										Math.min(results.size(), 3))))[0];
					} else {
						// With no usable result, any index from 0 to configCount - 1 is equally
						// likely.
						serverIndex = new Random().nextInt(configCount);
						fallback = true;
					}
					StoredServers.selectServer(serverIndex);
					String storedAng = mainActivity.getSharedPreferences("bmV0d29ya3M=",
							0).getString("YW5n",
									"");
					String angConfig = String.valueOf(
							CryptoUtils.decrypt(
									VpnAdsConfig.vpnActivity.setupConnectionInfo(2),
									storedAng));
					VpnAdsConfig.perAppProxy.BaseCheck(
							mainActivity, mainActivity.kvStore, angConfig);
					mainActivity.kvStore.putBoolean("splash", false);
					// A random fallback triggers applyTimeSkipConfig after 1000 ms; a measured
					// pick runs handleVpnResult at once on the main looper.
					if (fallback) {
						new Handler(Looper.getMainLooper()).postDelayed(
								new MainActivityTask(mainActivity, 25), 1000);
					} else {
						new Handler(Looper.getMainLooper()).post(
								new MainActivityTask(mainActivity, 26));
					}
				}
			} catch (Exception e4) {
				e4.printStackTrace();
			}
			return;
		case 20:
			mainActivity.showConnectedUi();
			return;
		case 21:
			mainActivity.getClass();
			new Handler(Looper.getMainLooper())
					.postDelayed(new MainActivityTask(mainActivity,
							29), 500);
			return;
		case 22:
			mainActivity.showDisconnectedState();
			return;
		case 23:
			mainActivity.getClass();
			if (VpnAdsConfig.updateRequested) {
				VpnAdsConfig.perAppProxy.startV2Ray(
						App.context, true, true);
			}
			return;
		case 24:
			mainActivity.startProxyServer();
			return;
		case 25:
			mainActivity.applyTimeSkipConfig();
			return;
		case 26:
			mainActivity.getClass();
			mainActivity.handleVpnResult(null);
			return;
		case 27:
			mainActivity.getClass();
			mainActivity.startActivity(
					new Intent(App.context,
							MainActivity.class));
			return;
		case 28:
			mainActivity.getClass();
			VpnAdsConfig.perAppProxy.startV2Ray(App.context, false, true);
			VpnAdsConfig.connectStarted = true;
			new Handler(Looper.getMainLooper()).postDelayed(
					new MainActivityTask(mainActivity,
							20), 1000);
			// Following the chain, setupConnectedState runs about 550 ms after this (50 ms, then
			// 500 ms), before showConnectedUi at 1000 ms.
			if (VpnAdsConfig.updateRequested) {
				new Handler(Looper.getMainLooper()).postDelayed(
						new MainActivityTask(mainActivity,
								21), 50);
			}
			return;
		default:
			mainActivity.setupConnectedState();
			return;
		}
	}
}
