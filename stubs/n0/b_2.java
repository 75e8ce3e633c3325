// Stand-in for the AndroidX LocalBroadcastManager: in-process broadcasts, delivered on the main
// looper to the receivers whose filters match.
package n0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class b_2 {
    public static b_2 instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    public b_2(Context context) {
        this.context = context;
    }

    /** The instance of the running application (a new application gets a new one). */
    public static b_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (b_2.class) {
            if (instance == null || instance.context != app) {
                instance = new b_2(app);
            }
            return instance;
        }
    }

    /** Registers the receiver for the filter. */
    public final void b(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            List<IntentFilter> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>();
                receivers.put(receiver, filters);
            }
            filters.add(filter);
        }
    }

    /** Unregisters the receiver from all its filters. */
    public final void d(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /** Sends the intent; true when at least one receiver matched. */
    public final boolean c(Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (receivers) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                            intent.getScheme(), intent.getData(), intent.getCategories(), "b_2") >= 0) {
                        matched.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        for (BroadcastReceiver receiver : matched) {
            Intent copy = new Intent(intent);
            handler.post(() -> {
                // A receiver unregistered before delivery gets nothing.
                boolean registered;
                synchronized (receivers) {
                    registered = receivers.containsKey(receiver);
                }
                if (registered) {
                    receiver.onReceive(context, copy);
                }
            });
        }
        return !matched.isEmpty();
    }
}
