package app.task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import calendar.model.RangeDayType
import calendar.model.WeekDay
import calendar.view.ItemBinder
import app.adapters.ItemViewHolder
import java.time.LocalDate

/** Binds week days to [DayViewHolder2] cells. */
class DayBinder(val adapter: TaskHolderFragment) : ItemBinder {

    override fun createViewHolder(view: View) = DayViewHolder2(adapter, view)

    override fun bind(holder: ItemViewHolder, data: Any) {
        val dayHolder = holder as DayViewHolder2
        val day = data as WeekDay
        // Holders are reused, so the day is stored on every bind; ClickHandler kind 1 reads it on
        // click.
        dayHolder.day = day
        val fragment = adapter
        val date: LocalDate = day.date
        val text: TextView = dayHolder.oneDayText
        val layout: LinearLayout = dayHolder.dayLayout
        val icon: AppCompatImageView = dayHolder.markIcon
        // Only RangeDate cells render as selected, the same cells that ClickHandler kind 1 lets
        // select.
        TaskHolderFragment.renderDay(fragment, date, text, layout, icon, isSelected = day.position == RangeDayType.RangeDate)
    }
}
