/*
 * Handles load events for the splash-screen banner tracked by BannerAds' mainBanner fields, and
 * reports the result to a CallbackLambda. Both outcomes set mainBannerLoaded to false and call
 * showBanner before invoking the callback. So the splash screen hears the outcome only once the
 * container has been updated. Clicks set d_2.h to true.
 */
package com.example.easycalendar.ads

import android.widget.FrameLayout
import app.ads.BannerAds
import app.calendar.callbacks2.CallbackLambda
import app.calendar.viewutils.d_2
import com.example.easycalendar.activities.EasySplashActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class SplashBannerListener(
    private val activity: EasySplashActivity,
    private val container: FrameLayout,
    private val callback: CallbackLambda,
    private val adView: AdView?
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        d_2.h = true
    }

    override fun onAdLoaded() {
        BannerAds.mainBannerLoaded = false
        BannerAds.showBanner(activity, container, adView)
        BannerAds.logBannerScreenView(activity)
        // The callback gets true only after the banner is shown and logged.
        callback.invoke(true)
    }


    override fun onAdFailedToLoad(adError: LoadAdError) {
        BannerAds.mainBannerLoaded = false

        BannerAds.onBannerLoadFailed(activity, adError)
        BannerAds.mainBannerAd = null
        BannerAds.showBanner(activity, container, null)
        // On failure mainBannerAd is cleared and showBanner gets null; only then does the callback
        // receive false.
        callback.invoke(false)
    }
}
