package app.ui

import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyAddHolidayActivity
import app.calendar.actions.config
import app.calendar.actions.showToastResource
import app.calendar.viewutils.isOnline
import app.calendar.api.CalendarEvents
import app.widget.CalendarViewModel

/**
 * Callback used by EasyAddHolidayActivity.
 *
 * Types 0 and 1 receive the id of the saved holiday calendar: its hash is stored
 * in the holiday ids together with its country, and the screen is closed with RESULT_OK.
 *
 * Any other type receives the downloaded [CalendarEvents]:
 *   - If it has items, hides the spinner and requests calendar permissions
 *     via HolidayImportCallback(1).
 *   - Otherwise shows an unknown error toast when online, or a no-internet toast
 *     when offline, and hides the spinner.
 */
class HolidaySelectionHandler(
    val activity: EasyAddHolidayActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> saveAndFinish((p1 as Number).toLong())
            1 -> saveAndFinish((p1 as Number).toLong())
            else -> {
                // A null result is accepted here and falls through to the error branches, as do
                // null or empty items.
                val calendarEvents = p1 as CalendarEvents?
                if (calendarEvents != null && !calendarEvents.items.isNullOrEmpty()) {
                    activity.dismissProgressDialog()
                    LocalizedActivity.requestCalendarPermissions { HolidayImportCallback(activity, calendarEvents, 1).invoke(it) }
                } else if (activity.isOnline()) {
                    activity.showToastResource(R.string.unknown_error_occurred, 0)
                    activity.dismissProgressDialog()
                } else {
                    activity.showToastResource(R.string.message_internet_contection, 0)
                    activity.dismissProgressDialog()
                }
            }
        }
    }

    fun saveAndFinish(id: Long) {
        // The key is the decimal text of Long.hashCode(), which is (id xor (id ushr 32)).toInt().
        // For example, id 5 gives "5".
        val key = id.hashCode().toString()
        // Saving the same calendar again must not add a second copy of the key to holidayIds.
        if (!activity.config.holidayIds.contains(key)) {
            activity.config.holidayIds = activity.config.holidayIds + key
        }
        // The bare key stores the month name, and key + "_country" stores the lowercased country
        // code.
        activity.config.putString(key, CalendarViewModel.getCurrentMonthName())
        // Throws NullPointerException if countryCodes has no entry for activity.type.
        activity.config.putString(key + "_country", activity.countries[activity.searchQuery]!!.lowercase())
        activity.dismissProgressDialog()
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1)
        activity.finish()

    }
}
