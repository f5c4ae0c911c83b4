package com.dalvodex.card.nativead

import android.os.Parcelable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener
import d.b_2
import d.c_2

// Shared listener; kind 0 routes loaded native ads through CallerNativeAdRequest.
class CallbackListener(val kind: Int, val callback: (Any?) -> Unit) :
    NativeAd.OnNativeAdLoadedListener,OnSuccessListener<Any?>, c_2<b_2> {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Any kind other than 0 receives the ad directly.
        when(kind) {
            0 -> CallerNativeAdRequest.onNativeAdLoaded(callback, nativeAd)
            else -> callback.invoke(nativeAd)
        }

    }

    override fun onSuccess(o: Any?) {
        callback.invoke(o)

    }

    override fun a(result: b_2) {
        val data = result.c
        val images =
            if (data != null) {
                // The `!!` throws if a non-null result.c carries no "ImagePickerImages" list.
                data.getParcelableArrayListExtra<Parcelable>("ImagePickerImages")!!
            } else {
                // With no result.c, the callback still fires, with an empty list.
                ArrayList<Parcelable>()
            }
        callback.invoke(images)

    }

}
