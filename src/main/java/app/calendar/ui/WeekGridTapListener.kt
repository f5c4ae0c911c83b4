/*
 * Marks the tapped row of one day column with a colored image and fades it out after
 * highlightDuration. Tapping the highlight opens NewEventClickListener for that column and row.
 * Only one highlight is kept: selectedGridView holds it, and the next tap cancels its animation
 * and hides it.
 */
package app.calendar.ui

import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.calendar.viewutils.ViewUtils
import utils.CursorUtils
import calendar.agenda.planner.app.R

class WeekGridTapListener(
    private val weekView: CalendarFragment,
    container: RelativeLayout,
    private val column: Int,
) : GestureDetector.SimpleOnGestureListener() {
    private val container: ViewGroup = container

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (weekView.selectedGridView != null) {
            val currentAnimation = weekView.selectedGridView!!.animation
            currentAnimation?.cancel()
        }
        if (weekView.selectedGridView != null) {
            ViewUtils.hide(weekView.selectedGridView!!)
        }

        // Truncates the tap height to a row index; with rowHeight 60, y 150 gives row 2.
        val line = (event.y / weekView.rowHeight).toInt()
        val item = weekView.layoutInflater.inflate(
            R.layout.week_grid_item, null, false
        ) as ImageView
        container.addView(item)
        item.background = ColorDrawable(weekView.primaryColor)
        item.getLayoutParams().width = container.width
        item.getLayoutParams().height = weekView.rowHeight.toInt()
        // Shifts the item up by line / 2 using integer division, so row 5 at rowHeight 60 lands at
        // 298 rather than 300.
        item.y = line * weekView.rowHeight - line / 2
        ViewUtils.applyColorFilter(item, CursorUtils.getContrastColor(weekView.primaryColor))
        item.setOnClickListener(
            NewEventClickListener(weekView, column, line)
        )

        val handler = weekView.gridHandler
        // Drops every pending callback on gridHandler, including the previous highlight's fade,
        // before scheduling this one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(FadeOutRunnable(item, 0), weekView.highlightDuration)
        weekView.selectedGridView = item

        return super.onSingleTapUp(event)
    }
}
