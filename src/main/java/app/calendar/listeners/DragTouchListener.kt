package app.calendar.listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Kind 1: touching a sub-task's drag handle starts dragging its row. */
class DragTouchListener(private val holder: ChecklistRowHolder, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind == 1 && event.actionMasked == MotionEvent.ACTION_DOWN) holder.adapter.subTaskListView.touchHelper.startDrag(holder)
        return false
    }
}
