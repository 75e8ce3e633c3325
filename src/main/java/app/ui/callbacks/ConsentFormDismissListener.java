package app.ui.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError _fe) {
        // A null error means the form closed without failure, so only failures are logged.
        if (_fe != null) Log.e("GOOGLE GDP", _fe.getErrorCode() + ": " + _fe.getMessage());
    }
}
