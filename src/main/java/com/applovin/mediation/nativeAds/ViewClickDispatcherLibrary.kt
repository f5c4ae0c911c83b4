package com.applovin.mediation.nativeAds

import android.view.View
import com.google.android.material.datepicker.l_2

/**
 * The library branches of [ViewClickDispatcher], not built: type 0 is the ad SDK's native-ad view
 * click, and the last branch (any type past 28) the date picker's internal dialog.
 */
internal fun viewClickDispatcherLibraryBranches(target: Any, type: Int, view: View?) {
        when (type) {
            0 -> {
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }

            else -> {
                val dialog = target as l_2

                dialog.j()
                throw NullPointerException()
            }
        }
}
