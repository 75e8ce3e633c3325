// Stand-in for the Play service connection's task listener (kind 9): drops a finished task from
// the connection's pending set.
package a2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import P6.g_2;

public final class q_2 implements OnCompleteListener {
    public final int kind;
    public final Object owner;
    public final Object source;

    public q_2(int kind, Object owner, Object source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind == 9) {
            g_2 connection = (g_2) owner;
            synchronized (connection.f) {
                connection.e.remove(source);
            }
        }
    }
}
