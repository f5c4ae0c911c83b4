/*
 * Keeps one process-wide holder for the UMP ConsentInformation, created on first use.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

@SuppressLint("StaticFieldLeak")
class ConsentInfoHolder(context: Context) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @Volatile
        private var instance: ConsentInfoHolder? = null

        // Double-checked locking on a @Volatile field creates only one instance across threads.
        // Contexts passed to later calls are ignored.
        fun getInstance(context: Context): ConsentInfoHolder =
            instance ?: synchronized(this) { instance ?: ConsentInfoHolder(context).also { instance = it } }
    }
}
