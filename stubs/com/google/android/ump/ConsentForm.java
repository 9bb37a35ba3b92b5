/*
 * Stand-in for Google's User Messaging Platform (UMP consent SDK) ConsentForm: only the dismissal
 * listener that loadAndShowConsentFormIfRequired takes.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
