/*
 * Binds the cells of the month calendar view for a TaskHolderFragment. Each new cell view gets a
 * DayViewHolder tied to the fragment. On bind, the holder keeps the CalendarDay, and drawing is
 * handed to TaskHolderFragment.renderDay with the holder's views. A flag tells renderDay whether
 * the date belongs to the displayed month.
 */
package app.task

import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder

class MonthCalendarDayBinder(private val fragment: TaskHolderFragment) : MonthDayBinder<DayViewHolder> {
    override fun create(view: View): DayViewHolder {
        return DayViewHolder(fragment,view)
    }

    override fun bind(container: DayViewHolder, data: CalendarDay) {
        // The bound day is stored on the holder, so the holder can refer to the same date later.
        container.day = data
        val textView = container.dayText
        val layout = container.dayLayout
        val marker = container.markIcon
        val date = data.date

        // The last argument is false for the days from the previous and next months that fill out
        // the grid.
        TaskHolderFragment.renderDay(
            fragment,
            date,
            textView,
            layout,
            marker,
            data.position == DayPosition.MonthDate
        )
    }
}
