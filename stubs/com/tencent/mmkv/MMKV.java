// Stand-in for the MMKV key-value store: one SharedPreferences file per store id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    public final SharedPreferences preferences;

    public MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Opens the store with the given id in the running application's files. */
    public static MMKV m(String id) {
        return new MMKV(application().getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    /** Stores a boolean; true when written. */
    public final boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("MMKV needs a running application");
            }
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MMKV needs a running application", e);
        }
    }
}
