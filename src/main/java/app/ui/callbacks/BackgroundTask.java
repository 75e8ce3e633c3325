/*
 * Runnable whose taskId picks one of several unrelated jobs. Ids 0 and 1 end the process with exit
 * codes 2 and 3, and id 2 runs an emoji initialisation step inside a trace section. Any id not
 * matched by a case walks the executors kept as keys of ExecutorPools.pools, purging live ones and
 * dropping shut-down ones. Errors from that sweep go to StoredServers.handleError and
 * ErrorReporter.report instead of leaving run.
 */
package app.ui.callbacks;

import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import errors.ErrorReporter;
import refresh.StoredServers;
import scheduler.ExecutorPools;
import trace.Tracing;
import trace.TracingState;

public final class BackgroundTask implements Runnable {
    public final int taskId;

    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                System.exit(2);
                break;
            case 1:
                System.exit(3);
                break;
            case 2:
                try {
                    int level = TracingState.apiLevel;
                    Tracing.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (androidx.emoji2.text.j_2.j != null) {
                        androidx.emoji2.text.j_2.a().c();
                    }
                } finally {
                    // endSection sits in finally, so the section opened by beginSection is closed
                    // even when the initialisation call throws.
                    Tracing.endSection();
                }
                break;
            case 3:
                throw null;
            default:
                // Purge running executors and drop the ones that were shut down
                try {
                    Iterator it = ExecutorPools.pools.keySet().iterator();
                    while (it.hasNext()) {
                        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) it.next();
                        if (!executor.isShutdown()) {
                            executor.purge();
                        } else {
                            // Removing through the iterator rather than through the map keeps the
                            // walk valid while the key set shrinks.
                            it.remove();
                        }
                    }
                } catch (Throwable th) {
                    StoredServers.handleError(th);
                    ErrorReporter.report(th);
                }
        }
    }
}
