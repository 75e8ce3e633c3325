// Stand-in for the AdMob ad request: not the SDK; it carries nothing, the unit id decides the load.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
