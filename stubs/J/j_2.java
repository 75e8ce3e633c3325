// Stand-in for the AndroidX ActivityCompat permission request: asks with the given request code.
package J;

import android.app.Activity;

public final class j_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
