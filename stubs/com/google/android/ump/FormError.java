// Stand-in for Google's User Messaging Platform (not rebuilt here): no consent server, so no form is ever required.
package com.google.android.ump;

/** An error from a consent update or form; never made here, as neither can fail. */
public final class FormError {
    private FormError() {
    }
}
