/*
 * Limits how many tasks from one queue run at the same time on a shared pool dispatcher. dispatch
 * and dispatchYield put the block on the queue. If a worker slot is free, they send a kind-0
 * TaskRunnable to the pool, and that runnable keeps pulling from the queue through takeNextTask
 * until the queue is empty. runningWorkers counts the slots in use. It changes only through the
 * updater, and under lock wherever it is compared with parallelism or with the queue size. Delay
 * requests go straight to the delegate.
 */
package app.task;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.coroutines.BaseDispatcher;
import app.coroutines.DefaultDelay;
import app.coroutines.DelayedDispatcher;
import app.coroutines.DelayedHandle;
import app.coroutines.ResumeHandle;
import app.coroutines.context.TaskContext;
import app.scheduling.PoolDispatcher;

public final class LimitedDispatcher extends BaseDispatcher implements DelayedDispatcher {
    public final BaseDispatcher dispatcher;
    /**
     * Set to the pool dispatcher when it also implements DelayedDispatcher, otherwise to
     * DefaultDelay.INSTANCE.
     */
    public final DelayedDispatcher delegate;
    public final int parallelism;
    public final TaskQueue queue = new TaskQueue();
    // Guards the worker count together with the queue-empty check in takeNextTask()
    public final Object lock = new Object();

    /**
     * Number of kind-0 workers holding a slot; tryAcquireSlot keeps it at or below parallelism.
     */
    private volatile int runningWorkers;

    public LimitedDispatcher(PoolDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        DelayedDispatcher delayed = (Object) dispatcher instanceof DelayedDispatcher ? (DelayedDispatcher) (Object) dispatcher : null;
        this.delegate = delayed == null ? DefaultDelay.INSTANCE : delayed;
    }

    public boolean tryAcquireSlot() {
        synchronized (lock) {
            // The check and the increment happen under one lock, so with one slot left two racing
            // callers cannot both take it.
            if (runningWorkersUpdater.get(this) < parallelism) {
                runningWorkersUpdater.incrementAndGet(this);
                return true;
            }
            return false;
        }
    }

    @Override
    public DelayedHandle invokeOnTimeout(long timeMillis, Runnable block, TaskContext context) {
        return delegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, ResumeHandle continuation) {
        delegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public void dispatch(TaskContext context, Runnable block) {
        queue.add(block);
        // The unlocked read only rejects early, and tryAcquireSlot repeats the check. If no slot
        // is free, an already running worker will later take the block from the queue.
        if (runningWorkersUpdater.get(this) < this.parallelism && this.tryAcquireSlot()) {
            // The slot holder takes from the queue head rather than the block it just added, which
            // another worker may already have run. A null here means takeNextTask has already
            // given the slot back.
            Runnable task = takeNextTask();
            if (task != null) {
                TaskRunnable workerTask = new TaskRunnable(0, this, task);
                dispatcher.dispatch(this, workerTask);
            }
        }
    }

    @Override
    public void dispatchYield(TaskContext context, Runnable block) {
        queue.add(block);
        if (runningWorkersUpdater.get(this) < this.parallelism && this.tryAcquireSlot()) {
            Runnable task = takeNextTask();
            if (task != null) {
                TaskRunnable workerTask = new TaskRunnable(0, this, task);
                dispatcher.dispatchYield(this, workerTask);
            }
        }
    }

    public Runnable takeNextTask() {
        while (true) {
            Runnable task = (Runnable) this.queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (this.lock) {
                // Releasing the slot and checking for emptiness under one lock closes a race. If a
                // dispatch added a task after the poll but found every slot taken, the size is
                // non-zero here, so the slot is taken back and the loop polls again instead of
                // stranding the task.
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
}
