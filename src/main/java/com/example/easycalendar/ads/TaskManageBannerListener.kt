/*
 * Handles load events for the banner tracked by BannerAds' monthBanner fields. Both outcomes first
 * set monthBannerLoaded to false and then call BannerAds.showBanner for this container. Clicks set
 * d_2.h to true.
 */
package com.example.easycalendar.ads

import android.app.Activity
import android.widget.FrameLayout
import app.ads.BannerAds
import app.calendar.viewutils.d_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class TaskManageBannerListener(
    private val activity: Activity,
    private val container: FrameLayout,
    private val adView: AdView?
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        d_2.h = true
    }

    override fun onAdLoaded() {
        BannerAds.monthBannerLoaded = false
        BannerAds.showBanner(activity, container, adView)
        // Screen-view logging happens only on a successful load, and only after the banner has
        // been passed to showBanner.
        BannerAds.logBannerScreenView(activity)
    }


    override fun onAdFailedToLoad(adError: LoadAdError) {
        BannerAds.monthBannerLoaded = false

        BannerAds.onBannerLoadFailed(activity, adError)
        BannerAds.monthBannerAd = null
        // On failure the error goes to onBannerLoadFailed, monthBannerAd is cleared, and
        // showBanner gets null rather than the AdView.
        BannerAds.showBanner(activity, container, null)
    }
}
