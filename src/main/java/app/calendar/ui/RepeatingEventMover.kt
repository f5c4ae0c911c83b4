package app.calendar.ui

import androidx.appcompat.app.AlertDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event

/**
 * A repeating event was dragged in the week view: asks whether the move applies to only this
 * occurrence (0), this and the following ones (1) or all its occurrences (2); cancelling only redraws.
 */
class RepeatingEventMover(
    private val activity: EasyMainActivity,
    private val fragment: CalendarFragment,
    private val event: Event,
    private val startTime: Long,
    private val endTime: Long
) : Runnable {
    override fun run() {
        val callback = EventActionCallback(activity, fragment, event, startTime, endTime)
        AlertDialog.Builder(activity)
            .setItems(arrayOf(
                activity.getString(R.string.only_this_occurrence),
                activity.getString(R.string.this_and_following_occurrences),
                activity.getString(R.string.all_occurrences)
            )) { _, which -> callback.invoke(which) }
            .setOnCancelListener { callback.invoke(null) }
            .show()
    }
}
