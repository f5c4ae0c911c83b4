package app.ads

import android.app.Application
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * The app-open ad of the process: AdsApplication.loadAppOpenAd starts a load (AppOpenLoadCallback
 * stores the ad and its load time) and showAppOpenAd shows it (AppOpenShowCallback drops it).
 */
class AppOpenAdManager(val application: Application) {
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false

    /** When appOpenAd was loaded, in epoch milliseconds. */
    var loadTime: Long = 0L

    /** An ad is held and is younger than four hours, after which an app-open ad expires. */
    @get:JvmName("isAdAvailableValue")
    val isAdAvailable: Boolean
        get() = appOpenAd != null && Date().time - loadTime < 4 * 3_600_000L
    fun isAdAvailable() = isAdAvailable
}
