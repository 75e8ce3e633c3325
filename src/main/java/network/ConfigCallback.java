package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import ads.VpnAdsConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.CryptoUtils;

/**
 * Receives the server file named by the config. The client reports on its worker thread, so the
 * body, decoded as the app's other handlers decode the server's answers (decrypted with key 1,
 * then Base64), is handed to the main thread, where loadServerConfig stores it with the config and
 * moves the start-up steps on.
 */
public final class ConfigCallback implements Callback {
    public final String config;
    public final boolean networkChanged;

    public ConfigCallback(String config, boolean networkChanged) {
        this.config = config;
        this.networkChanged = networkChanged;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        String body;
        try (response) {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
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
    public void onFailure(Call call, IOException e) {
        Log.w("ConfigCallback", "Server file request failed", e);
    }
}
