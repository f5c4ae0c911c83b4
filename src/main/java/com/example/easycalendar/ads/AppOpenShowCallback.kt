/*
 * Handles the full-screen events of an app-open ad owned by AppOpenAdManager. Whether the ad is
 * dismissed or fails to show, it clears the stored ad and the isShowingAd flag and only then calls
 * close() on the ActivityCloseCallback. That way the manager is reset before the caller continues.
 * A click sets d_2.h to true.
 */
package com.example.easycalendar.ads

import app.ads.AppOpenAdManager
import app.ui.ActivityCloseCallback
import app.calendar.viewutils.d_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenShowCallback(
    private val manager: AppOpenAdManager,
    private val callback: ActivityCloseCallback
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        d_2.h = true
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        callback.close()
    }


    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowingAd = false
        adError.message
        callback.close()
    }

    override fun onAdShowedFullScreenContent() {}
}
