/*
 * Implements MeasurementFutures by forwarding each operation to a PlatformMeasurementManager.
 * getApiStatus, registerSource and registerTrigger each pass the delegate call as a lambda to
 * CalendarUtils.startScope and return what ThemeColors.toFuture makes of the result.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import c9.b_2
import ce.e0_2
import ce.r0_2
import app.calendar.viewutils.d_2
import app.calendar.coroutines4.CalendarUtils
import f2.DeletionRequest
import f2.PlatformMeasurementManager
import f2.WebSourceRequest
import f2.WebTriggerRequest
import theme.ThemeColors

class MeasurementImpl(
    delegate: PlatformMeasurementManager
) : MeasurementFutures() {

    /**
     * Held under the d_2 type; the overrides call its B, P and Q.
     */
    private val delegate: d_2 = delegate

    override fun getApiStatus(): b_2<*> {
        return ThemeColors.toFuture(
            CalendarUtils.startScope(e0_2.a(r0_2.a), null, { delegate.B() }, 3)
        )
    }

    override fun registerSource(attributionSource: Uri, userInteractionEvent: InputEvent?): b_2<*> {
        // Both arguments are captured in the lambda; a null userInteractionEvent is passed on
        // unchanged.
        return ThemeColors.toFuture(
            CalendarUtils.startScope(e0_2.a(r0_2.a), null, { delegate.P(attributionSource, userInteractionEvent) }, 3)
        )
    }

    override fun registerTrigger(trigger: Uri): b_2<*> {
        return ThemeColors.toFuture(
            CalendarUtils.startScope(e0_2.a(r0_2.a), null, { delegate.Q(trigger) }, 3)
        )
    }

    fun registerWebSource(request: WebSourceRequest): b_2<*> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): b_2<*> {
        throw NullPointerException()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): b_2<*> {
        throw NullPointerException()
    }
}
