/*
 * Adapts the consent form's dismiss callback to TaskHandler, reporting consent gathering complete
 * on every dismissal and ignoring any formError.
 */
package app.analytics

import app.callbacks.TaskHandler
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(
    private val onConsentGatheringCompleteListener: TaskHandler
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        onConsentGatheringCompleteListener.onConsentGatheringComplete()
    }
}
