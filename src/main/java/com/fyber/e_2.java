/*
 * Keeps a process-wide default instance and a main-thread Handler, both created in the static
 * block. The two-argument constructor chooses its component objects based on df.b(). It then
 * attaches a user id to a new a9_2 built from the given string. That id is generated once and kept
 * in shared preferences across runs.
 */
package com.fyber;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import com.fyber.fairbid.a9_2;
import com.fyber.fairbid.b9_2;
import com.fyber.fairbid.c10;
import com.fyber.fairbid.df;
import com.fyber.fairbid.rv;
import com.fyber.fairbid.uo;
import com.fyber.fairbid.vy;
import com.fyber.fairbid.za_2;

import java.util.UUID;

public final class e_2 {
    public static final e_2 g;
    public static final Handler h;
    public final c_2 a;
    public rv f;
    public a9_2 e;
    public df b;
    public final za_2 c;
    public b9_2 d;

    public e_2() {
        this.a = c_2.c;
        this.b = null;
        this.c = null;
        this.d = b9_2.d;
    }

    static {
        g = new e_2();
        h = new Handler(Looper.getMainLooper());
    }

    public e_2(String str, Context context) {
        if (df.b()) {
            if (uo.b(21)) {
                CookieSyncManager.createInstance(context);
            }
            this.a = new c_2();
            this.c = new za_2();
            this.f = new rv();
        } else {
            a5.b_2.g("Configurations", "Only devices with webkit installed and running Android API level 14 and above are supported");
            this.a = c_2.c;
            this.c = null;
        }
        this.d = b9_2.d;
        a9_2 config = new a9_2(str);
        // Reuse the stored generated user id, or create and persist a new one
        String userId;
        synchronized (c10.class) {
            SharedPreferences preferences = context.getSharedPreferences("FyberPreferences", 0);
            userId = preferences.getString("STATE_GENERATED_USERID_KEY", null);
            // Only the first call on a device generates an id; later calls, even in new processes,
            // read the stored value back.
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                String hashed = vy.a(userId);
                // vy.a's result replaces the UUID unless it is null or equals "nosha1"; in either
                // case the chosen string is the one stored.
                if (hashed != null && !hashed.equals("nosha1")) {
                    userId = hashed;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("STATE_GENERATED_USERID_KEY", userId);
                // The read, the generation and the synchronous commit all happen under the
                // c10.class lock, so concurrent constructors cannot store different ids.
                editor.commit();
            }
        }
        config.b = userId;
        this.e = config;
    }
}
