/*
 * Loads native ads and keeps them in process-wide fields. For the event list,
 * refreshEventListNativeAd throttles requests using isNativeAdLoading and lastNativeLoadTime, and
 * loadEventListNativeAd starts the load. The AdCallbackWrapper stores the ad in eventListNativeAd
 * and then copies it into nativeAdCache, and eventListAdDone clears the loading flag and stamps
 * the time. The three-argument loadNativeAd is separate and hands the ad, or null, to a caller's
 * function.
 */
package app.ads

import android.content.Context
import app.calendar.actions.getAdsHelper
import app.calendar.viewutils.ViewUtils
import calendar.agenda.planner.app.R
import com.dalvodex.card.nativead.CallbackListener
import com.example.easycalendar.ads.AdmobNativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.Date

object NativeAds {

    var nativeAd: NativeAd? = null
    var nativeAdCache: NativeAd?=null
    var eventListNativeAd:NativeAd?=null
    var lastNativeLoadTime: Date? = null
    /**
     * True from the start of an event-list load until eventListAdDone; refreshEventListNativeAd
     * does nothing meanwhile.
     */
    var isNativeAdLoading: Boolean = false


    fun loadEventListNativeAd(context: Context){
        if (ViewUtils.isActivityUsable(context) &&  getAdsHelper(context).isAdsEnabled() ) {
            val videoOptions = VideoOptions.Builder()
                .setClickToExpandRequested(true)
                .setStartMuted(true)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                .build()

            val adId = if (ViewUtils.isEuRegion(context)) context.getString(R.string.event_list_native_1) else context.getString(R.string.event_list_native_2)
            val adLoader = AdLoader.Builder(
                context,
                adId
            )
                .forNativeAd { eventListAdLoaded(it) }
                .withAdListener(AdmobNativeAdListener { _, _ -> eventListAdDone() })
                .withNativeAdOptions(adOptions)
                .build()

            // Set just before loadAd so a refresh during the load returns at once.
            isNativeAdLoading = true
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            // When ads can't load, the cache is cleared and lastNativeLoadTime is left as it was.
            nativeAdCache = null
        }

    }



    /** The loaded event-list ad becomes the one list rows show. */
    private val eventListAdLoaded = AdCallbackWrapper(0) {
        // The wrapper, created with type 0, has already stored the loaded ad in eventListNativeAd
        // before this block runs.
        nativeAdCache = eventListNativeAd
        eventListAdDone()
    }

    /** A load ended, with or without an ad: the next refresh is throttled from now. */
    private fun eventListAdDone() {
        isNativeAdLoading = false
        lastNativeLoadTime = Date()
    }

    /** A list that keeps an ad row asks for the event-list ad. */
    fun loadNativeAd(context: Context) = refreshEventListNativeAd(context)

    fun loadNativeAd(context: Context, adUnitId: String, predicate: (Any?) -> Unit) {
        if (ViewUtils.isActivityUsable(context) &&  getAdsHelper(context).isAdsEnabled() ) {

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(
                    VideoOptions.Builder()
                        .setClickToExpandRequested(true)
                        .setStartMuted(true)
                        .build()
                )

            // The same predicate gets the native ad through CallbackListener and through the ad
            // listener's second argument.
            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd(CallbackListener(2, predicate))
                .withAdListener(AdmobNativeAdListener { _, ad -> predicate(ad) })
                .withNativeAdOptions(adOptions.build())
                .build()

            val request = AdRequest.Builder().build()
            adLoader.loadAd(request)
        }else{
            // Called synchronously with null when ads are off or the context isn't usable.
            predicate.invoke(null)
        }

    }

    /**
     * isNativeAdLoading and lastNativeLoadTime are not reset, so the refresh throttle still
     * applies afterwards.
     */
    fun destroyNativeAds() {
        nativeAd?.destroy()
        nativeAd = null
        nativeAdCache?.destroy()
        nativeAdCache = null
        eventListNativeAd?.destroy()
        eventListNativeAd = null

    }

    /**
     * Loads at once if no load has finished yet; otherwise waits for the
     * pref_eventListNativeRefreshTime interval in milliseconds, default 30000. E.g. a load ending
     * at t=0 makes a call at 20000 ms return and one at 31000 ms load again.
     */
    fun refreshEventListNativeAd(context: Context) {
        if( isNativeAdLoading) return
         if (lastNativeLoadTime == null) {
            loadEventListNativeAd(context)
      } else {
             val currentTime = Date().time
             lastNativeLoadTime?.let { lastTime ->
                 val timeDiff: Long = currentTime - lastTime.time
                 val eventListNativeRefreshTime = getAdsHelper(context).prefs.getInt("pref_eventListNativeRefreshTime", 30_000)
                 if (timeDiff >= eventListNativeRefreshTime) {
                     loadEventListNativeAd(context)
                 }
             }

         }
     }
}
