// Stand-in for the Play review request steps (0: ask for review info, 1: connect then run the
// request). With no store service both fail their task.
package O6;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class a_2 implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object request;
    public final int kind;

    public a_2(Object owner, TaskCompletionSource source, Object request, int kind) {
        this.owner = owner;
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        source.trySetException(new M6.a_2(new Status(-1, "Review service unavailable")));
    }
}
