package callbacks;

/**
 * The main screen as VpnAdsConfig.mainActivity holds it; the config flow casts it back to
 * MainActivity to advance the splash steps and start the connection.
 */
public interface MainCallback {
}
