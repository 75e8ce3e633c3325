// Stand-in for the AdMob initialization status: not the SDK; it only says initialization is complete.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {

    @Override
    public String toString() {
        return "InitializationStatus{complete}";
    }
}
