/*
 * A successful load overwrites the manager's appOpenAd. A failed load changes nothing, so
 * appOpenAd keeps whatever it held before.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import de.telsalia.free.Tool.AppOpenManager;

/**
 * Stores the loaded app-open ad on its AppOpenManager.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
    }
}
