/*
 * Accepts drags over one day column and, on drop, moves the dragged event to that column's day.
 * Only plain-text clips are accepted. The clip text is parsed into the event's id and time range.
 * The drop's y position becomes an hour, and CalendarFragment.moveEvent is run inside
 * launchInScope with this column's day offset.
 */
package app.calendar.ui

import android.content.ClipDescription
import android.view.DragEvent
import android.view.View
import app.calendar.actions.launchInScope

    class DayDragListener(private val dayOffset: Int, private val fragment: CalendarFragment) : View.OnDragListener {
    override fun onDrag(view: View, dragEvent: DragEvent) = when (dragEvent.action) {
        DragEvent.ACTION_DRAG_STARTED -> {
            dragEvent.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
        }

        DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_ENDED, DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_LOCATION -> {
            true
        }

        DragEvent.ACTION_DROP -> {
            try {
                val item = dragEvent.clipData.getItemAt(0)
                // the clip text holds the event id, start and end timestamps separated by ';'
                val dragData = item.text.toString().split(";").map { it.toLong() }
                val eventId = dragData[0]
                val eventStartTS = dragData[1]
                val eventEndTS = dragData[2]
                // Minutes from the top of the column, truncated. For example, y = 900 with
                // minuteHeight 1.5 gives 600 minutes, so the hour passed below is 600 / 60 = 10.
                val dragOffset = (dragEvent.y / fragment.minuteHeight).toInt()
                launchInScope {
                    fragment.moveEvent(eventId, dayOffset, dragOffset / 60, eventStartTS, eventEndTS)
                }
                true
            } catch (e: Exception) {
                // A clip with fewer than three fields or a non-numeric field throws here, and the
                // drop is rejected.
                false
            }
        }
        else -> false
    }
}
