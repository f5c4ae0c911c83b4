/*
 * Adapts a two-argument ad callback to the holiday screen by casting its arguments to (Boolean,
 * NativeAd?) and calling showNativeAd. Only caseIndex picks the flag: 0 passes true and any other
 * value passes false.
 */
package app.ui

import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.google.android.gms.ads.nativead.NativeAd

class HolidayNativeAdCallback(
    private val activity: EasyAddHolidayActivity,
    private val caseIndex: Int
) : (Any, Any?) -> Unit {
    override fun invoke(
        p1: Any,
        p2: Any?
    ) {
        return when (caseIndex) {
            // A p1 that is not a Boolean, or a non-null p2 that is not a NativeAd, makes the cast
            // throw ClassCastException.
            0 -> onInvokeCase0(activity, p1 as Boolean, (p2 as NativeAd?))
            else -> onInvokeCase1(activity, p1 as Boolean, (p2 as NativeAd?))
        }
    }

    /**
     * Both helpers check caseIndex again, so either route gives the same call.
     */
    fun onInvokeCase0(activity: EasyAddHolidayActivity, p1: Boolean, nativeAd: NativeAd?) {
        when (caseIndex) {
            0 -> activity.showNativeAd(nativeAd, true)
            else -> activity.showNativeAd(nativeAd, false)
        }
    }

    fun onInvokeCase1(activity: EasyAddHolidayActivity, p1: Boolean, nativeAd: NativeAd?) {
        when (caseIndex) {
            0 -> activity.showNativeAd(nativeAd, true)
            else -> activity.showNativeAd(nativeAd, false)
        }
    }
}
