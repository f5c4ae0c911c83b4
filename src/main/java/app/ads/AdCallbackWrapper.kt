/*
 * Adapts a no-argument callback into a one-argument function: type 0 stores the event as
 * NativeAds.eventListNativeAd before running the callback, and any other type first casts the
 * event to Number, so null or non-numeric input throws before the callback runs.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.functions.Function1

class AdCallbackWrapper(val callbackType: Int, val callback: () -> Unit) :
    Function1<Any?, Any> {

    override fun invoke(adEvent: Any?): Any = with(callback) {
        when (callbackType) {
            0->{
                NativeAds.eventListNativeAd =  adEvent as NativeAd?
                invoke()
            }
            1 -> {
                (adEvent as Number).toLong()
                when (callbackType) {
                    1 -> invoke()
                    else -> invoke()
                }
            }
            else -> {
                (adEvent as Number).toLong()
                when (callbackType) {
                    1 -> invoke()
                    else -> invoke()
                }
            }
        }
    }
}
