package de.telsalia.free.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the last OpenVPN state broadcast ("connectionState"): the state and the duration and
 * traffic texts sent with it. A missing extra leaves its field as it was.
 */
public final class ConnectionState extends BroadcastReceiver {

    public String state = "";
    public String duration = "";
    public String byteIn = "";
    public String byteOut = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String value = intent.getStringExtra("state");
        if (value != null) {
            state = value;
        }
        value = intent.getStringExtra("duration");
        if (value != null) {
            duration = value;
        }
        value = intent.getStringExtra("byteIn");
        if (value != null) {
            byteIn = value;
        }
        value = intent.getStringExtra("byteOut");
        if (value != null) {
            byteOut = value;
        }
    }
}
