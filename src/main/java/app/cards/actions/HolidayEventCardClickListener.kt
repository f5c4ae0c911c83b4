/*
 * Builds an EasyStartActivity intent when the holiday event card is tapped and hands it to the
 * card's startScreenFromIntentWithFinish. Every launch is marked as coming from the home
 * notification and carries the event's startTS as event_occurrence_ts. The item branch adds
 * event_id and uses a different action, so the receiving screen opens that one event instead of
 * the list.
 */
package app.cards.actions

import android.content.Intent
import android.view.View
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.callSDK.card.HolidayEventCard
import com.example.easycalendar.models.Event

// Mode 0 opens the event list, any other mode opens the event itself
class HolidayEventCardClickListener(private val card: HolidayEventCard, private val event: Event, private val mode: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                Intent(card.getContext(), EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "SHORTCUT_OPEN_EVENT"
                    putExtra("event_occurrence_ts", event.startTS)
                    // NEW_TASK is needed for CLEAR_TASK to take effect, so the activity replaces
                    // any existing task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    card.startScreenFromIntentWithFinish(this)
                }
            }
            else -> {
                Intent(card.getContext(), EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    putExtra("event_id", event.id)
                    putExtra("event_occurrence_ts", event.startTS)
                    action = "SHORTCUT_OPEN_EVENT_ITEM"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    card.startScreenFromIntentWithFinish(this)
                }
            }
        }
    }
}
