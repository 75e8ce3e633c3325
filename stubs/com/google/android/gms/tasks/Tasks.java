// Stand-in for the Play services Tasks helpers.
package com.google.android.gms.tasks;

public final class Tasks {

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.trySetException(e);
        return source.getTask();
    }
}
