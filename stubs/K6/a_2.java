// Stand-in for the Play in-app update info: availability code a (1 = no update available) and the
// intent that would start an update flow (none without a store).
package K6;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;

    public a_2(int availability) {
        this.a = availability;
    }

    public final PendingIntent a(l options) {
        return null;
    }
}
