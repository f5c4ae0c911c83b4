/*
 * Handles a tap on one day cell of a month view. It first reports the day to the wrapper's
 * callback. If the wrapper marks selected days, it then stores the tap point on the inner month
 * view and redraws that view.
 */
package app.calendar.listeners

import android.graphics.Point
import android.view.View
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.views.CustomMonthView
import com.example.easycalendar.views.CustomMonthViewWrapper

class DayClickListener(
    private val view: CustomMonthViewWrapper,
    private val day: DayMonthly,
    private val x: Int,
    private val y: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.dayClickCallback?.invoke(day)

        if (view.markSelectedDay) {
            // The cast throws if the binding holds any view other than a CustomMonthView.
            val viewWrapper = view.binding.view as CustomMonthView
            with(viewWrapper) {
                selectedDayClickCoords = Point(this@DayClickListener.x, this@DayClickListener.y)
                invalidate()
            }
        }
    }
}
