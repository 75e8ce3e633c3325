/*
 * Continues the server list loading, either when a network request finishes or when run is called
 * directly. Both branches use the owning ServerListHelper and its activity, which must be a
 * ServersListActivity or the cast throws.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;

import ads.VpnAdsConfig;
import servers.ServerConfigurator;
import util.CryptoUtils;
import servers.ServerListHelper;
import tasks.DelayedAction;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ServersListActivity;

import network.Request;
import network.RequestFinishedListener;

public final class VpnConnectTask implements RequestFinishedListener {

    public final int mode;
    public final ServerListHelper owner;

    public VpnConnectTask(ServerListHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Among the queue's finished listeners, it runs once the server request has been answered.
    @Override
    public void onRequestFinished(Request request) {
        run();
    }

    // Mode 0 schedules the delayed action and restarts the helper; any other mode stores the decrypted details and configures the server.
    public final void run() {
        if (mode == 0) {
            ServerListHelper helper = this.owner;
            // The DelayedAction runs 2000 ms later on the current thread's looper, while the new
            // helper starts at once.
            new Handler().postDelayed(new DelayedAction(helper, 7), 2000);
            new ServerListHelper((ServersListActivity) helper.activity, 1).start();
            return;
        }
        ServersListActivity listActivity = (ServersListActivity) this.owner.activity;
        try {
            // configResponse and serverFilesResponse must already be filled in; if either decrypt
            // fails, apply() is skipped and neither value is saved.
            SharedPreferences prefs = listActivity.getSharedPreferences("YXBwX3ZhbHVlcw==", 0);
            SharedPreferences.Editor edit = prefs.edit();

            ConnectedVpnActivity vpnActivity = VpnAdsConfig.vpnActivity;
            edit.putString("YXBwX2RldGFpbHM=", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), listActivity.configResponse)));
            edit.putString("ZmlsZV9kZXRhaWxz", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), listActivity.serverFilesResponse)));
            edit.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Runs after the try block, so the server is configured even when saving failed.
        new ServerConfigurator(listActivity).configure();
    }
}
