package callbacks;

/**
 * The screen that hosts the connection callbacks (VpnAdsConfig.connectionCallback: MainActivity).
 */
public interface ConnectionCallback {
}
