// Stand-in for the Inneractive ad manager settings: not the SDK; the settings are taken and change nothing.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {

    private InneractiveAdManager() {
    }

    public static void setLogLevel(int level) {
    }

    public static void setGdprConsent(boolean consent) {
    }

    public static void currentAudienceIsAChild() {
    }
}
