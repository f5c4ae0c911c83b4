package app.ads

import android.app.Activity
import android.view.ViewGroup

/**
 * Called as a screen is destroyed: the banners BannerAds keeps for the next visit are taken out of
 * that screen's views, so they hold no destroyed view tree.
 */
fun pauseAds(activity: Activity) {
    with(BannerAds) {
        listOf(mainBannerAd, eventBannerAd, listBannerAd, dayBannerAd, weekBannerAd, monthBannerAd, noteBannerAd,
            taskBannerAd, settingsBannerAd, dialogBannerAd, extraBannerAd)
    }.forEach { adView ->
        val parent = adView?.parent as? ViewGroup
        if (parent != null && parent.rootView === activity.window?.peekDecorView()) parent.removeView(adView)
    }
}

@JvmName("pauseAdsOf")
fun Activity.pauseAds() = pauseAds(this)
