// Stand-in for the FairBid SDK start entry (made for the app id, then started with an activity): not the SDK; starting it does nothing.
package com.fyber;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static a_2 o(String appId) {
        return new a_2();
    }

    public void t() {
    }

    public void M(Activity activity) {
    }
}
