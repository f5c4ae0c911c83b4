/*
 * Process-wide holder of banner AdView instances, one slot per screen with a matching loaded flag,
 * plus helpers to size, attach and release them. Banners kept in these slots are passed to
 * showBanner, which swaps a placeholder for the banner or, given null, hides the banner area. The
 * delegated properties give two management screens their own names for the week and month slots,
 * so those screens share storage with the week and month views.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getShortClassName
import com.example.easycalendar.activities.EasyMainActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAds {
    var mainBannerAd: AdView? = null
    var mainBannerRequested: Boolean = false


    var eventBannerAd: AdView? = null
    var listBannerAd: AdView? = null
    var dayBannerAd: AdView? = null
    var weekBannerAd: AdView? = null
    var monthBannerAd: AdView? = null
    var noteBannerAd: AdView? = null
    var taskBannerAd: AdView? = null
    var settingsBannerAd: AdView? = null
    var dialogBannerAd: AdView? = null
    var extraBannerAd: AdView? = null

    /** EasyCalendarManageActivity's names for its slot (CalManageBannerListener). */
    var calManageBanner: AdView? by this::weekBannerAd
    /**
     * Like calManageBanner, this delegates to the week slot, so writing either name changes
     * weekBannerAd or weekBannerLoaded.
     */
    var calManageBannerLoaded: Boolean by this::weekBannerLoaded

    /** EasyTaskManageActivity's names for its slot (TaskManageBannerListener). */
    var taskAdView: AdView? by this::monthBannerAd
    /**
     * Like taskAdView, this delegates to the month slot, so it reads and writes monthBannerLoaded.
     */
    var taskManageBannerKey: Boolean by this::monthBannerLoaded

    var mainBannerLoaded = false
    var listBannerLoaded = false
    var taskBannerLoaded = false
    var noteBannerLoaded = false
    var eventBannerLoaded = false
    var weekBannerLoaded = false
    var monthBannerLoaded = false
    var settingsBannerLoaded = false
    var dayBannerLoaded = false
    var dialogBannerLoaded = false
    var extraBannerLoaded = false


    fun onBannerLoadFailed(activity: Activity, e: LoadAdError) {
        activity.localClassName.replace(activity.packageName, "")
        val responseInfo = e.responseInfo
        val errorCode = e.code
        val errorMessage = e.message

        "Ad failed to load: $errorMessage (Code: $errorCode) responseInfo :${responseInfo.toString()}"
    }

    fun logBannerScreenView(activity: Activity) {
        activity.localClassName.replace(activity.packageName, "")

    }


    // Anchored adaptive banner size for the full screen width.
    fun getAdaptiveBannerSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Pixels are divided by density to get dp, the width unit the adaptive size call takes;
        // e.g. 1080 px at density 2.625 gives 411 dp after truncation.
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, adWidth,
        )
    }


    /**
     * Returns without logging or changing views when the activity is finishing or destroyed.
     */
    fun showBanner(activity: Activity, holderViewGroup: ViewGroup, adView: AdView?) {
        if (activity.isDestroyed || activity.isFinishing) return

        if (adView != null) {

            getAgendaHelper(activity).logEvent(
                "app_banner_created",
                getShortClassName(activity)
            )
            getAgendaHelper(activity).logEvent(
                "app_ad_banner_shown",
                getShortClassName(activity)
            )
            // Replace the shimmer placeholder with the banner.
            val shrimmerView = holderViewGroup.getChildAt(0)
            // Swaps only when the first child is the placeholder tagged shrimmer; otherwise the
            // holder is left as it is and the banner is only resumed.
            if (shrimmerView.tag != null && shrimmerView.tag.toString() == "shrimmer") {
                // A view can have only one parent, and a cached banner may still be attached to an
                // earlier layout, so addView would throw IllegalStateException without this
                // removal.
                val pView = adView.parent
                if (pView != null) {
                    (pView as ViewGroup).removeView(adView)
                }
                holderViewGroup.removeAllViews()
                holderViewGroup.addView(adView) // adding new banner view
            }

            adView.resume()

        } else {
            getAgendaHelper(activity).logEvent("app_banner_created", getShortClassName(activity))
            getAgendaHelper(activity).logEvent("app_ad_banner_failed", getShortClassName(activity))
            // With no banner, the holder is emptied and its parent hidden, and the main screen's
            // floating button margin is reset to 0.
            holderViewGroup.removeAllViews()
            holderViewGroup.parent.let { parentLayout ->
                (parentLayout as View).visibility = View.GONE
                if (activity is EasyMainActivity ) {
                    activity.updateFabMargin(0)
                }
            }

        }


    }

    /**
     * Destroys the listed banners and clears their slots; only the main banner is detached from
     * its parent first.
     */
    fun destroyBanners() {
        listBannerAd?.destroy();  listBannerAd = null
        dayBannerAd?.destroy();   dayBannerAd = null
        weekBannerAd?.destroy();  weekBannerAd = null
        monthBannerAd?.destroy(); monthBannerAd = null
        taskBannerAd?.destroy();  taskBannerAd = null
        noteBannerAd?.destroy();  noteBannerAd = null
        settingsBannerAd?.destroy();  settingsBannerAd = null
        dialogBannerAd?.destroy();   dialogBannerAd = null
        eventBannerAd?.destroy();   eventBannerAd = null

        mainBannerAd?.let {
             val parent = it.parent as? ViewGroup
             parent?.removeView(it)
            it.destroy()
            mainBannerAd = null
        }
    }


}
