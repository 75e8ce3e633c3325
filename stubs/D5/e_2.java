// Stand-in for the Material/AppCompat AlertDialog builder: fills the params, m() creates the dialog.
package D5;

import android.content.Context;
import android.content.DialogInterface;

import k.f_2;
import k.i_2;

/**
 * m() sets only title, message, positive and negative buttons, view and cancelability, while
 * AppCompat's create() also applies icon, neutral button, items and listeners.
 */
public class e_2 {
    public final f_2 d;
    public final int theme;

    public e_2(Context context) {
        this(context, 0);
    }

    public e_2(Context context, int themeResId) {
        this.d = new f_2(context);
        this.theme = themeResId;
    }

    public final i_2 m() {
        f_2 p = d;
        i_2 dialog = new i_2(p.a, theme);
        if (p.d != null) {
            dialog.setTitle(p.d);
        }
        if (p.f != null) {
            dialog.setMessage(p.f);
        }
        if (p.g != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.g, p.h);
        }
        if (p.i != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.i, p.j);
        }
        if (p.o != null) {
            dialog.setView(p.o);
        }
        dialog.setCancelable(p.k);
        if (p.k) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }
}
