package viewutils

import android.content.Context
import app.adconfig.AdsConfig
import com.google.android.ump.UserMessagingPlatform

/** Consent is still to be asked: the remote config wants it and ads may not be requested yet. */
fun isConsentRequired(context: Context): Boolean =
    AdsConfig(context).isConsentNeed && !UserMessagingPlatform.getConsentInformation(context).canRequestAds()
