// Stand-in for the AppCompat AlertController.AlertParams: what the dialog builder collects.
package k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class f_2 {
    /** The builder's context; callers read their texts through it. */
    public final Context a;
    /** Title. */
    public CharSequence d;
    /** Message. */
    public CharSequence f;
    /** Positive button text and listener. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    /** Negative button text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    /** Cancelable. */
    public boolean k = true;
    /** Custom view. */
    public View o;

    public f_2(Context context) {
        this.a = context;
    }
}
