package app.ads

import android.app.Activity
import com.example.easycalendar.ads.InterAdCallback

/** Shows the interstitial InterstitialAdHelper holds, then runs the action; with none held, runs it at once. */
object AdDisplayer {
    fun show(activity: Activity, action: () -> Unit) {
        val ad = InterstitialAdHelper.interstitialAd
        if (ad == null) {
            action()
            return
        }
        ad.fullScreenContentCallback = InterAdCallback(action)
        ad.show(activity)
    }
}
