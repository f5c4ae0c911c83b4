package app.analytics

import android.app.Activity
import android.content.Context
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent step of a start screen: asked while no earlier start stored that it ran, the remote
 * "ump" switch wants it and ads may show.
 */
fun isConsentRequired(context: Context): Boolean =
    !getPreferences(context).consentFlag && getAdsHelper(context).isConsentNeed && getAdsHelper(context).canShowAds()

/**
 * Updates the consent information and shows the form if one is required. However that ends (form
 * closed, or the update failed), the step is stored as done, the ads SDK starts if consent allows
 * ads, and then [onDone] runs.
 */
fun requestConsent(activity: Activity, onDone: () -> Unit) {
    val consentInformation = ConsentInfoHolder.getInstance(activity.applicationContext).consentInformation
    val finish = {
        getPreferences(activity).consentFlag = true
        if (consentInformation.canRequestAds()) MobileAds.initialize(activity.applicationContext)
        onDone()
    }
    consentInformation.requestConsentInfoUpdate(
        activity,
        ConsentRequestParameters.Builder().build(),
        { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { finish() } },
        { finish() }
    )
}

/** The consent step with nothing to do after it. */
fun showConsentForm(activity: Activity) = requestConsent(activity) {}
