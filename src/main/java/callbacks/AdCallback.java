package callbacks;

/**
 * The screen that hosts the ad callbacks (VpnAdsConfig.adCallback: ConnectedVpnActivitySec).
 */
public interface AdCallback {
}
