// Stand-in for the Play services Task: completes once, with a result or an exception, and calls
// its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Runnable> pending = new ArrayList<>();
    public boolean complete;
    public TResult result;
    public Exception exception;

    Task() {
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Wraps the failure in a plain RuntimeException, where Play services throws its
            // RuntimeExecutionException subclass; code catching RuntimeException handles both.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /** Completes the task once; false when it was already complete. */
    final boolean finish(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            handler.post(r);
        }
        return true;
    }

    private void whenComplete(Runnable call) {
        synchronized (this) {
            if (!complete) {
                pending.add(call);
                return;
            }
        }
        handler.post(call);
    }
}
