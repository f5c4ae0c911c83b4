/*
 * Runs one action of the event details sheet, picked by the action code given at construction.
 * Code 0 saves the shown event through the main activity. Codes 1 and 3 close the details sheet
 * and open AddEventBottomSheet on the same event and occurrence, code 1 as a duplicate and code 3
 * as an edit, and both then post update_event on the default EventBus. Code 2 opens the delete
 * dialog, and code 4 or any other code only dismisses the sheet.
 */
package app.calendar.events

import android.os.Bundle
import android.view.View

import com.example.easycalendar.activities.EasyMainActivity
import app.ui.EnumLookup
import app.calendar.actions.saveEvents
import app.dialogs.DeleteEventDialog

import app.calendar.viewutils.d_2
import com.example.easycalendar.models.MessageEvent

import org.greenrobot.eventbus.EventBus

/**
 * Click handling for the event details action buttons; [action] tells
 * which button was clicked.
 */
class EventActionClickListener(private val host: EventDetailsFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                d_2.h = true
                // The cast needs the host to sit in EasyMainActivity, and mEvent.id must be
                // non-null; otherwise the cast or the !! throws.
                val activity = host.requireActivity() as EasyMainActivity
                activity.saveEvents(listOf(host.mEvent.id!!))
            }
            1 -> {
                host.dismissSheet()
                // The event id and the occurrence timestamp both go into the arguments, so the new
                // sheet receives the exact occurrence that was shown.
                val eventId = EnumLookup.requireEventId(host.mEvent)
                val occurrenceTs = host.eventTimestamp
                val sheet = AddEventBottomSheet()
                val bundle = Bundle()
                bundle.putLong("event_id", eventId)
                bundle.putLong("event_occurrence_ts", occurrenceTs)
                // is_duplicate_intent is the only argument that separates this branch from the
                // edit branch below.
                bundle.putBoolean("is_duplicate_intent", true)
                bundle.putBoolean("isFirstTimeCalVisit", false)
                sheet.arguments = bundle
                val supportFragmentManager = host.requireActivity().supportFragmentManager
                sheet.show(supportFragmentManager, "duplicateEvent")
                // Posted right after the sheet is shown, so EventBus subscribers reload without
                // waiting for the new sheet to finish.
                EventBus.getDefault().post(MessageEvent("update_event"))
            }
            2 -> {
                val activity = host.requireActivity()
                val eventIds = arrayListOf(host.mEvent.id!!)
                // Any repeatInterval above zero counts as repeating; zero or a negative value is
                // passed as false.
                val isRepeating = host.mEvent.repeatInterval > 0
                val isTask = host.mEvent.isTask
                // The chosen scope (0 this occurrence, 1 also the following, 2 all) goes to EventActionCoroutine2.
                DeleteEventDialog(activity, eventIds, isRepeating, isTask, EventTypesLambda(1, host))
            }
            3 -> {
                host.dismissSheet()
                val eventId = EnumLookup.requireEventId(host.mEvent)
                val occurrenceTs = host.eventTimestamp
                val sheet = AddEventBottomSheet()
                val bundle = Bundle()
                bundle.putLong("event_id", eventId)
                bundle.putLong("event_occurrence_ts", occurrenceTs)
                bundle.putBoolean("isFirstTimeCalVisit", false)
                sheet.arguments = bundle
                val supportFragmentManager = host.requireActivity().supportFragmentManager
                sheet.show(supportFragmentManager, "editEvent")
                EventBus.getDefault().post(MessageEvent("update_event"))
            }
            4 -> { host.dismissSheet() }
            else -> { host.dismissSheet() }
        }
    }
}
