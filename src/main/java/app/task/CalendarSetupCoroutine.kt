/*
 * Builds the task screen's calendar header and its day pager for a TaskHolderFragment. setup()
 * resets the selection to today, then labels and colours the weekday header row. It then
 * configures a month view and a week view over the same span of 100 months on each side of now,
 * and shows the week view first. It also wires the arrow to switch between the two views and
 * refreshes the title. Last, it places a DaysPagerFragment for today's day code into the task
 * holder. The calendar part runs only when the fragment is added and has a view. The pager part
 * needs only isAdded.
 */
package app.task

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import app.calendar.helpers.DateFormatter
import app.calendar.actions.getPreferences
import app.calendar.actions.isWeekdayEnabled
import app.calendar.actions.rotateWeekItems
import theme.textColor
import calendar.agenda.planner.app.R
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.WeekCalendarView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarSetupCoroutine(private val fragment: TaskHolderFragment) {

    fun setup() {
        if (!fragment.isAdded) return
        // If the view is null, the calendar part is skipped, but the pager below is still
        // attached.
        if (fragment.view != null && fragment.isAdded) {
            run {
                // Leaves exactly one selected date, which CalendarScrollListener reads with
                // first().
                fragment.selectedDates.clear()
                fragment.selectedDates.add(fragment.today)


                val dayOrder: List<String> = fragment.requireContext().resources
                    .getStringArray(R.array.week_days_short)
                    .toList()

                val dayTitles = fragment.requireContext().rotateWeekItems(dayOrder)

                val weekDaysRoot: LinearLayout = fragment.binding.container.root
                // Every child of the header row must be a TextView, or the cast throws.
                // dayTitles needs at least as many entries as there are children.
                weekDaysRoot.children.map { it as TextView }
                    .forEachIndexed { index, textView ->
                        textView.text = dayTitles[index]
                        val context = fragment.requireActivity()
                        // When the custom week start setting is on, headers whose index
                        // isWeekdayEnabled accepts take the colour from customWeekStart(), and the
                        // rest take textColor. When it is off, every header uses textColor.
                        val color = if (context.getPreferences()
                                .useCustomWeekStart()
                        )
                            if (context.isWeekdayEnabled(index)) context.getPreferences()
                                .customWeekStart() else context.textColor()
                        else context.textColor()
                        textView.setTextColor(color)
                    }
            }.run {
                val calendarBinding = fragment.binding
                // The preference is counted from Sunday as 1, so 1 gives Sunday and 2 gives
                // Monday; DayOfWeek.plus wraps modulo 7, so 8 would give Sunday again.
                val firstDayOfWeek = DayOfWeek.SUNDAY.plus(fragment.requireContext().getPreferences().firstDayOfWeek - 1L)
                val daysOfWeek = daysOfWeek(firstDayOfWeek = firstDayOfWeek)
                val currentMonth = YearMonth.now()
                // The two bounds give a span of 201 months in all.
                val startMonth = currentMonth.minusMonths(100)
                val endMonth = currentMonth.plusMonths(100)

                val monthCalendarView: CalendarView = calendarBinding.exOneCalendar
                val weekCalendarView: WeekCalendarView = calendarBinding.exOneWeekCalendar

                // The binder and listener are assigned before setup(), so the first cells drawn
                // already use them.
                monthCalendarView.dayBinder = MonthCalendarDayBinder(fragment)
                monthCalendarView.monthScrollListener = CalendarScrollListener(fragment,0)
                // The first day of the week comes from the setting, as the header row above, so
                // both views start their rows on the same weekday.
                monthCalendarView.setup(startMonth, endMonth, daysOfWeek.first())
                monthCalendarView.scrollToMonth(currentMonth)

                weekCalendarView.dayBinder = DayBinder(fragment)
                weekCalendarView.weekScrollListener = CalendarScrollListener(fragment,1)

                // The week view starts on the first day of startMonth and ends on the last day of
                // endMonth, covering the same dates as the month view.
                val date :LocalDate= startMonth.atStartOfMonth()

                weekCalendarView.setup(
                    date,
                    endMonth.atEndOfMonth(),
                    firstDayOfWeek = daysOfWeek.first()
                )

                // This scrolls to the week holding today.
                weekCalendarView.scrollToWeek(LocalDate.now())


                // The week strip is shown first; the month view stays hidden until the arrow is
                // tapped.
                weekCalendarView.visibility = VISIBLE
                monthCalendarView.visibility = GONE

                val imageView = calendarBinding.arrow as AppCompatImageView

                // Switches between the week strip and the full month calendar
                imageView.setOnClickListener {
                    // The views are read from the binding again when the arrow is tapped, not
                    // captured when setup runs.
                    val monthView = fragment.binding.exOneCalendar
                    val weekView = fragment.binding.exOneWeekCalendar
                    // Each switch scrolls the newly shown view back to today, so opening it never
                    // keeps an old position.
                    if (monthView.visibility == GONE) {
                        monthView.scrollToMonth(YearMonth.now())
                        monthView.visibility = VISIBLE
                        weekView.visibility = GONE
                    } else {
                        weekView.scrollToWeek(LocalDate.now())
                        weekView.visibility = VISIBLE
                        monthView.visibility = GONE
                    }
                }

                fragment.updateTitle()
            }
        }

        val selectedDayCode = DateFormatter.todayDayCode()

        if (fragment.isAdded) {
            try {
                // The same DaysPagerFragment instance is stored both as taskFragment and as the
                // fragment's listener.
                fragment.taskFragment = DaysPagerFragment(true).also { fragment.listener = it }
                val bundle = Bundle()
                bundle.putString("day_code", selectedDayCode)
                // The arguments must be set before the transaction, so the pager sees the day code
                // when it is created.
                fragment.taskFragment!!.arguments = bundle
                // commitNowAllowingStateLoss runs the replace at once and does not throw if state
                // has already been saved.
                fragment.childFragmentManager.beginTransaction()
                    .replace(R.id.task_fragment_holder, fragment.taskFragment!!)
                    .commitNowAllowingStateLoss()
            } catch (e: Exception) {
                // Any failure here is only printed; setup returns normally and no pager is shown.
                e.printStackTrace()
            }
        }

    }
}
