// Stand-in for the socks tunnel worker: gives the service its tunnel and marks this thread as its worker.
package vpn;

import com.flurry.service.notificationChannelSocks;

import tunnel.Tunnel;

public final class TunnelRunnable implements Runnable {

    private final notificationChannelSocks service;

    public TunnelRunnable(notificationChannelSocks service, int kind) {
        this.service = service;
    }

    @Override
    public void run() {
        synchronized (service) {
            service.vpnThread = Thread.currentThread();
            service.tunnel = new Tunnel();
        }
    }
}
