/*
 * Click listener for a task card that opens EasyStartActivity for the given event. Mode 0 sends a
 * task shortcut carrying only the occurrence start time, and any other mode also passes the event
 * id so that single item is opened.
 */
package app.cards.actions

import android.content.Intent
import android.view.View
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.callSDK.card.TaskCard
import com.example.easycalendar.models.Event

class TaskCardShortcutListener(
    private val view: TaskCard,
    private val event: Event,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(mode){
            0 -> {
                val openOverdueIntent = Intent(view.context, EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "SHORTCUT_OPEN_TASK"
                    // Both branches send the event's startTS under the same key, and only the item
                    // branch adds event_id.
                    putExtra("event_occurrence_ts", event.startTS)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                view.startScreenFromIntentWithFinish(openOverdueIntent)

            }

            else -> {
                val openActionIntent = Intent(view.context, EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    putExtra("event_id", event.id)
                    putExtra("event_occurrence_ts", event.startTS)
                    action = "SHORTCUT_OPEN_TASK_ITEM"
                    // As with the memo shortcuts, the new task replaces any existing one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                view.startScreenFromIntentWithFinish(openActionIntent)
            }
        }

    }


}
