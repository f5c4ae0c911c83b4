/*
 * Fills an alarm detail view with one event's title, time range, description and type label, then
 * wires its buttons and layouts to FullAlarmClickListener instances. The event type is fetched on
 * the IO dispatcher before any view is touched, and the view updates run on whatever dispatcher
 * the calling coroutine resumes on.
 */
package app.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.FullAlarmLayoutActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class EventDetailBinder internal constructor(
    private val view: View,
    private val mEvent: Event,
    private val startTime: String,
    private val endTime: String,
    private val activity: FullAlarmLayoutActivity
) {

    suspend fun bind() {
        // The lookup is awaited at once, so the caller suspends until it finishes, and a failure
        // inside it is rethrown by await.
        val deferred = CoroutineScope(Dispatchers.IO).async {
            AlarmEventTypeCoroutine(mEvent, activity)
        }
        val eventType: EventType? = deferred.await()
        val txtEventTitle = view.findViewById<TextView>(R.id.txt_event_title)
        txtEventTitle.text = mEvent.title
        val txtEventTimeFormat = view.findViewById<TextView>(R.id.txt_event_time_format)
        // Two preformatted strings such as 09:00 and 10:00 become 09:00 - 10:00.
        txtEventTimeFormat.text = (startTime + " - " + endTime)
        val txtEventDesc = view.findViewById<TextView>(R.id.txt_event_desc)
        txtEventDesc.text = mEvent.description
        val txtEventCalendarType = view.findViewById<TextView>(R.id.txt_event_calendar_type)
        val mTitle: String? = eventType?.title
        if (mEvent.isTask()) {
            txtEventCalendarType.text = "Task(" + mTitle + ")"
        } else {
            txtEventCalendarType.text = "Event(" + mTitle + ")"
        }
        // Each listener shares the activity and event and differs only by its index: 0 for snooze,
        // 1 for got-it, and 2 and 3 for the two layouts.
        view.findViewById<Button>(R.id.btn_snooze).setOnClickListener(
            FullAlarmClickListener(
                activity,
                mEvent,
                0
            )
        )
        view.findViewById<Button>(R.id.btn_got_it).setOnClickListener(
            FullAlarmClickListener(
                activity,
                mEvent,
                1
            )
        )
        // Both layouts are looked up as nullable, so a layout without them gets no listener.
        view.findViewById<LinearLayout?>(R.id.llMainView)
            ?.setOnClickListener(
                FullAlarmClickListener(
                    activity,
                    mEvent,
                    2
                )
            )
        view.findViewById<LinearLayout?>(R.id.llDetailView)
            ?.setOnClickListener(
                FullAlarmClickListener(
                    activity,
                    mEvent,
                    3
                )
            )
    }
}
