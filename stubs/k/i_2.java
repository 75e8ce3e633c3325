// Stand-in for the AppCompat AlertDialog: a real android.app.AlertDialog whose buttons call the
// listeners the builder was given.
package k;

import android.app.AlertDialog;
import android.content.Context;

public class i_2 extends AlertDialog {

    public i_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
