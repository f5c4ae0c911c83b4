/*
 * Takes the result of an app-open ad load and records it on the shared AppOpenAdManager. On
 * success it stores the ad and its load time; on either outcome it clears the isLoadingAd flag.
 */
package com.example.easycalendar.ads

import android.content.Context
import app.ads.AppOpenAdManager
import com.example.easycalendar.activities.EasySplashActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(private val manager: AppOpenAdManager, private val context: Context) :
    AppOpenAd.AppOpenAdLoadCallback() {


    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoadingAd = false
        // Load time is kept as milliseconds since the epoch.
        manager.loadTime = Date().getTime()
    }


    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoadingAd = false
        loadAdError.message
        // Only a splash-screen context gets a follow-up, proceedToNext(true); other contexts just
        // see the flag cleared.
        if (context is EasySplashActivity) context.proceedToNext(true)
    }
}
