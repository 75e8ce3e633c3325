package bridge;

import ads.VpnAdsConfig;

import de.telsalia.free.activity.MainActivity;

/**
 * The app's link to the secondary ad network; VpnAdsConfig.adBridge holds the one instance.
 * onConnected does for the connect (AC) placement what the disconnect click does for DC.
 */
public final class AdBridge {

    public final int kind;

    public AdBridge(int kind) {
        this.kind = kind;
    }

    /**
     * With the secondary AC ad on, its key stored, secondary ads enabled and the VPN up: clears the
     * bid price, marks "Ac" as the last full-screen placement and initialises the secondary ads
     * once per launch.
     */
    public static void onConnected() {
        if (VpnAdsConfig.db.readBoolean("ads_ac_sec") && !VpnAdsConfig.getAdsKeySec().isEmpty() && VpnAdsConfig.db.preferences.getBoolean("ads_enabled_sec", false) && VpnAdsConfig.isVpnNetworkActive()) {
            VpnAdsConfig.db.writeString("bd_price", String.valueOf(0.0));
            VpnAdsConfig.db.writeString("last_full_loaded", "Ac");
            if (!VpnAdsConfig.db.readBoolean("init_ads_sec")) {
                MainActivity.initSecondaryAds();
            }
        }
    }
}
