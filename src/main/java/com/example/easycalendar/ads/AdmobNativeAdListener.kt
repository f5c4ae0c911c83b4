/*
 * Reports native-ad load failures to the callback as (false, null), and sets d_2.h to true when
 * the ad is clicked.
 */
package com.example.easycalendar.ads

import app.calendar.viewutils.d_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdmobNativeAdListener(private val callback: (loaded: Boolean, ad: Any?) -> Unit) : AdListener() {


    override fun onAdClicked() {
        super.onAdClicked()
        d_2.h = true
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        callback(false, null)
    }

}
