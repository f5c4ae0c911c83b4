/*
 * One function object stands in for several callbacks, and kind selects the behavior. Kinds 0–3
 * configure a shown alert dialog, kind 5 opens a tapped month day, kinds 6–8 apply a loaded list
 * to a calendar view, and kind 9 opens an image preview. invoke casts its argument to the type
 * that kind expects and routes to onAlertShown or applyEvents. Every path returns Unit, and a kind
 * not listed in invoke does nothing.
 */
package app.dialogs

import android.util.SparseArray
import app.calendar.helpers.DateFormatter
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.memo.EditorLayer
import com.example.easycalendar.models.DayMonthly
import com.example.easycalendar.models.DayYearly
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import app.calendar.actions.DispatchRunnable
import app.calendar.ui.CalendarFragment
import androidx.fragment.app.Fragment
import app.calendar.ui.YearPageFragment
import app.widget.CallbackContextHolder
import app.widget.YearlyDayColorizer
import kotlin.jvm.internal.Lambda
import app.ui.clicks.ClickDispatcher

/**
 * Dispatches on kind, and each kind expects its own target and argument types. A mismatched pair
 * throws ClassCastException at the cast, not at construction. Kinds 10 to 28 are library code
 * (SwitchLambdaLibrary.kt, not built); kind 4, whose target class is unknown, waits there too.
 */
class SwitchLambda(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Button -1 is the positive button. Kind 0 repeats the listener wiring from
     * ExportEventsDialog's init. Kind 2 only casts target, which checks its type and has no other
     * effect. Every other kind stores the dialog on a RadioDialog.
     */
    fun onAlertShown(alertDialog: androidx.appcompat.app.AlertDialog) {
        when (kind) {
            0 -> alertDialog.getButton(-1).setOnClickListener(ClickDispatcher(20, target as ExportEventsDialog, alertDialog))
            1 -> alertDialog.getButton(-1).setOnClickListener(ClickDispatcher(22, alertDialog, target as EventsImporter))
            2 -> target as NotificationPermissionDialog
            else -> (target as RadioDialog).alertDialog = alertDialog
        }
    }

    fun applyEvents(list: ArrayList<*>) {
        when (kind) {
            6 -> {
                val target = target as CalendarFragment
                for (updatedEventType in list as ArrayList<EventType>) {
                    // Kind 6 maps each type id to its color, and a later entry with the same id
                    // overwrites an earlier one. A null id throws at the non-null assertion.
                    target.eventTypeColors.put(updatedEventType.id!!, updatedEventType.color)
                }
                return
            }
            7 -> {
                val target = target as CallbackContextHolder
                val calendarFragment = target.callback as CalendarFragment
                val hashCode = list.hashCode()
                // ArrayList's hashCode depends on its contents, so an unchanged list skips the
                // redraw. The redraw is also skipped while the fragment skips updates or has no
                // context. Otherwise the update is posted to the UI thread.
                if (hashCode != calendarFragment.lastHash && !calendarFragment.skipUpdates && calendarFragment.context != null) {
                    calendarFragment.lastHash = hashCode
                    calendarFragment.requireActivity().runOnUiThread(DispatchRunnable(3, calendarFragment, list))
                }
                return
            }
            else -> {
                val target = target as YearlyDayColorizer
                // For kind 8, days with event colors are grouped by month in a SparseArray sized
                // for 12 months.
                val sparseArray = SparseArray<ArrayList<DayYearly>>(12)
                for (event in list as ArrayList<Event>) {
                    val dateTimeFromEventSeconds = DateFormatter.dateTimeFromSeconds(event.startTS)
                    target.addEventColorToDays(sparseArray, dateTimeFromEventSeconds, event)
                    val startDayCode = DateFormatter.toDayCode(dateTimeFromEventSeconds)
                    val endDayCode = DateFormatter.toDayCode(DateFormatter.dateTimeFromSeconds(event.endTS))
                    // A multi-day event is walked one day at a time until the day code matches the
                    // end. For example, an event from day D to day D+2 colors D first, then D+1
                    // and D+2, three days in all.
                    if (startDayCode != endDayCode) {
                        var mutableDateTime = dateTimeFromEventSeconds
                        while (DateFormatter.toDayCode(mutableDateTime) != endDayCode) {
                            mutableDateTime = mutableDateTime.plusDays(1)
                            target.addEventColorToDays(sparseArray, mutableDateTime, event)
                        }
                    }
                }
                val hashCode = list.hashCode()
                val yearPageFragment = target.callback as YearPageFragment
                // The month views are updated only when the fragment is attached and the list
                // contents differ from the last applied list.
                if (yearPageFragment.isAdded && hashCode != yearPageFragment.lastHash) {
                    yearPageFragment.lastHash = hashCode
                    // months are stored under keys 1..12
                    yearPageFragment.monthHolders.forEachIndexed { index, it ->
                        val events = sparseArray[index + 1]
                        // A month without events gets null here, because SparseArray returns null
                        // for a missing key.
                        it.smallMonthView.events = events
                    }
                }
                return
            }
        }
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0, 1, 2, 3 -> {
                return onAlertShown(obj as androidx.appcompat.app.AlertDialog)
            }
            5 -> {
                val dayMonthly = obj as DayMonthly
                // A detached fragment, or a host activity that is not an EasyMainActivity, throws
                // at this cast.
                val easyMainActivity: EasyMainActivity = (target as Fragment).activity as EasyMainActivity
                easyMainActivity.openDay(dayMonthly.code)
            }
            6, 7, 8 -> {
                return applyEvents(obj as ArrayList<*>)
            }
            9 -> {
                val str = obj as String
                EditorLayer.openImagePreview(target as EditorLayer, str)
            }
        }
        return Unit
    }
}
