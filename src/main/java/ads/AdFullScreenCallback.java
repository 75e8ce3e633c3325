/*
 * Full-screen callback for AdMob interstitials owned by a ConnectAdLoader, with behaviour chosen
 * by the integer kind fixed at construction. Clicks are counted per day in the shared ProtectDb.
 * The show event raises the static admobAdShowing flag. Dismissal or show failure runs
 * kind-specific follow-up work, either directly through ConnectAdLoader.finishDisconnect or posted
 * on a Handler.
 */
package ads;

import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import tasks.DelayedAction;

/**
 * kind 3 disconnects the VPN when the ad ends, and kind 4 resets pending and boost state. Every kind
 * resets admobAdShowing.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {

    public final ConnectAdLoader manager;
    public final int kind;

    public AdFullScreenCallback(ConnectAdLoader manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        int day = VpnAdsConfig.getDayOfMonth();
        // When the stored day differs from today, the counter restarts at zero before the
        // increment; e.g. stored day 4, today 5 and count 7 give 0, then 1.
        if (VpnAdsConfig.db.readInt("current_day_ad_Interstitial") != day) {
            VpnAdsConfig.db.writeInt("interstitial_clicks", 0);
        }
        ProtectDb db = VpnAdsConfig.db;
        db.writeInt("interstitial_clicks", db.readInt("interstitial_clicks") + 1);
        // The day is written after the count, so the next click on the same day skips the reset.
        VpnAdsConfig.db.writeInt("current_day_ad_Interstitial", day);
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // The VPN disconnects whether the ad was watched to the end or closed early.
        if (kind == 3) {
            // getClass throws NullPointerException when manager is null, so the static
            // finishDisconnect never runs without a manager.
            manager.getClass();
            ConnectAdLoader.finishDisconnect();
        }

        if (kind == 4) {
            // Task 6 clears ConnectAdLoader.activityAdPending after 500 ms.
            new Handler().postDelayed(new UiActionRunnable(6), 500);
        }

        if (kind == 4) {
            ConnectedVpnActivitySec.isBoosting = false;
            // Task 7 notifies the shared adDismissListener after 100 ms, so it runs before the 500
            // ms pending reset posted above.
            new Handler().postDelayed(new UiActionRunnable(7), 100L);
        }

        ConnectAdLoader.admobAdShowing = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        if (kind == 1) {
            manager.getClass();
        }

        if (kind == 3) {
            manager.getClass();
            ConnectAdLoader.finishDisconnect();
        }

        if (kind == 4) {
            // A failed kind 4 show posts DelayedAction task 2 after 500 ms instead of the two
            // UiActionRunnable tasks used on dismissal, and it leaves isBoosting untouched.
            new Handler().postDelayed(new DelayedAction(this, 2), 500L);
        }

        ConnectAdLoader.admobAdShowing = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing any kind clears manager.disconnectAd, not only the kind 3 ad.
        manager.disconnectAd = null;
        // Stays true until the dismiss or failure handler lowers it.
        ConnectAdLoader.admobAdShowing = true;
    }
}
