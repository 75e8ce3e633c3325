/*
 * Runs a tunnel as an Android service, publishing its live instance and a running flag in static
 * fields. A start with an intent resets the flag and hands connection work to ConnectTask on a
 * background task. A null intent, or destruction, closes any held tunnel, clears the field and
 * stops the service.
 */
package de.telsalia.free.Tool;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import de.blinkt.openvpn.core.NativeUtils;

import java.io.IOException;

import org.json.JSONObject;

import sh.Constants;

import uh.TunnelHandle;

import yh.ConnectTask;

public class WireguardService extends Service {
    public static WireguardService instance;
    public static boolean running;
    public TunnelHandle tunnel;
    public int code;

    public WireguardService() {
        // Touching the field makes sure Constants is initialized first
        int mode = Constants.mode;
        // NativeUtils.From leaves the text encoded, so it is no plain integer; code then stays 0
        // rather than the service failing to construct.
        try {
            code = Integer.parseInt(NativeUtils.From("ODU4NQ=="));
        } catch (NumberFormatException e) {
            code = 0;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and close act on one handle.
        TunnelHandle current = tunnel;
        running = false;
        if (current != null) {
            try {
                // IOException is swallowed so teardown still clears the field and stops.
                current.close();
            } catch (IOException ignored) {
            }
            tunnel = null;
        }
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            TunnelHandle current = tunnel;
            running = false;
            if (current != null) {
                try {
                    current.close();
                } catch (IOException ignored) {
                }
                tunnel = null;
            }
            stopSelf();
            // Sticky, so after a kill the system recreates the service with a null intent, landing
            // here again.
            return START_STICKY;
        } else {
            AsyncTask task = new ConnectTask(this, this);
            running = false;
            // Started with an empty parameter array.
            task.execute(new JSONObject[0]);
            return START_NOT_STICKY;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Null refuses binding; the service can only be started.
        return null;
    }
}
