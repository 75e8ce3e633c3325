// Stand-in for the FairBid impression data: not the SDK; a stand-in ad pays nothing.
package com.fyber.fairbid.ads;

public final class ImpressionData {

    ImpressionData() {
    }

    public double getNetPayout() {
        return 0.0d;
    }
}
