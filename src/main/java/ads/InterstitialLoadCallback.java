package ads;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.telsalia.free.activity.MainActivity;
import tasks.DelayedAction;

/**
 * Handles interstitial ad load results for ConnectAdLoader and MainActivity.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    /**
     * kind selects the slot: 0 connectAd, 1 disconnectAd and 2 activityAd on a ConnectAdLoader. Any other
     * value uses interstitialAd on a MainActivity. The owner must match, or the cast throws.
     */
    public final int kind;
    public final Object owner;  // ConnectAdLoader or MainActivity

    public InterstitialLoadCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        switch (kind) {
            case 0:
                Log.i("TAG", loadError.getMessage());
                ConnectAdLoader.connectAdRequested = false;
                ConnectAdLoader.connectAdLoaded = false;
                ((ConnectAdLoader) owner).connectAd = null;
                break;

            // A failed kind 1 load still calls finishDisconnect, so disconnecting never waits on this ad.
            case 1:
                ConnectAdLoader.disconnectAdRequested = false;
                ((ConnectAdLoader) owner).disconnectAd = null;
                Dialog loadingDialog = MainActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ConnectAdLoader.finishDisconnect();
                break;

            case 2:
                Log.i("TAG", loadError.getMessage());
                ConnectAdLoader.activityAdRequested = false;
                ((ConnectAdLoader) owner).activityAd = null;
                // A kind 2 failure hands off to DelayedAction after 200 ms.
                new Handler().postDelayed(new DelayedAction(this, 1), 200);
                break;

            default:
                Log.i("customInters1", loadError.getMessage());
                ((MainActivity) owner).interstitialAd = null;
                break;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (kind) {
            case 0:
                ConnectAdLoader connectAdLoader = ((ConnectAdLoader) owner);
                connectAdLoader.connectAd = ad;
                ConnectAdLoader.connectAdRequested = false;
                ConnectAdLoader.connectAdLoaded = true;
                // The kind 0 ad is stored but not shown here. Callback kind 1 handles its later
                // close or failure.
                ad.setFullScreenContentCallback(new AdFullScreenCallback(connectAdLoader, 1));
                break;

            case 1:
                final ConnectAdLoader loader = ((ConnectAdLoader) owner);
                loader.disconnectAd = ad;
                ConnectAdLoader.disconnectAdRequested = false;
                Dialog loadingDialog = MainActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The show check reads VpnAdsConfig.connectAdLoader, not loader. It sees this ad only
                // when both refer to the same ConnectAdLoader.
                final ConnectAdLoader sharedLoader;
                sharedLoader = VpnAdsConfig.connectAdLoader;
                sharedLoader.getClass();
                // When this condition fails, the ad is kept but not shown, and nothing in this
                // branch calls finishDisconnect.
                if (VpnAdsConfig.db.readBoolean("admob_after_exit") && !VpnAdsConfig.getAdmobInterstitialId(true).isEmpty()) {
                    Log.e("Interstial3", "Listen");
                    Log.e("Interstial isLoadingAd3", String.valueOf(ConnectAdLoader.disconnectAdRequested));
                    if (sharedLoader.disconnectAd == null)
                        Log.e("Interstial3", "null");
                    if (sharedLoader.disconnectAd != null && !ConnectAdLoader.disconnectAdRequested) {
                        // Ad is ready
                        Log.e("Interstial3", "Show");

                        // This is set before show(), so it is true during display.
                        // AdFullScreenCallback clears it on dismiss or on a failed show.
                        ConnectAdLoader.admobAdShowing = true;

                        sharedLoader.disconnectAd.show(sharedLoader.activity);
                    }

                }
                // The kind 3 callback calls finishDisconnect when this ad closes or fails to show.
                ad.setFullScreenContentCallback(new AdFullScreenCallback(loader, 3));
                break;

            case 2:
                ConnectAdLoader activityLoader = ((ConnectAdLoader) owner);
                activityLoader.activityAd = ad;
                ConnectAdLoader.activityAdRequested = false;
                // activityAdRequested was cleared just above, so the inner check depends only on
                // activityAd.
                if (!VpnAdsConfig.getAdmobInterstitialId(false).isEmpty()) {
                    Log.e("Interstial4", "Listen");
                    Log.e("Interstial isLoadingAd4", String.valueOf(ConnectAdLoader.activityAdRequested));
                    ConnectAdLoader.activityAdPending = true;
                    if (activityLoader.activityAd != null && !ConnectAdLoader.activityAdRequested) {
                        // Ad is ready
                        Log.e("Interstial4", "Show");

                        ConnectAdLoader.admobAdShowing = true;

                        activityLoader.activityAd.show(activityLoader.activity);
                    }

                }
                // The kind 4 callback clears activityAdPending 500 ms after the ad closes.
                ad.setFullScreenContentCallback(new AdFullScreenCallback(activityLoader, 4));
                break;

            default:
                MainActivity mainActivity = ((MainActivity) owner);
                mainActivity.interstitialAd = ad;
                Log.i("customInters1", "onAdLoaded");
                // MainActivity's ad is shown as soon as it loads, with no fullscreen callback
                // attached.
                mainActivity.interstitialAd.show(mainActivity);
                break;
        }
    }
}
