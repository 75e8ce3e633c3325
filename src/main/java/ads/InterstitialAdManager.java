/*
 * Holds the static state shared by the FairBid interstitial flow and shows SPL, BC, AC and DC ads
 * on the activity given at construction. showInterstitial checks the enabled flag, ads key and VPN
 * network, updates the pending and loaded flags, and calls Interstitial.show only when the SDK
 * reports the unit available. scheduleShow adds an ads_enabled check, may initialise ads, and
 * posts a DelayedShowRunnable after delayMs. stopAllConnections tears down the active connection
 * mode and cancels the disconnect countdown.
 */
package ads;

import android.app.Activity;
import android.os.Handler;

import com.fyber.fairbid.ads.Interstitial;
import com.kempa.proxy.ProxyServer;

import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.App;
import de.telsalia.free.activity.MainActivity;

public final class InterstitialAdManager {

    public final Activity activity;
    public static boolean acLoaded;
    public static boolean dcLoaded;
    public static boolean bcPending;
    public static boolean splPending;
    public static boolean acRequested;
    public static boolean splLoaded;

    /**
     * Set when a show is issued here or reported by the listener; cleared by the listener on hide
     * or unavailability.
     */
    public static boolean adShowing;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    public static void stopAllConnections() {
        try {
            // The loading dialog is dismissed before any mode-specific teardown.
            if (MainActivity.loadingDialog != null) {
                MainActivity.loadingDialog.dismiss();
            }
            // Mode three returns early, so in that mode the countdown timer keeps running and
            // disconnectCountdownActive is not cleared.
            if (VpnAdsConfig.isConnectionModeThree()) {
                VpnAdsConfig.perAppProxy.startV2Ray(App.context, true, true);
                return;
            } else if (VpnAdsConfig.isConnectionModeOne()) {
                util.SystemUtil.stopNetworkProcess();
                OpenVPNService.g(App.context);
                ProxyServer.closeInstance();
            }

            // disconnectCountdownActive is reset only when a countdown timer exists.
            if (MainActivity.disconnectCountdown != null) {
                MainActivity.disconnectCountdown.cancel();
                MainActivity.disconnectCountdownActive = false;
            }
        } catch (Exception ignored) {
        }
    }

    public void showAcInterstitial() {
        boolean shouldShow = VpnAdsConfig.db.readBoolean("ads_ac");
        showInterstitial("AC", VpnAdsConfig.getAdsAcId(), shouldShow);
    }

    public void showBcInterstitial() {
        boolean shouldShow = VpnAdsConfig.isBcAdsEnabled();
        showInterstitial("BC", VpnAdsConfig.getAdsBcId(), shouldShow);
    }

    public void scheduleShow(int delayMs, String placement, String adUnitId, boolean enabled) {
        // The same three guards as showInterstitial are checked before delaying, so nothing is
        // posted when they fail.
        if (!enabled || VpnAdsConfig.getAdsKey().isEmpty() || !VpnAdsConfig.isVpnNetworkActive()) {
            return;
        }

        // ads_enabled defaults to false, so a missing preference blocks the show.
        if (!VpnAdsConfig.db.preferences.getBoolean("ads_enabled", false)) {
            return;
        }

        // The placement is recorded now, although the show happens only after delayMs.
        VpnAdsConfig.db.writeString("last_full_loaded", placement);
        if (!VpnAdsConfig.db.readBoolean("init_ads")) {
            MainActivity.initAds();
        }
        new Handler().postDelayed(new DelayedShowRunnable(this, placement, adUnitId, 0), delayMs);
    }

    public void showInterstitial(String placement, String adUnitId, boolean enabled) {
        if (!enabled || VpnAdsConfig.getAdsKey().isEmpty() || !VpnAdsConfig.isVpnNetworkActive()) {
            return;
        }

        // Flags change before the availability check; e.g. AC with no ad ready still clears
        // acLoaded and sets splPending and acRequested.
        if (placement.equals("BC")) {
            bcPending = false;
        } else if (placement.equals("AC")) {
            acLoaded = false;
            splPending = true;
            acRequested = true;
        } else if (placement.equals("DC")) {
            dcLoaded = false;
        }

        if (Interstitial.isAvailable(adUnitId)) {
            adShowing = true;
            if (placement.equals("BC")) {
                splPending = true;
            } else if (!placement.equals("SPL") && placement.equals("DC")) {
                splPending = true;
            }
            Interstitial.show(adUnitId, activity);
        }
    }
}
