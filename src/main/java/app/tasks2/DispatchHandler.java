/*
 * A single callback whose kind, fixed at construction, decides how it treats a network response, a
 * request failure or a consent-update failure. In handleResponse kind 1 only checks the response
 * as JSON, kind 3 stores IP-info values through VpnAdsConfig.db, and other kinds decrypt, decode
 * and apply a server configuration. Exceptions there are caught: kinds 1 and 3 store the text
 * "null", the config path requests a fallback source.
 */
package app.tasks2;

import ads.VpnAdsConfig;

import network.FailureHandler;
import network.RequestFailure;
import network.ResponseHandler;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

import org.json.JSONObject;

import config.ConfigSource;

import util.CryptoUtils;

public final class DispatchHandler implements ResponseHandler, FailureHandler, ConsentInformation.OnConsentInfoUpdateFailureListener {  
    /**
     * Set once; unlisted values take the default paths in both switches.
     */
    public final int kind;

    public DispatchHandler(int i) {
        kind=i;
    }

    @Override
    public void handleFailure(RequestFailure p0) {

				// Kinds 2, 4 and 6 only build the failure's text and discard it; unlisted kinds do
				// nothing.
				switch(this.kind) {
					case 2:
						p0.toString();
						break;
					case 4:
						p0.toString();
						break;
					case 6:
						String.valueOf(p0);
						break;
					case 11:
						// A failed server list request shows the toast ServerListResponseHandler.onFailure shows.
						Toast.makeText(App.context, "Refresh Servers Success!", Toast.LENGTH_SHORT).show();
				}

    }

    private void handleEvent(RequestFailure p0) {
    }

    @Override
    public void handleResponse(String str) {
        switch(this.kind) {
            case 1:
                try {
                    if(!str.isEmpty()) {
                        // The validity result is discarded; every path returns, so kind 1 never
                        // reaches the config code below.
                        VpnAdsConfig.isValidJson(str);
                    }

                    return;
                }
                catch(Exception exception) {
                    VpnAdsConfig.db.writeString("", "null");
                    exception.printStackTrace();
                    return;
                }
            case 3: {
                String country;
                String strig;
                String address;
                boolean vpnActive;
                try {
                    if(str.isEmpty() || !VpnAdsConfig.isValidJson(str)) {
                        return;
                    }

                    JSONObject json = new JSONObject(str);
                    ProtectDb protectDb = VpnAdsConfig.db;
                    int cryptoMode = CryptoUtils.mode;
                    String defaultCountryKey = NativeUtils.From("");
                    // The country field name comes from the json_ip_info preference, falling back
                    // to a NativeUtils-derived default.
                    country = json.getString(protectDb.preferences.getString("json_ip_info", defaultCountryKey));
                    strig = json.getString(NativeUtils.From(""));
                    address = json.getString(NativeUtils.From(""));
                    // All fields are read before any write, so a missing field stores only the
                    // "null" marker and skips the writes below.
                    vpnActive = VpnAdsConfig.isVpnNetworkActive();
                }
                catch(Exception exception) {
                    VpnAdsConfig.db.writeString("", "null");
                    exception.printStackTrace();
                    return;
                }

                ConnectedVpnActivity connectedVpnActivity = VpnAdsConfig.vpnActivity;
                try {
                    // With the VPN network active the country is stored as "null"; the address is
                    // stored either way under a key decrypted from the activity's connection info.
                    if(vpnActive) {
                        VpnAdsConfig.db.writeString("", "null");
                        VpnAdsConfig.db.writeString(String.valueOf(CryptoUtils.decrypt(connectedVpnActivity.setupConnectionInfo(1), "")), NativeUtils.create(address));
                    }
                    else {
                        VpnAdsConfig.db.writeString("", country);
                        VpnAdsConfig.db.writeString(String.valueOf(CryptoUtils.decrypt(connectedVpnActivity.setupConnectionInfo(1), "")), NativeUtils.create(address));
                    }

                    VpnAdsConfig.db.writeString("", strig);
                    // Real country and address are captured only while the tunnel is down, so
                    // values seen through the tunnel never overwrite them.
                    if(!MainActivity.isTunnelActive()) {
                        VpnAdsConfig.db.writeString("country_ip_real", country);
                        VpnAdsConfig.db.writeString("address_ip_real", address);
                    }

                    if(!country.isEmpty() && !country.equals(NativeUtils.From("")) && !country.equals(NativeUtils.From("")) && !country.equals(NativeUtils.From(""))) {
                        VpnAdsConfig.db.readString("");
                        return;
                    }

                    return;
                }
                catch(Exception exception) {
                    VpnAdsConfig.db.writeString("", "null");
                    exception.printStackTrace();
                }
                return;
            }
            default:
                break;
        }
        try {
            MainActivity.isSplashVisible = false;
            // Reached only by kinds other than 1 and 3; the response is decrypted with the key
            // from setupConnectionInfo(1), then Base64-decoded into JSON text.
            String decrypted = String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), str));
            byte[] configBytes = Base64.decode(decrypted, Base64.DEFAULT);
            String configJson = new String(configBytes);
            boolean tunnelInactive = !MainActivity.isTunnelActive();
            VpnAdsConfig.applyServerConfig(configJson, tunnelInactive);
        } catch (Exception exception) {
            // Any failure in decrypting, decoding or applying asks for the configuration again
            // from the fallback source.
            VpnAdsConfig.requestConfigUpdate(ConfigSource.fallback());
            exception.printStackTrace();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // Only logs the code and message; nothing is retried here.
        int errorCode = formError.getErrorCode();
        String message = formError.getMessage();
        Log.e("GOOGLE GDP", errorCode + ": " + message);
    }
}
