/*
 * FairBid interstitial listener, one per placement key, that updates the static loaded and pending
 * flags on InterstitialAdManager and treats the SPL, BC, AC and DC unit ids from VpnAdsConfig
 * differently. When an ad becomes available, it stores a price, marks the placement key true in
 * ProtectDb, then shows the matching ad or schedules a layout change. Hide, show failure and
 * unavailability clear those flags. They retry SPL and BC through AdRetryRunnable, and for DC they
 * stop all connections. Each callback compares adUnit with the configured ids, so a unit matching
 * none only touches the shared flags, counters and keys.
 */
package ads;

import app.ui.callbacks.AdActivityTask;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;

public final class FyberInterstitialListener implements InterstitialListener {

    public final InterstitialAdManager manager;
    /**
     * ProtectDb key set true when an ad becomes available and false on hide or unavailability.
     */
    public final String placement;

    public FyberInterstitialListener(InterstitialAdManager manager, String placement) {
        this.manager = manager;
        this.placement = placement;
    }

    @Override
    public void onAvailable(String adUnit) {
        // When the VPN network is inactive, the event is dropped entirely: no price, no key and no
        // show.
        if (!VpnAdsConfig.isVpnNetworkActive()) {
            return;
        }

        // Net payout is scaled by 1000; e.g. a payout of 0.5 is stored as the string 500.0.
        double price = Interstitial.getImpressionData(adUnit).getNetPayout() * 1000.0d;
        ProtectDb db = VpnAdsConfig.db;
        db.getClass();
        db.writeString("dt_price", String.valueOf(price));
        VpnAdsConfig.priceChecker.checkPrice();
        VpnAdsConfig.db.writeBoolean(placement, true);

        // updateRequested gates only these SPL and BC branches; the SPL branch further down runs
        // without it.
        if (adUnit.equals(VpnAdsConfig.getAdsSplId()) && VpnAdsConfig.updateRequested) {
            InterstitialAdManager.splLoaded = true;
            // The layout switch is posted only when tender offers are off and the flag stored
            // under that key is true. Task 0 then calls showMainLayoutAlt after one second.
            if (!VpnAdsConfig.isTenderOfferEnabled() && VpnAdsConfig.db.readBoolean("RGlzbWlzc1NwbGFzaFNwbA==")) {
                try {
                    new Handler().postDelayed(new UiActionRunnable(0), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (adUnit.equals(VpnAdsConfig.getAdsBcId()) && VpnAdsConfig.updateRequested) {
            ProtectDb bcDb = VpnAdsConfig.db;
            if (bcDb.readBoolean("RGlzbWlzc1NwbGFzaEJj")) {
                try {
                    // Task 1 also calls showMainLayoutAlt after one second.
                    new Handler().postDelayed(new UiActionRunnable(1), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // bcPending is set whether or not the layout switch was posted.
            InterstitialAdManager.bcPending = true;
        }

        if (adUnit.equals(VpnAdsConfig.getAdsSplId())) {
            InterstitialAdManager spl = this.manager;
            spl.getClass();
            boolean shouldShow = VpnAdsConfig.db.readBoolean("ads_spl");
            // An available SPL unit is shown at once whenever ads_spl is true, even after the
            // branch above; splLoaded is set after the show call.
            spl.showInterstitial("SPL", VpnAdsConfig.getAdsSplId(), shouldShow);
            InterstitialAdManager.splLoaded = true;
        }

        if (adUnit.equals(VpnAdsConfig.getAdsAcId())) {
            InterstitialAdManager.acLoaded = true;
            // With tender offers on, AC is not shown while a boost runs, and acLoaded stays true
            // in that case.
            if (VpnAdsConfig.isTenderOfferEnabled()) {
                if (!ConnectedVpnActivitySec.isBoosting) {
                    this.manager.showAcInterstitial();
                }
            } else {
                this.manager.showAcInterstitial();
            }
        }

        // With tender offers on, DC waits while disconnectCountdownActive is set. Otherwise it is
        // shown at once.
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            InterstitialAdManager.dcLoaded = true;
            if (VpnAdsConfig.isTenderOfferEnabled()) {
                if (!MainActivity.disconnectCountdownActive) {
                    InterstitialAdManager dc = this.manager;
                    dc.getClass();
                    boolean shouldShowDc = VpnAdsConfig.db.readBoolean("ads_dc");
                    dc.showInterstitial("DC", VpnAdsConfig.getAdsDcId(), shouldShowDc);
                }
            } else {
                InterstitialAdManager dc = this.manager;
                dc.getClass();
                boolean shouldShowDc = VpnAdsConfig.db.readBoolean("ads_dc");
                dc.showInterstitial("DC", VpnAdsConfig.getAdsDcId(), shouldShowDc);
            }
        }
    }

    @Override
    public void onClick(String adUnit) {
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            // The default AdRetryRunnable task, posted for a DC click, stops all connections and
            // shows the connect notification after 7 s.
            new Handler().postDelayed(new AdRetryRunnable(this, 2), 7000L);
        }
        manager.getClass();
        // The count is read straight from SharedPreferences with default 0. E.g. four earlier
        // clicks give 5, which sets DtShowListen; each later click sets it again.
        int count = VpnAdsConfig.db.preferences.getInt("DtAdShows", 0) + 1;
        VpnAdsConfig.db.writeInt("DtAdShows", count);
        if (count >= 5) {
            VpnAdsConfig.db.writeBoolean("DtShowListen", true);
        }
    }

    @Override
    public void onHide(String adUnit) {
        // adShowing and the placement key are cleared for every unit before any unit-specific
        // work.
        InterstitialAdManager.adShowing = false;
        VpnAdsConfig.db.writeBoolean(placement, false);

        // Hiding SPL returns to the main layout after 200 ms, unless the countdown has started.
        if (adUnit.equals(VpnAdsConfig.getAdsSplId()) && !MainActivity.countdownStarted) {
            new Handler().postDelayed(new UiActionRunnable(2), 200L);
        }

        // This branch returns early, so the AC and DC handling below is skipped for a BC unit that
        // meets these conditions.
        if (adUnit.equals(VpnAdsConfig.getAdsBcId()) && VpnAdsConfig.updateRequested && VpnAdsConfig.readStoredFlag()) {
            MainActivity activity = (MainActivity) VpnAdsConfig.mainActivity;
            activity.getClass();
            ProtectDb db = VpnAdsConfig.db;
            // On API 33 and above the permission is requested; the key is written only when
            // requestNotificationPermission returns true, and connectBusy is cleared instead of
            // connecting.
            if (!db.readBoolean("checked_permission_notification") && Build.VERSION.SDK_INT >= 33) {
                if (activity.requestNotificationPermission()) {
                    VpnAdsConfig.db.writeBoolean("checked_permission_notification", true);
                }
                activity.connectBusy = false;
            } else {
                // Otherwise the connect flow starts with the button disabled, and AdActivityTask 3
                // runs after 3 s.
                activity.onConnectClick();
                activity.connectButton.setEnabled(false);
                new Handler().postDelayed(new AdActivityTask(activity, 3), 3000);
            }
            return;
        }
        VpnAdsConfig.db.readBoolean("RGlzbWlzc1NwbGFzaFNwbA==");
        if (adUnit.equals(VpnAdsConfig.getAdsAcId())) {
            // Hiding AC clears acRequested and the boost flag, then notifies adDismissListener
            // after 100 ms through task 3.
            InterstitialAdManager.acRequested = false;
            ConnectedVpnActivitySec.isBoosting = false;
            new Handler().postDelayed(new UiActionRunnable(3), 100L);
        }
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            // Hiding DC dismisses the loading dialog, clears dcLoaded, then tears connections down
            // through stopAllConnections.
            Dialog loadingDialog = MainActivity.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            InterstitialAdManager.dcLoaded = false;
            InterstitialAdManager dc = this.manager;
            dc.getClass();
            InterstitialAdManager.stopAllConnections();
        }
    }

    @Override
    public void onRequestStart(String adUnit, String placement) {
        // A new DC request clears the loaded mark until onAvailable sets it again.
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            InterstitialAdManager.dcLoaded = false;
        }
    }

    @Override
    public void onShow(String adUnit, ImpressionData impressionData) {
        // A show consumes the AC or DC loaded mark; onHide later clears adShowing.
        InterstitialAdManager.adShowing = true;
        if (adUnit.equals(VpnAdsConfig.getAdsAcId())) {
            InterstitialAdManager.acLoaded = false;
        }
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            InterstitialAdManager.dcLoaded = false;
        }
    }

    @Override
    public void onShowFailure(String adUnit, ImpressionData impressionData) {
        if (adUnit.equals(VpnAdsConfig.getAdsSplId())) {
            InterstitialAdManager.splLoaded = false;
            // A failed SPL show retries after 100 ms through task 0, which reads ads_spl again.
            new Handler().postDelayed(new AdRetryRunnable(this, 0), 100L);
        }
        if (adUnit.equals(VpnAdsConfig.getAdsBcId())) {
            // A failed BC show clears splLoaded and retries through task 1 after 150 ms.
            InterstitialAdManager.splLoaded = false;
            new Handler().postDelayed(new AdRetryRunnable(this, 1), 150L);
        }
        // A DC failure clears both bcPending and dcLoaded.
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            InterstitialAdManager.bcPending = false;
        }
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            InterstitialAdManager.dcLoaded = false;
        }
        // AC and DC failures get no retry here; they clear the shared listener instead.
        if (adUnit.equals(VpnAdsConfig.getAdsAcId()) || adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            VpnAdsConfig.clearInterstitialListener();
        }
    }

    @Override
    public void onUnavailable(String adUnit) {
        // This handler resets adShowing, the unit's flag and the placement key; unlike
        // onAvailable, it runs even when the VPN network is down.
        InterstitialAdManager.adShowing = false;
        if (adUnit.equals(VpnAdsConfig.getAdsBcId())) {
            InterstitialAdManager.bcPending = false;
        }
        if (adUnit.equals(VpnAdsConfig.getAdsAcId())) {
            InterstitialAdManager.acLoaded = false;
        }
        if (adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            InterstitialAdManager.dcLoaded = false;
        }
        VpnAdsConfig.db.writeBoolean(placement, false);
        if (adUnit.equals(VpnAdsConfig.getAdsAcId()) || adUnit.equals(VpnAdsConfig.getAdsDcId())) {
            VpnAdsConfig.clearInterstitialListener();
        }
    }
}
