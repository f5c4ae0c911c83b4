package com.example.easycalendar.ads

import app.ads.InterstitialAdHelper
import app.calendar.viewutils.d_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Runs the action behind a shown interstitial once it closes or fails to show. */
class InterAdCallback(private val action: () -> Unit) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        d_2.h = true
    }

    override fun onAdDismissedFullScreenContent() {
        InterstitialAdHelper.interstitialAd = null
        action()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InterstitialAdHelper.interstitialAd = null
        action()
    }
}
