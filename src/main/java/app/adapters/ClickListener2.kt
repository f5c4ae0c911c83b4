/*
 * Routes a click to one of five actions chosen by mode. Each action works on the index and target
 * captured when the listener was built: selecting a theme or colour, removing an attendee email,
 * writing a value into an edit field, or opening a month's day-events view from a year page. The
 * clicked view v is never read, so the same listener gives the same result whichever view it is
 * set on.
 */
package app.adapters

import android.os.Bundle
import android.view.View
import app.calendar.helpers.DateFormatter
import app.attendee.AttendeeAdapter
import app.calendar.actions.toHexString
import app.calendar.ui.DayEventsFragment
import app.calendar.ui.YearPageFragment
import app.calendar.viewutils.ViewUtils
import app.ui.MainActivityAction
import app.ui.binding.EventEditBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyThemeActivity
import com.example.easycalendar.views.CustomEditText
import org.joda.time.DateTime

/**
 * mode decides the type obj is cast to: 0 ColorPickerAdapter, 1 ThemeColorAdapter, 2
 * AttendeeAdapter, 3 EventEditBinding, 4 YearPageFragment (the dots indicator's branch is in
 * ClickListener2Library.kt). A mismatched pair throws ClassCastException.
 */
class ClickListener2(val position: Int, val mode: Int, val obj: Any) :
    View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (mode)
        {
            1 ->
            {
                val adapter = obj as ThemeColorAdapter
                // Only outside EasyThemeActivity does the adapter store and redraw its own
                // selection; the callback below runs in both cases when it is set.
                if (adapter.activity !is EasyThemeActivity)
                {
                    adapter.selectedIndex = position
                    adapter.notifyDataSetChanged()
                }
                val onThemeSelected = adapter.onThemeSelected
                if (onThemeSelected != null)
                {
                    // The callback receives the theme name at the clicked index together with the
                    // index itself.
                    val themeName = adapter.themeNames[position]
                    onThemeSelected.invoke(themeName, position)
                }
            }

            0 ->
            {
                val adapter = obj as ColorPickerAdapter
                // Update selected index
                adapter.selectedColor = position
                // The callback gets the same index that was just stored, not a colour value looked
                // up from it.
                adapter.onColorSelected.invoke(position)

            }

            2 ->
            {
                val adapter = obj as AttendeeAdapter
                // The contact at the captured index is removed and the whole list is redrawn,
                // rather than a single row.
                adapter.emailContacts.removeAt(position)
                adapter.notifyDataSetChanged()
            }

            3 ->
            {
                // The int held in position is written into the input as text by the toHexString
                // extension.
                val binding = obj as EventEditBinding
                (binding.inputView as CustomEditText).setText(position.toHexString())
            }
            
            4->
            {
                val yearPageFragment = obj as YearPageFragment
                val binding = yearPageFragment.binding
                val rootView = binding.root
                // The year page is hidden first, before any check, so it stays hidden even when no
                // day view is added below.
                ViewUtils.beGone(rootView)
                val activity = yearPageFragment.activity as EasyMainActivity
                // Uses position as the month of the fragment's year, day 1, keeping the current
                // time of day; e.g. year 2024 and position 3 give 1 March 2024.
                val dateTime =
                    DateTime().withDate(yearPageFragment.year, position, 1)
                val frags = activity.fragmentStack
                val last=frags.lastOrNull()
                // Nothing is added when a DayEventsFragment is already last in the activity's
                // stack, so repeated taps do not stack duplicates.
                if (last !is DayEventsFragment)
                {
                    for (fragment in frags)
                    {
                    }
                    val fragment = DayEventsFragment()
                    // The fragment is recorded in the activity's own fragmentStack as well as in
                    // the fragment manager.
                    frags.add(fragment)
                    val bundle = Bundle()
                    // The day code is built from the first day of the clicked month.
                    bundle.putString("day_code", DateFormatter.toDayCode(dateTime))
                    fragment.apply {
                        arguments = bundle
                    }
                    // commitNow applies the add synchronously, so the fragment is attached before
                    // the hint, FAB and back handler are updated.
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragments_holder, fragment)
                        .commitNow()

                    activity.updateSearchHint()
                    ViewUtils.beInvisible(activity.binding.calendarFab)
                    // Back navigation is routed to a MainActivityAction built with this activity
                    // and code 19.
                    activity.binding.mainMenu.setOnNavigateBackClickListener(MainActivityAction(activity, 19))
                }
            }
        }
    }
}
