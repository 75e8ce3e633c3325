// Stand-in for the AdMob native ad: not the SDK; it has a headline only, every other asset is absent.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class NativeAd {

    public NativeAd() {
    }

    public String getHeadline() {
        return "Stand-in native ad";
    }

    public String getBody() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
