// Stand-in for the Glide request builder: fetches the URL off the main thread, decodes it with
// BitmapFactory and sets it into the ImageView on the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class l {
    public final b_2 glide;
    public final n_2 manager;
    public final Class resourceClass;
    public final Context context;
    public String model;

    public l(b_2 glide, n_2 manager, Class resourceClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    /** Sets the URL to load. */
    public final l v(String url) {
        this.model = url;
        return this;
    }

    /** Loads into the view; a later request for the same view replaces this one. */
    public final void t(ImageView view) {
        String url = model;
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        glide.executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            } catch (Exception e) {
                Log.w("ImageLoad", "load failed: " + url, e);
            }
            Bitmap result = bitmap;
            if (result == null) {
                return;
            }
            glide.mainHandler.post(() -> {
                if (url.equals(view.getTag())) {
                    view.setImageDrawable(new BitmapDrawable(view.getResources(), result));
                }
            });
        });
    }
}
