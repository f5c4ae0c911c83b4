/*
 * Supplies pager pages as CalendarFragment instances, one per week-start timestamp. Each page gets
 * its timestamp under "week_start_timestamp" and the shared TimeLabelCallback, and is recorded by
 * position in fragments.
 */
package app.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.ui.CalendarFragment
import app.calendar.viewutils.TimeLabelCallback

class WeekPagerAdapter(fm: FragmentManager, val weekStarts: MutableList<Long>, val listener: TimeLabelCallback) : FragmentStatePagerAdapter(fm) {

    val fragments = SparseArray<CalendarFragment>()

    /**
     * weekStarts is mutable, and the pager reads its current size each time it asks for the count.
     */
    override fun getCount(): Int {
        return weekStarts.size
    }

    override fun getItem(position: Int): Fragment {
         val args = Bundle()
        args.putLong("week_start_timestamp", weekStarts[position])

        val fragment = CalendarFragment()
        fragment.arguments = args
        fragment.listener = listener
        fragments.put(position, fragment)
        return fragment
    }
}
