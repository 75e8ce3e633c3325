package ads;

import com.fyber.fairbid.ads.Interstitial;

/**
 * Posted by InterstitialAdManager.scheduleShow. When it runs, it registers a listener for the
 * placement and requests the FairBid interstitial; the listener shows the ad once it is available.
 */
public final class DelayedShowRunnable implements Runnable {

    public final InterstitialAdManager manager;
    public final String placement;
    public final String adUnitId;
    /** Only 0 is posted: register and request. */
    public final int kind;

    public DelayedShowRunnable(InterstitialAdManager manager, String placement, String adUnitId, int kind) {
        this.manager = manager;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The listener replaces any earlier one, so only the latest placement is handled.
                Interstitial.setInterstitialListener(new FyberInterstitialListener(manager, placement));
                Interstitial.request(adUnitId);
                break;
            default:
                break;
        }
    }
}
