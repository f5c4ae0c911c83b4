/*
 * Reacts when the calendar scrolls to a new month or week, and keeps the toolbar in step with it.
 * The scrollType set at construction picks the branch. 0 casts the argument to CalendarMonth, and
 * any other value casts it to Week. Each branch first shows or hides the activity's date badge
 * when the fragment's isDateRangeInvalid() result changes, and stores the new result in a fragment
 * flag. It then checks whether the first selected date falls inside the visible span. If it does,
 * the fragment's own title is refreshed; if not, the toolbar subtitle shows the span's month and
 * year.
 */
package app.task

import app.calendar.viewutils.ViewUtils
import com.example.easycalendar.activities.EasyMainActivity
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.atStartOfMonth

/**
 * Passing a value of the wrong type for the chosen scrollType throws ClassCastException at the
 * cast.
 */
class CalendarScrollListener(private val fragment: TaskHolderFragment, private val scrollType :Int ) : (Any) -> Unit {
    override fun invoke(month: Any) {
        when (scrollType) {

            0 -> {
               val  month = month as CalendarMonth
                val selectionEnabled = fragment.isDateRangeInvalid()

                // The flag is written even when the activity is not an EasyMainActivity, so the
                // badge call is then skipped and not retried.
                if (fragment.isEventsLoaded != selectionEnabled) {
                    val activity = fragment.activity as? EasyMainActivity

                    activity?.setDateBadgeVisible(selectionEnabled)
                    fragment.isEventsLoaded = selectionEnabled
                }



                // selectedDates.first() throws on an empty list; CalendarSetupCoroutine.setup puts
                // today into it before the listeners are attached.
                val currentDate = fragment.selectedDates.first()
                val startDate = month.yearMonth.atStartOfMonth()
                val endDate = month.yearMonth.atEndOfMonth()

                // Both ends are inclusive, so a selected date on the last day of the month still
                // counts as in range.
                val inRange = (currentDate.isEqual(startDate) || currentDate.isAfter(startDate)) &&
                        (currentDate.isEqual(endDate) || currentDate.isBefore(endDate))


                // Outside the visible month the toolbar shows that month instead of the selected date
                if (inRange) {
                    fragment.updateTitle()
                } else {
                    val subtitle = ViewUtils.monthName(month.yearMonth.month, fragment.requireContext()) +
                            " " + month.yearMonth.year
                    (fragment.requireActivity() as EasyMainActivity).setToolbarSubtitle(subtitle)
                }
            }

            else -> {
                val month = month as Week
                val isEventsLoaded = fragment.isDateRangeInvalid()

                // The week branch stores its result in isSelectionEnabled, a different flag from
                // the month branch's isEventsLoaded.
                if (fragment.isSelectionEnabled != isEventsLoaded) {
                    val activity = fragment.activity as? EasyMainActivity

                    activity?.setDateBadgeVisible(isEventsLoaded)
                    fragment.isSelectionEnabled = isEventsLoaded
                }

                val currentDate = fragment.selectedDates.first()

                // A week can span two months; the subtitle below then names the month of the
                // week's first day.
                val startDate = month.days.first().date
                val endDate = month.days.last().date

                val inRange = (currentDate.isEqual(startDate) || currentDate.isAfter(startDate)) &&
                        (currentDate.isEqual(endDate) || currentDate.isBefore(endDate))


                if (inRange) {
                    fragment. updateTitle()
                } else {
                    val subtitle = ViewUtils.monthName(month.days.first().date.month, fragment.requireContext()) +
                            " " + month.days.first().date.year
                    (fragment.requireActivity() as EasyMainActivity).setToolbarSubtitle(subtitle)
                }
            }
        }


    }
}
