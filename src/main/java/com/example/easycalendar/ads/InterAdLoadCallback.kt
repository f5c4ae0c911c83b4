package com.example.easycalendar.ads

import app.callbacks.DispatchCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Hands the loaded interstitial, or null when none loaded, to the InterstitialAdHelper step (DispatchCallback 6). */
class InterAdLoadCallback(private val callback: DispatchCallback) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        callback.invoke(ad)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        callback.invoke(null)
    }
}
