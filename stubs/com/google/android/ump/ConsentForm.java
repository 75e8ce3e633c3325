// Stand-in for the UMP consent form: not the SDK; only its dismiss listener is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
