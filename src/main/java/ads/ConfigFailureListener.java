package ads;

import android.util.Log;

import config.ConfigSource;
import network.FailureHandler;
import network.RequestFailure;

/**
 * Failure listener of the config request. A failed request to the stored server URL asks the
 * fallback source once, as an undecodable answer does; a failed fallback request ends there.
 * requestConfigUpdate itself caps the requests made per minute.
 */
public final class ConfigFailureListener implements FailureHandler {
    public final String url;

    public ConfigFailureListener(String url) {
        this.url = url;
    }

    @Override
    public void handleFailure(RequestFailure error) {
        Log.w("ConfigFailureListener", "Config request to " + url + " failed: " + error);
        if (!VpnAdsConfig.fromCustomUrl) {
            VpnAdsConfig.requestConfigUpdate(ConfigSource.fallback());
        }
    }
}
