package com.dalvodex.card.nativead

import android.os.Parcelable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Shared listener; kind 0 routes loaded native ads through CallerNativeAdRequest.
class CallbackListener(val kind: Int, val callback: (Any?) -> Unit) :
    NativeAd.OnNativeAdLoadedListener,OnSuccessListener<Any?>, ActivityResultCallback<ActivityResult> {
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

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        val images =
            if (data != null) {
                // The `!!` throws if a non-null result.data carries no "ImagePickerImages" list.
                data.getParcelableArrayListExtra<Parcelable>("ImagePickerImages")!!
            } else {
                // With no result.data, the callback still fires, with an empty list.
                ArrayList<Parcelable>()
            }
        callback.invoke(images)

    }

}
