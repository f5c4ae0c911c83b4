package app.calendar.ui

import androidx.fragment.app.Fragment
import app.widget.AppPreferences
import org.joda.time.DateTime

/**
 * The base of every page the main screen shows: the calendar views (month, year, day, list,
 * countdown, birthdays), the task holder and the "Mine" dashboard.
 *
 * EasyMainActivity keeps these pages in fragmentStack and talks to the top one through the first
 * group of members (refresh, getDayCode, viewType, getCurrentDate, showDatePicker,
 * onToolbarAction). The decompiled subclasses override the same few roles under different names
 * (for example "go to today" is resetToToday, refreshToday, scrollToToday or
 * scrollToCurrentEvent), so every name a subclass overrides is declared here too, open with a
 * default that does nothing, until each subclass is pointed at the caller-facing name.
 */
abstract class BaseFragment : Fragment() {

    // Called by the main screen and its listeners on the top page.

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

    // Names the subclasses override for the same roles (see the class comment).

    // go to today
    open fun resetToToday() {}
    open fun refreshToday() {}
    open fun scrollToToday() {}
    open fun scrollToCurrentEvent() {}

    // whether the page shows a day other than today
    open fun isNotToday(): Boolean = false
    open fun isYearChanged(): Boolean = false
    open fun hasChangedDay(): Boolean = false
    open fun isDateRangeInvalid(): Boolean = false

    // the shown date
    open fun getPreviousDate(): DateTime? = null
    open fun getSelectedDate(): DateTime? = null
    open fun getSelectedDateTime(): DateTime? = null
    open fun getReferenceTime(): DateTime? = null
    open fun getAnchorDate(): DateTime? = null
    open fun getCurrentDateTime(): DateTime? = null

    // the day code for new items
    open fun getCurrentDayCode(): String? = null
    open fun getSelectedDayCode(): String = ""
    open fun getSelectedDateCode(): String = ""

    // the page kind or size
    open fun getCalendarSpan(): Int = 0
    open fun getWeekLength(): Int = 0
    open fun getPreloadCount(): Int = 0
    open fun getMaxSwipeCount(): Int = 0
    open fun getListType(): Int = 0
    open fun getType(): Int = 0
    open fun getLayoutResId(): Int = 0

    // the title
    open fun getTitle(): String = ""
    open fun title(): String = ""
    open fun getScreenTitle(): String = ""

    // reload
    open fun refreshContent() {}
    open fun refreshPager() {}
    open fun refreshPages() {}
    open fun refreshNearbyDays() {}
    open fun refreshEvents() {}
    open fun refreshItems() {}
    open fun onRefreshEvents() {}
    open fun onDataRefresh() {}
    open fun onDataChanged() {}
    open fun onEventsUpdated() {}
    open fun onDataLoaded() {}
    open fun onDataCleared() {}
    open fun isLoaded(): Boolean = false
    open fun isHasPendingUpdate(): Boolean = false

    // paging
    open fun moveNext() {}
    open fun movePrevious() {}
    open fun goNextPage() {}
    open fun goPreviousPage() {}
    open fun nextPage() {}
    open fun previousPage() {}
    open fun isPagerEnabled(): Boolean = false

    // the date picker
    open fun selectDate() {}
    open fun showYearPicker() {}

    // showing and hiding
    open fun onPageShown() {}
    open fun onPageHidden() {}
    open fun showContent() {}
    open fun hideContent() {}
    open fun hidePager() {}
    open fun unbindViewPager() {}
    open fun clearLayout() {}
    open fun onEmptyStateShown() {}

    companion object {
        /** The default of the "view" preference (month). */
        const val MONTHLY_VIEW = 1
    }
}
