/*
 * Highlights a calendar drop target while a drag hovers over it. Only the view the fragment
 * currently exposes as dropTargetView takes part in a drag. The highlight is shown on enter and
 * hidden again either on a drop or when the drag ends without success.
 */
package app.calendar.ui

import android.view.DragEvent
import android.view.View
import app.calendar.viewutils.hide
import app.calendar.viewutils.show

    class HighlightDragListener(private val fragment: CalendarFragment) : View.OnDragListener {
        override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
            return when (dragEvent.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    // Every other view returns false and so opts out of the rest of this drag.
                    fragment.dropTargetView == view
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    view.show() //highlight the drop target
                    false
                }
                DragEvent.ACTION_DROP -> {
                    view.hide() //clear highlight on drop
                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // A false result means the drag ended without a successful drop. In that case
                    // no ACTION_DROP arrived here to clear the highlight.
                    if (!dragEvent.result) {
                        view.hide() //clear highlight on drop failure
                    }
                    true
                }
                else -> false
            }
        }
    }
