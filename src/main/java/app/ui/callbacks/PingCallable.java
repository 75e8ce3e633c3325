/*
 * Callable that measures latency for one stored server config, selected by passing mode to
 * StoredServers.getConfig. It parses the config as JSON, reads one string field and pings it
 * against App.pingTarget.
 */
package app.ui.callbacks;

import refresh.StoredServers;
import ads.VpnAdsConfig;
import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.App;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PingCallable implements Callable {
    // returns {mode, ping} when the ping succeeds, otherwise null
    public final int mode;

    public PingCallable(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object call() throws JSONException {
        // Invalid JSON throws JSONException out of call. A missing field gives an empty string, so
        // call returns null.
        JSONObject config = new JSONObject(StoredServers.getConfig(this.mode));
        String angConfig = config.optString(NativeUtils.From("YW5n"), "");
        if (!angConfig.isEmpty()) {
            int ping = (int) VpnAdsConfig.perAppProxy.RealPing(angConfig, App.pingTarget);
            // A ping of zero or less counts as a failure.
            if (ping > 0) return new int[]{this.mode, ping};
        }
        return null;
    }
}
