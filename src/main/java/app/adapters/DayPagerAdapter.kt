/*
 * Pager adapter that builds one DayEventsFragment for each day code in days, passing that code and
 * the task flag as arguments. It also records each fragment it creates under its page position.
 */
package app.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.ui.DayEventsFragment
import app.calendar.viewutils.YearNavigator

class DayPagerAdapter(
    fragmentManager: FragmentManager,
    val days: ArrayList<String>,
    mListener: YearNavigator,
    val showTasks: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Holds the last fragment built for each position. getItem overwrites the entry when a page is
     * rebuilt, and nothing here removes entries.
     */
    val fragmentsByPosition = SparseArray<Fragment>()

    override fun getCount(): Int = days.size

    override fun getItem(position: Int): Fragment {
        val args = Bundle().apply {
            // The page index selects the day code, so days must hold at least getCount entries.
            putString("day_code", days[position])
            putBoolean("showTasks", showTasks)
        }

        return DayEventsFragment().apply {
            arguments = args
            fragmentsByPosition.put(position, this)
        }
    }
}
