/*
 * Holds the views of one month-calendar day cell, looked up once through its view binding, and
 * wires the cell's click to ClickHandler kind 0 so taps reach the fragment.
 */
package app.task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.OneDayBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer

class DayViewHolder(adapter: TaskHolderFragment, view: View) : ViewContainer(view) {
    val dayText: TextView
    /**
     * Assigned during binding; the click handler reads it, and a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay
    val dayLayout: LinearLayout
    val markIcon: AppCompatImageView
    init {
        val binding = OneDayBinding.bind(view)
        dayText = binding.exOneDayText
        dayLayout = binding.llDay
        markIcon = binding.ivMark
        view.setOnClickListener(ClickHandler(0, this, adapter))
    }
}
