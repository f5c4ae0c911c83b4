package com.dalvodex.card.nativead

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads one native ad for the after-call screen. The callback gets the ad, or null when none
 * could be loaded; the screen shows itself either way.
 */
object CallerNativeAdRequest {

    @JvmStatic
    fun loadNativeAd(context: Context, adUnitId: String, callback: (Any?) -> Unit) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { onNativeAdLoaded(callback, it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    callback(null)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun onNativeAdLoaded(callback: (Any?) -> Unit, nativeAd: NativeAd) {
        callback(nativeAd)
    }
}
