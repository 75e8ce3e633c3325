/*
 * Runnable posted by FyberInterstitialListener that switches on taskId. Task 0 retries the SPL
 * interstitial and task 1 retries the BC interstitial. Any other id stops all connections and
 * raises the connect notification.
 */
package ads;

import android.content.ComponentName;
import android.content.Intent;

import de.telsalia.free.App;

/**
 * Deferred retry callbacks used when an interstitial fails to show.
 */
public final class AdRetryRunnable implements Runnable {

    public final int taskId;

    public final FyberInterstitialListener listener;

    public AdRetryRunnable(FyberInterstitialListener listener, int taskId) {
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                InterstitialAdManager manager = listener.manager;
                manager.getClass();
                // ads_spl is read when the retry runs, not when it was posted.
                boolean splEnabled = VpnAdsConfig.db.readBoolean("ads_spl");
                manager.showInterstitial("SPL", VpnAdsConfig.getAdsSplId(), splEnabled);
                break;
            }

            case 1:
                // showBcInterstitial applies its own enabled check.
                listener.manager.showBcInterstitial();
                break;

            default: {
                FyberInterstitialListener l = listener;
                l.getClass();
                // The default task is posted 7 s after a DC ad click. Any exception from stopping
                // or notifying is printed, not propagated.
                try {
                    l.manager.getClass();
                    InterstitialAdManager.stopAllConnections();
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setComponent(new ComponentName(App.context.getPackageName(), "de.telsalia.free.activity.MainActivity"));
                    VpnAdsConfig.showConnectNotification(App.context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
