// Stand-in for two notification-channel helpers of the AdMob SDK that the app's notification code calls: not the SDK; what they set is not known from the callers, so the channel keeps its defaults.
package com.google.android.gms.ads.internal.util;

import android.app.NotificationChannel;

public final class a_2 {

    private a_2() {
    }

    public static void C(NotificationChannel channel) {
    }

    public static void D(NotificationChannel channel) {
    }
}
