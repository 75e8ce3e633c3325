// Stand-in for the AndroidX NotificationManagerCompat: tells whether notifications are enabled.
package J;

import android.app.NotificationManager;
import android.content.Context;

public final class c0_2 {
    public final NotificationManager manager;

    public c0_2(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final boolean a() {
        return manager.areNotificationsEnabled();
    }
}
