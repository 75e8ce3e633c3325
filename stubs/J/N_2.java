// Stand-in for the AndroidX NotificationCompat.Builder: icon, large icon, title, text, priority,
// content intent, flags and defaults, built into a real android.app.Notification.
package J;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class N_2 {
    public final Context context;
    public final String channelId;
    /** Holds the icon, flags and defaults until a() builds the notification. */
    public final Notification w = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public Bitmap largeIcon;

    public N_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.w.when = System.currentTimeMillis();
    }

    /** Cuts over-long texts to 5120 characters, as notifications keep no more. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void e(Bitmap bitmap) {
        this.largeIcon = bitmap;
    }

    /** Sets or clears a Notification flag, e.g. 16 (FLAG_AUTO_CANCEL). */
    public final void d(int flag, boolean on) {
        if (on) {
            w.flags |= flag;
        } else {
            w.flags &= ~flag;
        }
    }

    /** Sets the Notification defaults, e.g. 3 (sound and vibration). */
    public final void c(int defaults) {
        w.defaults = defaults;
    }

    @SuppressWarnings("deprecation")
    public final Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(w.when)
                .setSmallIcon(w.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(j)
                .setDefaults(w.defaults)
                .setAutoCancel((w.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((w.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Notification notification = builder.build();
        notification.flags |= w.flags;
        return notification;
    }
}
