/*
 * An Android VpnService that launches a TunnelRunnable worker and stops the tunnel when the
 * observed connection state is not CONNECTED. onCreate must run first, because it sets
 * connectivityManager and handler, which the other methods use. onStartCommand registers a
 * default-network callback, a broadcast receiver for the stop and restart actions and the service
 * as a VpnStatus state listener, then may start the worker thread. handleStatus and onDestroy undo
 * that registration and call stopTunnel. The callbacksRegistered flag and the tunnel and vpnThread
 * fields carry the shared state between these calls.
 */
package com.flurry.service;

import receiver.StatusReceiver;

import vpn.TunnelBinder;
import vpn.DefaultNetworkCallback;
import vpn.TunnelRunnable;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import tunnel.Tunnel;

import com.flurry.service.logger.ConnectionStatus;

import de.blinkt.openvpn.core.OpenVPNService;

import status.StateListener;
import status.VpnStatus;

import startup.TunnelInitializer;

import java.util.Vector;

public class notificationChannelSocks extends VpnService implements StateListener {

    /**
     * Built from the fully qualified class name plus a suffix, giving
     * "com.flurry.service.notificationChannelSocks::stopservicebroadcast" for the stop action;
     * onStartCommand filters on both actions.
     */
    public static final String RESTART_BROADCAST_ACTION = notificationChannelSocks.class.getName().concat("::restartservicebroadcast");
    public static final String STOP_BROADCAST_ACTION = notificationChannelSocks.class.getName().concat("::stopservicebroadcast");

    public final TunnelBinder binder = new TunnelBinder(this, 0);
    public final DefaultNetworkCallback networkCallback = new DefaultNetworkCallback(0);
    public final StatusReceiver statusReceiver = new StatusReceiver(this, 2);

    public ConnectivityManager connectivityManager;
    public Handler handler;
    public Tunnel tunnel;
    public Thread vpnThread;
    /**
     * Set in onStartCommand and cleared in handleStatus; it blocks a second registration and tells
     * onDestroy whether the network callback still needs unregistering.
     */
    public boolean callbacksRegistered;

    /**
     * Reads the active network's type, detailed state, subtype and extra info, with a null subtype
     * or extra replaced by an empty string. It returns at once when no network is active and
     * catches any exception.
     */
    public final void logNetworkInfo() {
        try {
            final NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return;
            }

            String subtypeName = networkInfo.getSubtypeName();
            if (subtypeName == null) {
                subtypeName = "";
            }

            String extra = networkInfo.getExtraInfo();
            if (extra == null) {
                extra = "";
            }

            final String message = String.format("%2$s %4$s to %1$s %3$s", networkInfo.getTypeName(),
                    networkInfo.getDetailedState(), extra, subtypeName);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Synchronized and null-guarded, so repeated or concurrent calls stop the tunnel at most once.
     * vpnThread is interrupted and cleared, so handleStatus does nothing more after a stop.
     */
    public final synchronized void stopTunnel() {
        if (tunnel != null) {
            tunnel.stop();

            logNetworkInfo();

            if (vpnThread != null) {
                vpnThread.interrupt();
            }

            tunnel = null;
            vpnThread = null;
        }
    }

    /**
     * Does nothing while no worker thread exists. Otherwise any state other than "CONNECTED" stops
     * the tunnel and removes the receiver and network callback added in onStartCommand.
     */
    public final void handleStatus(final ConnectionStatus status) {
        if (vpnThread == null) {
            return;
        }

        status.equals(ConnectionStatus.LEVEL_CONNECTED);
        getString(VpnStatus.getStatusResId(VpnStatus.currentState));
        // The decision rests on OpenVPNService.M alone; the status argument does not change the
        // outcome.
        if (!OpenVPNService.M.equals("CONNECTED")) {
            stopTunnel();
            n0.b_2.a(this).d(statusReceiver);
            // registerDefaultNetworkCallback exists only from API 24 (N), so registering and
            // unregistering share the same version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            callbacksRegistered = false;
        }

    }

    @Override
    public final void onDestroy() {
        Log.i(notificationChannelSocks.class.getSimpleName(), "onDestroy");
        super.onDestroy();

        stopTunnel();

        // Mirrors the teardown in handleStatus; the network callback only while a start has it registered.
        n0.b_2.a(this).d(statusReceiver);
        if (callbacksRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.connectivityManager.unregisterNetworkCallback(networkCallback);
        }

        // Locks on VpnStatus.class as onStartCommand does, so adding and removing this listener
        // cannot interleave.
        synchronized (VpnStatus.class) {
            Vector listeners = VpnStatus.stateListeners;
            if (listeners.contains(this)) {
                listeners.remove(this);
            }
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.i(notificationChannelSocks.class.getSimpleName(), "onStartCommand");

        // Callbacks still registered: the service is started, a further start changes nothing.
        if (callbacksRegistered) {
            return START_NOT_STICKY;
        }
        // Set before anything is registered, so a second start that arrives before a teardown
        // returns at the check above.
        callbacksRegistered = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STOP_BROADCAST_ACTION);
        intentFilter.addAction(notificationChannelSocks.RESTART_BROADCAST_ACTION);

        n0.b_2.a(this).b(statusReceiver, intentFilter);

        // Register as a state listener and replay the current state once
        synchronized (VpnStatus.class) {
            Vector listeners = VpnStatus.stateListeners;
            if (!listeners.contains(this)) {
                listeners.add(this);
                // Passes VpnStatus.lastLevel; handleStatus acts on it only if vpnThread already
                // holds a worker thread.
                if (VpnStatus.currentState != null) {
                    handleStatus(VpnStatus.lastLevel);
                }
            }
        }

        // A start with this action only registers callbacks. Every other start that gets here,
        // including a null intent after a restart, launches a new TunnelRunnable thread.
        if (intent != null && "com.hydra.service:startTunnel".equals(intent.getAction())) {
            return START_NOT_STICKY;
        }

        // The Thread is not stored in vpnThread here.
        new Thread(new TunnelRunnable(this, 0)).start();

        return START_NOT_STICKY;

    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        Log.i(notificationChannelSocks.class.getSimpleName(), "onCreate");
        super.onCreate();

        new TunnelInitializer(this);

        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate.
        this.handler = new Handler();
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        // Only logs; removing the task does not stop the tunnel or the service here.
        Log.d(notificationChannelSocks.class.getSimpleName(), "task removed");
    }

}
