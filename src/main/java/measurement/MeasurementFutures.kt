/*
 * Declares the measurement operations, each returning a b_2, and a factory that wraps a
 * PlatformMeasurementManager in MeasurementImpl.
 */
package measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import c9.b_2
import f2.PlatformMeasurementManager
import theme.ThemeColors

abstract class MeasurementFutures {
    abstract fun getApiStatus(): b_2<*>

    abstract fun registerSource(attributionSource: Uri, userInteractionEvent: InputEvent?): b_2<*>

    abstract fun registerTrigger(trigger: Uri): b_2<*>

    companion object {
        @JvmStatic
        fun getInstance(context: Context): MeasurementImpl? {
            ThemeColors.getApiVersion()
            // Version 5 or higher builds the manager; at 4 the let below is skipped and
            // getInstance returns null, so callers must handle null.
            val version = if (ThemeColors.getApiVersion() >= 5) {
                PlatformMeasurementManager(context)
            } else {
                null
            }
            return version?.let {
                MeasurementImpl(it)
            }
        }
    }
}
