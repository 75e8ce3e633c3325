/*
 * Runnable whose run() switches on a task id fixed at construction, so one class can be posted
 * through Handler.postDelayed for many small UI and connection steps. Most cases call static
 * members of MainActivity, VpnAdsConfig or ConnectAdLoader. Some schedule further work: task 11
 * queues the AC interstitial, and task 17 posts task 18 and queues the BC and SPL interstitials.
 */
package ads;

import android.os.CountDownTimer;
import android.os.Handler;

import bridge.AdBridge;

import de.telsalia.free.App;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;
import refresh.StoredServers;

/**
 * UI thread callbacks used as Runnables throughout the ad service.
 */
public final class UiActionRunnable implements Runnable {

    /**
     * Selects the action run() performs. Values 0 to 19 have their own cases; any other value
     * does nothing.
     */
    public final int taskId;

    public UiActionRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                // Tasks 0 and 1 do the same thing; the listener posts 0 for SPL and 1 for BC.
                MainActivity.showMainLayoutAlt(MainActivity.instance);
                break;

            case 1:
                MainActivity.showMainLayoutAlt(MainActivity.instance);
                break;

            case 2:
                // Tasks 2, 9 and 12 all return to the main layout.
                MainActivity.showMainLayout(MainActivity.instance);
                break;

            case 3:
                // Tasks 3 and 7 both need adDismissListener set before they run, or they throw
                // NullPointerException.
                VpnAdsConfig.adDismissListener.onAdDismissed();
                break;

            case 4:
                VpnAdsConfig.refreshAdsData();
                break;

            case 5:
                util.SystemUtil.stopNetworkProcess();
                break;

            case 6:
                // Posted 500 ms after a kind 4 AdMob ad is dismissed.
                ConnectAdLoader.activityAdPending = false;
                break;

            case 7:
                VpnAdsConfig.adDismissListener.onAdDismissed();
                break;

            case 8:
                // With the null and isShowing checks, this does nothing when no dialog is up.
                if (VpnAdsConfig.dialog != null && VpnAdsConfig.dialog.isShowing()) {
                    VpnAdsConfig.dialog.dismiss();
                }
                break;

            case 9:
                MainActivity.showMainLayout(MainActivity.instance);
                break;

            case 10:
                VpnAdsConfig.requestConfigUpdate("");
                break;

            case 11: {
                CountDownTimer timer = ConnectedVpnActivitySec.boostTimer;
                InterstitialAdManager adManager = VpnAdsConfig.adManager;
                adManager.getClass();
                boolean shouldShow = VpnAdsConfig.db.readBoolean("ads_ac");
                // Task 11 queues the AC interstitial 2.5 s ahead, gated on ads_ac, then reports
                // the connection to AdBridge at once, before any ad appears.
                adManager.scheduleShow(2500, "AC", VpnAdsConfig.getAdsAcId(), shouldShow);

                VpnAdsConfig.adBridge.getClass();
                AdBridge.onConnected();
                break;
            }

            case 12:
                MainActivity.showMainLayout(MainActivity.instance);
                break;

            case 13:
                MainActivity.serverDialog.show();
                break;

            case 14:
                // Task 14 tolerates a null serverDialog; task 13 calls show on it directly.
                if (MainActivity.serverDialog != null) {
                    MainActivity.serverDialog.dismiss();
                }
                break;

            // This restarts V2Ray the same way as case 16, then also sets connectStarted.
            case 15:
                MainActivity v2rayRestart = MainActivity.instance;
                VpnAdsConfig.perAppProxy.startV2Ray(App.context, false, false);
                VpnAdsConfig.connectStarted = true;
                break;

            case 16:
                MainActivity v2rayStart = MainActivity.instance;
                VpnAdsConfig.perAppProxy.startV2Ray(App.context, false, false);
                break;

            case 17: {
                MainActivity act = MainActivity.instance;
                // Task 18 runs 2 s later. The BC and SPL shows are each queued with the same 2 s
                // delay, only while updateRequested is true. The random server switch runs
                // immediately.
                new Handler().postDelayed(new UiActionRunnable(18), 2000L);

                InterstitialAdManager bcManager = VpnAdsConfig.adManager;
                bcManager.getClass();
                if (VpnAdsConfig.updateRequested) {
                    boolean bcEnabled = VpnAdsConfig.isBcAdsEnabled();
                    bcManager.scheduleShow(2000, "BC", VpnAdsConfig.getAdsBcId(), bcEnabled);
                }

                InterstitialAdManager splManager = VpnAdsConfig.adManager;
                splManager.getClass();
                if (VpnAdsConfig.updateRequested) {
                    boolean splEnabled = VpnAdsConfig.db.readBoolean("ads_spl");
                    splManager.scheduleShow(2000, "SPL", VpnAdsConfig.getAdsSplId(), splEnabled);
                }
                StoredServers.switchToRandom();
                break;
            }

            case 18: {
                MainActivity act = MainActivity.instance;
                ((MainActivity) VpnAdsConfig.mainActivity).showStepFour();
                break;
            }

            case 19: {
                MainActivity act = MainActivity.instance;
                // Task 19 passes the application context, not the activity, to checkConnectify.
                VpnAdsConfig.perAppProxy.checkConnectify(App.context);
                break;
            }
        }
    }
}
