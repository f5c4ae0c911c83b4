package androidx.activity

import androidx.appcompat.app.AlertDialog
import app.adapters.EventListAdapter
import app.calendar.actions.launchInScope
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.showStyledDialog
import app.dialogs.EventsImporter
import app.dialogs.LoadEventTypeLambda
import app.ui.clicks.ClickDispatcher
import calendar.agenda.planner.app.R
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
            20 -> (target as EventListAdapter).apply { listener.refresh(); finishActionMode() }
            24 -> (target as EventsImporter).apply {
                val binding = bindingLazy.value
                launchInScope { LoadEventTypeLambda(this, binding)() }
                binding.title.setOnClickListener(ClickDispatcher(0x15, this, binding))
                val builder = activity.newAlertDialogBuilder().setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null)
                activity.showStyledDialog(binding.root, builder, R.string.import_events) {
                    it.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(0x16, it, this))
                }
            }
            25 -> MonthDayFragment.updateEventsList(target as MonthDayFragment)
            27 -> (target as EasyCalDAVUpdateListener).apply {
                jobFinished(jobParams, false)
                EasyCalDAVUpdateListener.scheduleCalendarObserver(this)
            }
        }
    }
}
