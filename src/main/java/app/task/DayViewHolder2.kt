/*
 * Holds the views of one calendar day cell, bound once from the item view, and sends taps anywhere
 * on the cell to a ClickHandler tied to the hosting fragment.
 */
package app.task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.OneDayBinding
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.ViewContainer

class DayViewHolder2(
    activity: TaskHolderFragment,
    itemView: View
) : ViewContainer(itemView) {
    private val oneDayBinding: OneDayBinding = OneDayBinding.bind(itemView)
    val oneDayText = oneDayBinding.exOneDayText as TextView
    val dayLayout = oneDayBinding.llDay as LinearLayout
    val markIcon = oneDayBinding.ivMark as AppCompatImageView

    /** Set by [DayBinder] on every bind; ClickHandler kind 1 reads it on click. */
    lateinit var day: WeekDay

    init {
        // The listener is attached once per container and is reused for every day shown in it, so
        // it must read [day] at click time instead of holding a day of its own.
        itemView.setOnClickListener(ClickHandler(1, this, activity))
    }
}
