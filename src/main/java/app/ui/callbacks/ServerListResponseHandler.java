/*
 * Receives encrypted server-list replies for ServersListActivity. handleResponse passes
 * setupConnectionInfo(1) from VpnAdsConfig.vpnActivity and the response to CryptoUtils.decrypt,
 * Base64-decodes the result, and stores the text in a field of holder.activity. handleFailure
 * shows a short toast on that activity.
 */
package app.ui.callbacks;

import android.util.Base64;
import android.widget.Toast;

import de.telsalia.free.activity.ServersListActivity;

import servers.ServerListHelper;
import util.CryptoUtils;
import ads.VpnAdsConfig;
import network.FailureHandler;
import network.RequestFailure;
import network.ResponseHandler;

/**
 * Action 0 stores the decoded response as configResponse, and other ids store it as
 * serverFilesResponse.
 */
public final class ServerListResponseHandler implements ResponseHandler, FailureHandler {
    public final ServerListHelper holder;
    public final int actionId;

    public ServerListResponseHandler(ServerListHelper holder, int actionId) {
        this.actionId = actionId;
        this.holder = holder;
    }

    @Override
    public void handleResponse(String response) {
        switch (this.actionId) {
            case 0: {
                ServerListHelper holder = this.holder;
                try {
                    ServersListActivity serversListActivity = (ServersListActivity) holder.activity;

                    String responseBody = String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), response));
                    // new String(byte[]) uses the platform default charset, which is UTF-8 on
                    // Android.
                    String decodedString = new String(Base64.decode(responseBody, Base64.DEFAULT));
                    serversListActivity.configResponse = decodedString;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            default: {
                ServerListHelper holder = this.holder;
                try {
                    ServersListActivity serversListActivity = (ServersListActivity) holder.activity;
                    String responseBody = String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), response));
                    String decodedString = new String(Base64.decode(responseBody, Base64.DEFAULT));
                    serversListActivity.serverFilesResponse = decodedString;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    @Override
    public void handleFailure(RequestFailure error) {
        // holder.activity must be a ServersListActivity here too, or the cast throws before the
        // toast is shown.
        ServersListActivity listActivity = (ServersListActivity) holder.activity;
        Toast.makeText(listActivity, "Refresh Servers Success!", Toast.LENGTH_SHORT).show();
    }
}
