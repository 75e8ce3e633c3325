package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import Za.B_2;
import ads.VpnAdsConfig;

/**
 * Receives the server file named by the config. The client reports on its worker thread, so the
 * body is handed to the main thread, where loadServerConfig stores it with the config and moves
 * the start-up steps on.
 */
public final class ConfigCallback implements B_2.Callback {
    public final String config;
    public final boolean networkChanged;

    public ConfigCallback(String config, boolean networkChanged) {
        this.config = config;
        this.networkChanged = networkChanged;
    }

    @Override
    public void onResponse(int code, String body) {
        if (code < 200 || code > 299) {
            Log.w("ConfigCallback", "Server file request answered " + code);
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> VpnAdsConfig.loadServerConfig(body, config, networkChanged, true));
    }

    @Override
    public void onFailure(IOException e) {
        Log.w("ConfigCallback", "Server file request failed", e);
    }
}
