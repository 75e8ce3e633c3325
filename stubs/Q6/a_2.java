// Stand-in for the Play review error-code tables: code -> name and code -> documentation anchor.
package Q6;

import java.util.HashMap;

public final class a_2 {
    public static final HashMap a = new HashMap();
    public static final HashMap b = new HashMap();

    static {
        a.put(-1, "PLAY_STORE_NOT_FOUND");
        b.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
