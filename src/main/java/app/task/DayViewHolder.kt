package app.task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.MultiLayoutBinding
import calendar.model.CalendarDay
import app.adapters.ItemViewHolder

class DayViewHolder(adapter: TaskHolderFragment, view: View) : ItemViewHolder(view) {
    val dayText: TextView
    /**
     * Set by the binder before any click; ClickHandler kind 0 reads it and throws if it is still
     * unset.
     */
    lateinit var day: CalendarDay
    val dayLayout: LinearLayout
    val markIcon: AppCompatImageView
    init {
        val binding = MultiLayoutBinding.bindExOneDay(view)
        val text = binding.exOneDayText as TextView
        dayText = text
        val layout = binding.llDay as LinearLayout
        dayLayout = layout
        val icon = binding.ivMark as AppCompatImageView
        markIcon = icon
        view.setOnClickListener(ClickHandler(0, this, adapter))
    }
}
