// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

/** Hears how an interstitial load ended. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(@NotNull InterstitialAd ad) {
    }

    public void onAdFailedToLoad(@NotNull LoadAdError error) {
    }
}
