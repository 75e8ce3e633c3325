// Stand-in for the OpenVPN core's native helpers: decodes nothing (From, To, create return their text), random UUIDs, other natives do nothing.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.UUID;

public final class NativeUtils {

    private NativeUtils() {
    }

    public static String From(String text) {
        return text;
    }

    public static String To(String text) {
        return text;
    }

    public static String create(String text) {
        return text;
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getjniloader() {
        return "";
    }

    public static String iDd(Context context) {
        return "";
    }

    public static void Load(Context context) {
    }

    public static void Essen() {
    }

    public static void Sum() {
    }

    public static void Ham() {
    }
}
