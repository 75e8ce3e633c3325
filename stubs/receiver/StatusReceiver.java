// Stand-in for the socks tunnel service's control receiver: the stop action stops tunnel and service, the restart action starts a new worker.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.service.notificationChannelSocks;

import vpn.TunnelRunnable;

public final class StatusReceiver extends BroadcastReceiver {

    private final notificationChannelSocks service;

    public StatusReceiver(notificationChannelSocks service, int kind) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (notificationChannelSocks.STOP_BROADCAST_ACTION.equals(action)) {
            service.stopTunnel();
            service.stopSelf();
        } else if (notificationChannelSocks.RESTART_BROADCAST_ACTION.equals(action)) {
            service.stopTunnel();
            new Thread(new TunnelRunnable(service, 0)).start();
        }
    }
}
