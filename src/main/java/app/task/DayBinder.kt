/*
 * Implements the week calendar's binder interface. create builds a DayViewHolder2 for each cell
 * view. bind stores the week day on the holder and delegates all drawing to the fragment's shared
 * renderDay helper.
 */
package app.task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.view.WeekDayBinder
import java.time.LocalDate

/** Binds week days to [DayViewHolder2] cells. */
class DayBinder(val adapter: TaskHolderFragment) : WeekDayBinder<DayViewHolder2> {

    override fun create(view: View) = DayViewHolder2(adapter, view)

    override fun bind(container: DayViewHolder2, data: WeekDay) {
        val dayHolder = container
        val day = data
        // The holder keeps the day so its click listener can later read the date and position.
        dayHolder.day = day
        val fragment = adapter
        val date: LocalDate = day.date
        val text: TextView = dayHolder.oneDayText
        val layout: LinearLayout = dayHolder.dayLayout
        val icon: AppCompatImageView = dayHolder.markIcon
        // The last argument flags whether the day lies in the calendar's range; out-of-range days
        // are still rendered, not skipped.
        TaskHolderFragment.renderDay(fragment, date, text, layout, icon, day.position == WeekDayPosition.RangeDate)
    }
}
