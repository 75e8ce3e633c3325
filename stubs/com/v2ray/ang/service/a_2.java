// Stand-in for the V2Ray core's notification-channel helper: makes the "vpn_disconnect_channel" channel the app posts to.
package com.v2ray.ang.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class a_2 {

    private a_2() {
    }

    public static NotificationChannel z() {
        return new NotificationChannel("vpn_disconnect_channel", "VPN status", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
