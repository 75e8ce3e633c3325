package startup;

import ads.VpnAdsConfig;

import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;

/**
 * Process-wide setup: opens the settings store behind VpnAdsConfig.db. Runs from App.onCreate;
 * later calls (MainActivity.onCreate) find it open and do nothing.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init() {
        if (VpnAdsConfig.db == null) {
            VpnAdsConfig.db = new ProtectDb(App.context);
        }
    }
}
