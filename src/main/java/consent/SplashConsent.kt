package consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Updates the consent information, shows the consent form when one is required, then runs
 * [onDone], whether consent was given, the form failed or the update failed.
 */
fun requestConsent(activity: Activity, onDone: () -> Unit) {
    val information = UserMessagingPlatform.getConsentInformation(activity)
    information.requestConsentInfoUpdate(
        activity,
        ConsentRequestParameters.Builder().build(),
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { onDone() }
        },
        ConsentInformation.OnConsentInfoUpdateFailureListener { onDone() }
    )
}

/** Shows the consent form when one is still required; nothing waits for it. */
fun showConsentForm(activity: Activity) {
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { }
}
