// Stand-in for the Play in-app review manager: holds the review service wrapper.
package com.google.android.play.core.review;

public final class b_2 {
    public final O6.b_2 a;

    public b_2(O6.b_2 service) {
        this.a = service;
    }
}
