package listeners;

/**
 * The screen that waits for an ad to close (VpnAdsConfig.adDismissListener): MainActivity while its
 * loading-ads dialog shows, ConnectedVpnActivitySec while it boosts.
 */
public interface AdDismissListener {
    void onAdDismissed();
}
