package app.ui

import com.example.easycalendar.activities.EasyAddHolidayActivity
import app.dialogs.ReminderPicker
import app.calendar.actions.hideKeyboard
import app.calendar.actions.saveEvent
import app.calendar.api.CalendarEvents

/**
 * Callback used by EasyAddHolidayActivity when importing holidays.
 *
 * Type 0 — receives the ArrayList<Int> of reminders chosen in FullReminderPicker,
 *   shows the spinner and saves the holidays with those reminders.
 *
 * Other types — receive a Boolean telling whether reminders should be added.
 *   - If true: shows ReminderPicker with HolidayImportCallback(0) as the
 *     completion callback.
 *   - If false: shows the spinner and saves the holidays with reminders
 *     [-1, -1, -1].
 */
class HolidayImportCallback(
    val activity: EasyAddHolidayActivity,
    val holidayData: CalendarEvents,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // FullReminderPicker completion — p1 is ArrayList<Int>
                @Suppress("UNCHECKED_CAST")
                val reminders = p1 as ArrayList<Int>
                activity.showProgressDialog()
                activity.saveEvent(
                    holidayData.summary!!,
                    holidayData.items!!,
                    reminders,
                    false,
                    HolidaySelectionHandler(activity, 0)
                )
            }
            else -> {
                // p1 is Boolean
                val shouldAddReminder = p1 as Boolean
                // The keyboard is hidden first, whichever branch follows.
                activity.hideKeyboard()
                if (shouldAddReminder) {
                    // Constructing the picker shows it, and the instance is not kept. Its
                    // completion re-enters this class with type 0.
                    ReminderPicker(activity) { HolidayImportCallback(activity, holidayData, 0).invoke(it) }
                } else {
                    activity.showProgressDialog()
                    activity.saveEvent(
                        holidayData.summary!!,
                        holidayData.items!!,
                        arrayListOf(
                            -1,
                            -1,
                            -1
                        ),
                        false,
                        HolidaySelectionHandler(activity, 1)
                    )
                }
            }
        }
    }
}
