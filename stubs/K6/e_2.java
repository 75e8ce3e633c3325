// Stand-in for the Play in-app update manager. There is no store here: the update info always
// says no update is available, and no update flow can be started.
package K6;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class e_2 {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    /** Asks for the update info; the answer (no update available) arrives on the main looper. */
    public final Task<a_2> a() {
        TaskCompletionSource<a_2> source = new TaskCompletionSource<>();
        source.setResult(new a_2(1));
        return source.getTask();
    }

    /** Starts the update flow of the given type; without a store there is none, so false. */
    public static boolean b(a_2 info, int type, Activity activity) throws IntentSender.SendIntentException {
        return false;
    }
}
