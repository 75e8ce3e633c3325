package ads;

/**
 * An open ads session (VpnAdsConfig.adsSession); nothing sets it yet.
 */
public interface AdsSession {
}
