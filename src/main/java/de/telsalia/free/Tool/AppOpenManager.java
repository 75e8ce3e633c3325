package de.telsalia.free.Tool;

import ads.AppOpenLoadCallback;
import ads.VpnAdsConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import de.telsalia.free.App;

/**
 * Holds the app-open ad. FullScreenCallback kind 0 clears it and the showing flag on dismiss and
 * loads the next one; AppOpenLoadCallback stores a loaded ad here.
 */
public final class AppOpenManager {

    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;

    /** Requests an app-open ad with the stored (decrypted) unit id. */
    public void loadAd() {
        AppOpenAd.load(App.context, VpnAdsConfig.getAdmobAdOpenId(false), new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
    }
}
