// Stand-in for the AndroidX ContextCompat helpers: colour lookup and permission check.
package K;

import android.content.Context;
import android.os.Process;

public final class k_2 {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
