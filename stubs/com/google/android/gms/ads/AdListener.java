// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads;

import org.jetbrains.annotations.NotNull;

/** Hears about a banner's or native ad's load; with no ads, only onAdFailedToLoad is ever called. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NotNull LoadAdError error) {
    }
}
