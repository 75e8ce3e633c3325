package servers;

import ads.VpnAdsConfig;

import app.tasks2.DispatchHandler;
import app.ui.callbacks.ServerListResponseHandler;

import de.telsalia.free.activity.ServersListActivity;

import network.RequestQueue;
import network.RequestQueueFactory;

import requests.ServerRequest;

import util.CryptoUtils;

/**
 * Fetches the server list for ServersListActivity. The activity sends the first request (the
 * config, with the server rows) with a helper as holder; start() sends the second one, for the
 * server files, whose answer ServerListResponseHandler stores under this helper's mode.
 */
public final class ServerListHelper {

    public final ServersListActivity activity;
    public final int mode;

    public ServerListHelper(ServersListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Requests the server files from the address the last config load stored ("ZmlsZWRldGE="). */
    public void start() {
        String url = String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(1), VpnAdsConfig.db.readString("ZmlsZWRldGE=")));
        RequestQueue queue = RequestQueueFactory.newRequestQueue(activity);
        queue.add(new ServerRequest(0, url, new ServerListResponseHandler(this, mode), new DispatchHandler(11)));
    }
}
