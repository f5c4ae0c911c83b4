package startup

import android.app.Activity
import com.google.android.gms.ads.MobileAds

/** Starts the ads SDK for a splash screen and runs [onReady] on the main thread once it is up. */
object AdInitializer {
    @JvmStatic
    fun initialize(activity: Activity, onReady: () -> Unit) {
        MobileAds.initialize(activity) { activity.runOnUiThread { onReady() } }
    }
}
