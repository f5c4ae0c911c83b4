package app.ui

import app.calendar.helpers.DateFormatter
import app.compat.CompatShim
import android.content.Intent
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyMainActivity
import app.calendar.actions.getDefaultStartTs
import app.calendar.actions.openAddTaskForDay
import app.calendar.actions.runDelayed
import app.calendar.ui.BaseFragment
import app.calendar.ui.MonthsHolderFragment
import app.calendar.ui.WeekFragmentsHolder
import org.joda.time.DateTime
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.util.CompositeHandler

/**
 * Runnable actions for EasyMainActivity.
 * Each instance captures the activity reference and a distinct action id.
 */
class MainActivityTask(
    val activity: EasyMainActivity,
    val action: Int
) : Runnable {

    /**
     * Actions run later than they are created, so the activity may already be gone. Only actions 0
     * to 3 check isDestroyed.
     */
    override fun run() {
        when (action) {
            0 -> { // refresh the current fragment
                if (!activity.isDestroyed) {
                    (activity.fragmentStack.lastOrNull() as? BaseFragment)?.refresh()
                }
            }
            1 -> { // preview the event or task from the launching intent
                // hasExtra is required because getBooleanExtra defaults to false, which would
                // otherwise open a task preview for an intent without the extra.
                if (!activity.isDestroyed && !activity.isFinishing &&
                    activity.intent.hasExtra("EVENT_TYPE")
                ) {
                    if (activity.intent.getBooleanExtra("EVENT_TYPE", false)) {
                        // A missing id or timestamp extra becomes 0.
                        val eventId = activity.intent.getLongExtra("event_id", 0L)
                        val occurrenceTs = activity.intent.getLongExtra("event_occurrence_ts", 0L)
                        EventDetailsFragment.newInstance(eventId, occurrenceTs)
                            .show(activity.supportFragmentManager, "previewEvent")
                    } else {
                        val eventId = activity.intent.getLongExtra("event_id", 0L)
                        val occurrenceTs = activity.intent.getLongExtra("event_occurrence_ts", 0L)
                        CompositeHandler.newEventFragment(eventId, occurrenceTs)
                            .show(activity.supportFragmentManager, "previewTask")
                    }
                }
            }
            2 -> { // open the add-event sheet for the current fragment's day
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val fragment = activity.fragmentStack.last() as BaseFragment
                    // Week and month holders pass false, and every other fragment passes true to
                    // getDefaultStartTs.
                    val isAddingEvent = fragment !is WeekFragmentsHolder && fragment !is MonthsHolderFragment
                    val dialog = CompatShim.createNewEventFragment(
                        "", false,
                        activity.getDefaultStartTs(fragment.getDayCode(), isAddingEvent)
                    )
                    dialog.show(activity.supportFragmentManager, "newEvent")
                }
            }
            3 -> { // open add-task for the task holder's day
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.openAddTaskForDay(activity.taskFragmentHolder.getDayCode(), true)
                }
            }
            4 -> { // show event list for today
                // DateTime() is the current instant in the default time zone, and action 5 adds
                // one day to it.
                activity.showEventListFor(DateTime())
            }
            5 -> { // show event list for tomorrow
                activity.showEventListFor(DateTime().plusDays(1))
            }
            6 -> { // open screen 10 for today
                activity.openScreen(10, DateFormatter.todayDayCode())
            }
            7 -> { // preview the event from the intent
                val eventId = activity.intent.getLongExtra("event_id", 0L)
                val occurrenceTs = activity.intent.getLongExtra("event_occurrence_ts", 0L)
                // Actions 7 and 9 behave identically.
                EventDetailsFragment.newInstance(eventId, occurrenceTs)
                    .show(activity.supportFragmentManager, "previewEvent")
            }
            8 -> { // open screen 5 for the day of the intent's occurrence
                activity.openScreen(
                    5,
                    DateFormatter.dayCodeFromSeconds(activity.intent.getLongExtra("event_occurrence_ts", 0L))
                )
            }
            9 -> { // preview the event from the intent
                val eventId = activity.intent.getLongExtra("event_id", 0L)
                val occurrenceTs = activity.intent.getLongExtra("event_occurrence_ts", 0L)
                EventDetailsFragment.newInstance(eventId, occurrenceTs)
                    .show(activity.supportFragmentManager, "previewEvent")
            }
            10 -> { // preview the task from the intent
                val eventId = activity.intent.getLongExtra("event_id", 0L)
                val occurrenceTs = activity.intent.getLongExtra("event_occurrence_ts", 0L)
                CompositeHandler.newEventFragment(eventId, occurrenceTs)
                    .show(activity.supportFragmentManager, "previewTask")
            }
            11 -> { // hide swipe-refresh indicator
                activity.binding.swipeRefresh.isRefreshing = false
            }
            12 -> { // launch EasyAddHolidayActivity
                activity.addHolidayLauncher.launch(Intent(activity, EasyAddHolidayActivity::class.java))
            }
            13 -> { // open screen 9 for today, then run a follow-up action after 300ms
                val dayCode = DateFormatter.todayDayCode()
                activity.openScreen(9, dayCode)
                // The follow-up runs 300 ms later, after openScreen has returned. Action 13 uses
                // callback id 10 and the else branch uses 12.
                activity.runDelayed(300L) { MainActivityCallback(activity, 10).invoke(null) }
            }
            else -> { // open screen 10 for today, then run a follow-up action after 300ms
                val dayCode = DateFormatter.todayDayCode()
                activity.openScreen(10, dayCode)
                activity.runDelayed(300L) { MainActivityCallback(activity, 12).invoke(null) }
            }
        }
    }
}
