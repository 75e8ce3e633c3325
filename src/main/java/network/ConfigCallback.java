package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import Za.B_2;
import ads.VpnAdsConfig;
import util.CryptoUtils;

/**
 * Receives the server file named by the config. The client reports on its worker thread, so the
 * body, decoded as the app's other handlers decode the server's answers (decrypted with key 1,
 * then Base64), is handed to the main thread, where loadServerConfig stores it with the config and
 * moves the start-up steps on.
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
        String file;
        try {
            file = new String(android.util.Base64.decode(String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), body)), 0));
        } catch (IllegalArgumentException e) {
            Log.w("ConfigCallback", "Server file answer could not be decoded", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> VpnAdsConfig.loadServerConfig(file, config, networkChanged, true));
    }

    @Override
    public void onFailure(IOException e) {
        Log.w("ConfigCallback", "Server file request failed", e);
    }
}
