package app.task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.OneDayBinding
import calendar.model.WeekDay
import app.adapters.ItemViewHolder

class DayViewHolder2(
    activity: DayAdapter,
    itemView: View
) : ItemViewHolder(itemView) {
    private val oneDayBinding: OneDayBinding = OneDayBinding.bind(itemView)
    val oneDayText = oneDayBinding.exOneDayText as TextView
    val dayLayout = oneDayBinding.llDay as LinearLayout
    val markIcon = oneDayBinding.ivMark as AppCompatImageView

    var clickListener: WeekDay? = null

    init {
        // A click anywhere on the row goes to the handler with mode 1, this holder and the
        // adapter.
        itemView.setOnClickListener(ClickHandler(1, this, activity))
    }
}
