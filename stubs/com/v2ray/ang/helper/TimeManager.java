// Stand-in for the V2Ray core's session clock: keeps the start time it is given until reset.
package com.v2ray.ang.helper;

import android.content.Context;

public final class TimeManager {

    private static volatile long startTime;

    private TimeManager() {
    }

    public static void saveStartTime(Context context, long time) {
        startTime = time;
    }

    public static void resetTime(Context context) {
        startTime = 0L;
    }
}
