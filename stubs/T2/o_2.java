// Stand-in for the AndroidX ContextCompat.startForegroundService helper.
package T2;

import android.content.Context;
import android.content.Intent;

public final class o_2 {

    public static void w(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
