// Stand-in for the Glide entry point: one per application, holds the request-manager lookup and the
// worker threads that fetch images.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.r_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {
    public static b_2 instance;

    public final Context context;
    public final r_2 f;
    public final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-fetch");
        thread.setDaemon(true);
        return thread;
    });
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public b_2(Context context) {
        this.context = context;
        this.f = new r_2(this);
    }

    /** The instance of the running application (a new application gets a new one). */
    public static b_2 b(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (b_2.class) {
            if (instance == null || instance.context != app) {
                instance = new b_2(app);
            }
            return instance;
        }
    }
}
