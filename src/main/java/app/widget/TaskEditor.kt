package app.widget

import android.view.View
import android.widget.TextView
import calendar.agenda.planner.app.R
import kotlinx.coroutines.CoroutineScope

/** Fills the overlay's alarm layout with its event; Snooze and Got it go to ButtonClickListener 0 and 1. */
class TaskEditor(private val view: View, private val overlay: AlarmOverlay, private val start: String, private val end: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.findViewById<TextView>(R.id.txt_event_title).text = overlay.event.title
        view.findViewById<TextView>(R.id.txt_event_time_format).text = "$start - $end"
        view.findViewById<TextView>(R.id.txt_event_desc).text = overlay.event.description
        view.findViewById<View>(R.id.btn_snooze).setOnClickListener(ButtonClickListener(overlay, 0))
        view.findViewById<View>(R.id.btn_got_it).setOnClickListener(ButtonClickListener(overlay, 1))
    }
}
