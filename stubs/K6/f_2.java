// Stand-in for the Play in-app update module: keeps the context and provides the update manager.
package K6;

import android.content.Context;

public final class f_2 {
    public final Context context;
    public e_2 manager;

    public f_2(Context context) {
        this.context = context;
    }

    public final synchronized Object zza() {
        if (manager == null) {
            manager = new e_2(context);
        }
        return manager;
    }
}
