// Stand-in for Google's User Messaging Platform (not rebuilt here): no consent server, so no form is ever required.
package com.google.android.ump;

import org.jetbrains.annotations.Nullable;

/** The consent form; none exists here, only the listener that hears it was closed. */
public final class ConsentForm {
    private ConsentForm() {
    }

    /** Hears that the form was closed; formError is null when nothing went wrong. */
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
