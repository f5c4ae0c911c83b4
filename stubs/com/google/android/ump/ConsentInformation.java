// Stand-in for Google's User Messaging Platform (not rebuilt here): no consent server, so no form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

/**
 * The consent state of this process. It starts unknown; an update always succeeds and records that
 * no consent form is required, after which ads may be requested.
 */
public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;

    private volatile int consentStatus = STATUS_UNKNOWN;
    private volatile ConsentRequestParameters lastParameters;

    private ConsentInformation() {
    }

    public boolean canRequestAds() {
        return consentStatus != STATUS_UNKNOWN;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            lastParameters = parameters;
            consentStatus = STATUS_NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** Hears that the consent information was updated. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Hears that the consent information could not be updated; never called here. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NotNull FormError error);
    }
}
