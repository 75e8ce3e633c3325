// Stand-in for the Play Core logger: formats messages under a tag and writes them to the log.
package L0;

import android.util.Log;

import java.util.Locale;

public final class n_2 {
    public final String c;

    public n_2(String tag) {
        this.c = tag;
    }

    public static String e(String tag, String format, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag + " : " + text;
    }

    public final void d(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", e(c, format, args));
        }
    }
}
