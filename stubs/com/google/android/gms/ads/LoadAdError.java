// Stand-in for the AdMob load error: not the SDK; given when a load has no ad unit id.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
