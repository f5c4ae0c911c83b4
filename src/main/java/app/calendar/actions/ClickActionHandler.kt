package app.calendar.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.calendar.ui.CalendarFragment
import app.ui.binding.ColorPickerDialogBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event

/**
 * Long-click dispatch on actionType: 0 copies text, 1 starts an event drag, anything else shows an
 * image preview. target and payload must have the types each branch casts to, or the cast throws.
 * The image preview is the image picker's own code (ClickActionHandlerLibrary.kt, not built).
 */
class ClickActionHandler(
    private val actionType: Int,
    private val target: Any,
    private val payload: Any
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (actionType) {
            0 -> {// copy the hex code to the clipboard
                val row = target as ColorPickerDialogBinding
                val textToCopy = payload as String
                val context = row.root.context
                val clipData =
                    ClipData.newPlainText(context.getString(R.string.easy_calendar), textToCopy)
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(clipData)
                context.showMessage(
                    0,
                    String.format(
                        context.getString(R.string.value_copied_to_clipboard_show),
                        textToCopy
                    )
                )
                true
            }
            1 -> {// start dragging the event
                val calendarFragment = target as CalendarFragment
                val event = payload as Event

                // Stored on the fragment before the drag begins.
                calendarFragment.draggedView = view

                val shadowBuilder = View.DragShadowBuilder(view)
                // Payload is "id;startTS;endTS", e.g. event 7 from 100 to 200 gives "7;100;200".
                // Readers must split on ';' in this order.
                val dragData = ClipData.newPlainText(
                    calendarFragment.clipLabel,
                    "${event.id};${event.startTS};${event.endTS}"
                )
                // Flags 0 keep the drag inside this app's windows. No local state is passed.
                view.startDragAndDrop(dragData, shadowBuilder, null, 0)
                true
            }
            else -> false
        }
    }
}
