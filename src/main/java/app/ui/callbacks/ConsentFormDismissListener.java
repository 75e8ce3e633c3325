/*
 * Dismissal callback for a User Messaging Platform consent form that logs the error code and
 * message when a FormError is passed.
 */
package app.ui.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) Log.e("GOOGLE GDP", error.getErrorCode() + ": " + error.getMessage());
    }
}
