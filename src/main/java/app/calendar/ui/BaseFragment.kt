package app.calendar.ui

import android.widget.DatePicker
import androidx.fragment.app.Fragment
import calendar.agenda.planner.app.R
import app.widget.AppPreferences
import org.joda.time.DateTime

/**
 * The base of every page the main screen shows: the calendar views (month, year, day, list,
 * countdown, birthdays), the task holder and the "Mine" dashboard.
 *
 * EasyMainActivity keeps these pages in fragmentStack and talks to the top one through these
 * members (refresh, getDayCode, viewType, getCurrentDate, showDatePicker, onToolbarAction).
 */
abstract class BaseFragment : Fragment() {

    /** The view type of this page, one of the "view" preference values; by default the stored one. */
    open val viewType: Int
        get() = context?.let { AppPreferences(it).prefs.getInt("view", MONTHLY_VIEW) } ?: MONTHLY_VIEW

    /** Reloads the page's events. */
    open fun refresh() {}

    /** The day code ("YYYYMMdd") new events and tasks start on; today unless the page says otherwise. */
    open fun getDayCode(): String = DateTime().toString("YYYYMMdd")

    /** The date the page shows, carried over when the view type changes; null when it has none. */
    open fun getCurrentDate(): DateTime? = null

    /** Opens the page's go-to-date picker. */
    open fun showDatePicker() {}

    /** The page's own action on the toolbar title. */
    open fun onToolbarAction() {}

    /** A spinner date picker for the go-to-date dialogs. */
    fun datePicker(): DatePicker = layoutInflater.inflate(R.layout.date_picker, null) as DatePicker

    companion object {
        /** The default of the "view" preference (month). */
        const val MONTHLY_VIEW = 1
    }
}
