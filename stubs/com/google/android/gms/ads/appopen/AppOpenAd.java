// Stand-in for the Google Mobile Ads SDK (not rebuilt here): ads never fill.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

/** An app-open ad. None is ever made: every load fails, reported on the main looper. */
public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
            callback.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad server here (ad unit " + adUnitId + ")", null)));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(@NotNull Activity activity);

    /** Hears how an app-open ad load ended. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(@NotNull AppOpenAd ad) {
        }

        public void onAdFailedToLoad(@NotNull LoadAdError error) {
        }
    }
}
