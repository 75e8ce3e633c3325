package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import de.telsalia.free.activity.MainActivity;

/**
 * Loads the AdMob interstitials of one screen. load() requests the connect ad (callback kind 0),
 * loadActivityAd() the ad of the connected screen (kind 2); the disconnect ad (kind 1) is requested
 * by MainClickListener on this class's slots. The static flags are shared by every loader.
 */
public final class ConnectAdLoader {

    public static boolean connectAdRequested;
    public static boolean connectAdLoaded;
    public static boolean disconnectAdRequested;
    public static boolean activityAdRequested;
    public static boolean activityAdPending;
    public static boolean admobAdShowing;
    /**
     * Set when the connect ad is requested. The next connect tap shows the ad instead of
     * connecting and clears it.
     */
    public static boolean pendingConnectShow;

    public final Activity activity;
    public InterstitialAd connectAd;
    public InterstitialAd disconnectAd;
    public InterstitialAd activityAd;

    public ConnectAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ends the disconnect that the ad of kind 1 held up: the ad closed, failed to show or failed to
     * load, so the connection is stopped now.
     */
    public static void finishDisconnect() {
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            activity.stopConnection();
        }
    }

    /**
     * Requests the connect ad when "admob_on_connect_click" is on and an interstitial id is stored.
     * Nothing is requested while an earlier request is still running.
     */
    public void load() {
        if (!VpnAdsConfig.db.readBoolean("admob_on_connect_click") || VpnAdsConfig.getAdmobInterstitialId(true).isEmpty()) {
            return;
        }
        if (connectAdRequested) {
            return;
        }
        connectAdRequested = true;
        pendingConnectShow = true;
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, VpnAdsConfig.getAdmobInterstitialId(false), request, new InterstitialLoadCallback(this, 0));
    }

    /**
     * Requests the ad of the connected screen when "admobset_connect_acitivity" is on and an
     * interstitial id is stored. The callback shows it as soon as it loads.
     */
    public void loadActivityAd() {
        if (!VpnAdsConfig.db.readBoolean("admobset_connect_acitivity") || VpnAdsConfig.getAdmobInterstitialId(true).isEmpty()) {
            return;
        }
        if (activityAdRequested) {
            return;
        }
        activityAdRequested = true;
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, VpnAdsConfig.getAdmobInterstitialId(false), request, new InterstitialLoadCallback(this, 2));
    }
}
