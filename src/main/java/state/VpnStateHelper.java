package state;

import de.telsalia.free.activity.MainActivity;

/**
 * Helper for the stored VPN state texts. decode passes its (hidden) input through unchanged.
 */
public final class VpnStateHelper {

    public String decode(String text) {
        return text;
    }

    /** Shows the stored server on the main screen again, on its UI thread, after new settings were stored. */
    public static void update() {
        MainActivity main = MainActivity.instance;
        if (main != null) {
            main.runOnUiThread(main::refreshServerInfo);
        }
    }
}
