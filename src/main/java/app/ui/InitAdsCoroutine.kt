/*
 * Initializes the Mobile Ads SDK with an AdsInitListener. It then posts androidx.activity.d_2 with
 * argument 16 to the UI thread of the start activity.
 */
package app.ui

import android.app.Activity
import com.example.easycalendar.activities.EasyStartActivity
import com.google.android.gms.ads.MobileAds

class InitAdsCoroutine : suspend (Any?) -> Unit {
    val activity: EasyStartActivity

    constructor(activity: EasyStartActivity) {
        this.activity = activity
    }

    override suspend fun invoke(scope: Any?) {
        val listener = AdsInitListener()
        val act: Activity = activity
        MobileAds.initialize(act, listener)
        act.runOnUiThread(androidx.activity.d_2(act, 16))
    }
}
