// Stand-in for the Play in-app review service wrapper. There is no Play Store here, so it holds no
// service connection (a is null) and every review request fails at once.
package O6;

import android.content.Context;

import L0.n_2;
import P6.g_2;

public final class b_2 {
    public static final n_2 c = new n_2("ReviewService");

    /** Connection to the store's review service; null without a store. */
    public final g_2 a;
    public final String b;

    public b_2(Context context) {
        this.b = context.getPackageName();
        this.a = null;
    }
}
