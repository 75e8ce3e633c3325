// Stand-in for the AndroidX permission request helper that takes no request code (code 0 is used).
package B0;

import android.app.Activity;

public final class a_2 {

    public static void v(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
