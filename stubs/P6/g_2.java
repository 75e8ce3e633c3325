// Stand-in for the Play service connection: pending review tasks, their lock and the connection
// count. Never made here, since there is no store.
package P6;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import L0.n_2;

public final class g_2 {
    public final n_2 b;
    public final Set e = new HashSet();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();
    public Handler handler;

    public g_2(n_2 logger) {
        this.b = logger;
    }

    public final synchronized Handler a() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
