// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads;

import org.jetbrains.annotations.NotNull;

/** Hears about a full-screen ad being shown; never called, as no full-screen ad ever loads. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
