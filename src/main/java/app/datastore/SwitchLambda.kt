/*
 * Packs several UI callbacks into one Function1 class: the mode number picks the action, and the
 * three captured slots supply its adapter, attendee, export target or ad card binding. Depending
 * on the mode, the action removes selected events, rebinds an attendee row after a status change,
 * exports events to a stream, or styles an ad card in a dialog.
 */
package app.datastore

import app.calendar.actions.DismissOnClickListener
import app.adapters.EventListAdapter
import app.calendar.actions.getEventRepository
import com.example.easycalendar.models.ListEvent
import android.app.Activity
import android.content.res.ColorStateList
import app.ui.binding.AdCardBinding
import app.ui.binding.AttendeeBinding
import app.callbacks.DispatchCallback
import app.ui.clicks.ClickDispatcher
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.models.Attendee
import androidx.appcompat.app.AlertDialog
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.widget.AppUtils
import app.widget.EventExporter
import theme.ThemeColors
import app.ui.BaseActivity
import app.ui.ReminderPickerLambda
import kotlin.jvm.internal.Lambda
import java.io.File
import java.io.OutputStream

/**
 * One-argument callback bundling several handlers; [mode] selects the handler and
 * [primary], [secondary] and [tertiary] hold the values it captured.
 */
class SwitchLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val mode: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Ad card constructor: the picker goes into primary, the binding into secondary and the
     * activity into tertiary, with mode 5.
     */
    constructor(
        binding: AdCardBinding,
        activity: EasyNotificationReminderActivity,
        picker: ReminderPickerLambda,
    ) : this(picker, binding, activity, 5)

    /**
     * Dispatches on [mode]. Mode 1 removes events, 2 and 3 update an attendee, 4 exports, and 5
     * binds an ad card. Modes 0, 6 and the others are coroutine-channel code (SwitchLambdaLibrary.kt,
     * not built).
     */
    override fun invoke(value: Any?) {
        // Modes without a branch here do nothing.
        when (mode) {
            1 -> {
                val selection = (value as Number).toInt()
                val adapter = primary as EventListAdapter
                // The removed items leave the adapter list at once, before the repository work
                // runs in the launched block.
                val removed = secondary as List<Any?>
                (adapter.items as ArrayList<Any?>).removeAll(removed)
                // 0 this occurrence, 1 it and the following ones, 2 all; tertiary holds the occurrences' starts.
                val events = removed.filterIsInstance<ListEvent>().zip(tertiary as List<Long>)
                AppUtils.launchInScope {
                    val repository = adapter.activity.getEventRepository()
                    // Events that do not repeat, and every event when selection is 2, are deleted
                    // whole by id. For example, selection 0 on a repeating event with id 5 at
                    // start t adds an exception for t and keeps the series.
                    repository.deleteEvents(ArrayList(events.filter { !it.first.isRepeatable || selection == 2 }.map { it.first.id }), true)
                    events.filter { it.first.isRepeatable && selection != 2 }.forEach { (event, ts) ->
                        if (selection == 0) repository.addRepetitionException(event.id, ts) else repository.deleteEventOccurrence(event.id, ts)
                    }
                    // The refresh and the end of action mode are posted to the UI thread after the
                    // repository calls return.
                    adapter.activity.runOnUiThread { adapter.listener.refresh(); adapter.finishActionMode() }
                }
            }
            // Modes 2 and 3 share one method, which branches on mode again.
            2 -> updateAttendeeStatus(value)
            3 -> updateAttendeeStatus(value)
            4 -> {
                val helper = primary as BaseActivity
                val dir = tertiary as File
                // Exports the captured list to the stream passed in; the DispatchCallback is built
                // with the activity and the captured directory.
                EventExporter(helper).export(
                    value as OutputStream,
                    secondary as ArrayList<*>,
                    false,
                    DispatchCallback(11, helper, dir)
                )
            }
            5 -> {
                val dialog = value as AlertDialog
                val binding = secondary as AdCardBinding
                val button = binding.callToActionText
                val activity = tertiary as Activity
                // The call-to-action button and the shimmer layout both take the theme's primary
                // color for this activity.
                button.backgroundTintList = ColorStateList.valueOf(ThemeColors.primaryColor(activity))
                binding.shimmerLayout.backgroundTintList = ColorStateList.valueOf(ThemeColors.primaryColor(activity))
                // A click on the button passes the dialog to the captured picker through a
                // ClickDispatcher; the icon gets a DismissOnClickListener bound to the same
                // dialog.
                button.setOnClickListener(ClickDispatcher(25, primary as (AlertDialog) -> Unit, dialog))
                binding.iconView.setOnClickListener(DismissOnClickListener(dialog, 1))
            }
        }
    }

    /**
     * Writes the new status to the attendee before rebinding, so the row shows it; mode 2 rebinds
     * through AddEventBottomSheet and any other mode through EventDetailsFragment.
     */
    fun updateAttendeeStatus(value: Any?) {
        when (mode) {
            2 -> {
                val status = value as Int
                val attendee = primary as Attendee
                attendee.status = status
                val bottomSheet = secondary as AddEventBottomSheet
                val binding = tertiary as AttendeeBinding
                bottomSheet.bindAttendeeRow(binding, attendee)
            }
            else -> {
                val status = value as Int
                val attendee = primary as Attendee
                attendee.status = status
                val bottomSheet = secondary as EventDetailsFragment
                val binding = tertiary as AttendeeBinding
                EventDetailsFragment.DEFAULT_VALUE
                bottomSheet.bindAttendeeStatus(binding, attendee)
            }
        }
    }
}
