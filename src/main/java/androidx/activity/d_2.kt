package androidx.activity

import app.adapters.EventListAdapter
import app.calendar.ui.MonthDayFragment
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasySnoozeReminderActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.jobs.EasyCalDAVUpdateListener

/** The app's UI-thread steps R8 merged under this name; kind picks the step for target. */
class d_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (target as EasyLanguageSelectionActivity).finish()
            15 -> (target as EasySnoozeReminderActivity).apply { finish(); overridePendingTransition(0, 0) }
            16 -> (target as EasyStartActivity).routeFromAction()
            20 -> (target as EventListAdapter).apply { listener.refresh(); finishActMode() }
            25 -> MonthDayFragment.updateEventsList(target as MonthDayFragment)
            27 -> (target as EasyCalDAVUpdateListener).apply {
                jobFinished(jobParams, false)
                EasyCalDAVUpdateListener.scheduleCalendarObserver(this)
            }
        }
    }
}
