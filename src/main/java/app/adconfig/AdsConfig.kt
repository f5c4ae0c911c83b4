package app.adconfig

import android.content.Context
import android.content.SharedPreferences
import app.widget.AppPreferences

/**
 * Ad switches. TaskHandler copies the remote config into the "Prefs" file; ads show only while
 * no purchase is recorded and the remote "adsEnable" flag (stored as "pref_ADS_ENABLED") is on.
 */
class AdsConfig(val context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs
    fun getPref() = prefs

    val isPremium: Boolean get() = AppPreferences(context).isPremium()

    @get:JvmName("isAdsEnabledValue")
    val isAdsEnabled: Boolean get() = !isPremium && prefs.getBoolean("pref_ADS_ENABLED", true)
    fun isAdsEnabled() = isAdsEnabled
    fun canShowAds() = isAdsEnabled
    fun shouldShowAds() = isAdsEnabled
    val isBannerEnabled: Boolean get() = isAdsEnabled
    fun isListAdEnabled() = isAdsEnabled

    /** Remote "ump", stored as "CONSENT_FLAG_PREF": whether the consent form is used. */
    val isConsentNeed: Boolean get() = prefs.getBoolean("CONSENT_FLAG_PREF", true)

    /**
     * Starts counting down to the next rate prompt: each start lowers
     * "pref_rateAppIntervalCounter" by one.
     */
    fun setRateAppIntervalCounter(count: Int) = prefs.edit().putInt("pref_rateAppIntervalCounter", count).apply()
    fun setRateAppCounter(count: Int) = setRateAppIntervalCounter(count)
    fun setRateAppInterval(interval: Int) = setRateAppIntervalCounter(interval)
    fun setFeedbackInterval(interval: Int) = setRateAppIntervalCounter(interval)
}
