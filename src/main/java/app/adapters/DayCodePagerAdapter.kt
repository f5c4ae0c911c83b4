/*
 * Supplies pager pages as MonthDayFragment instances, one per day code string. Each page gets its
 * code under "day_code", and each created page is recorded by position in fragments.
 */
package app.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.ui.MonthDayFragment
import app.calendar.viewutils.YearNavigator

class DayCodePagerAdapter (
    fragmentManager: FragmentManager,
    val dayCodes: List<String>,
    mListener: YearNavigator
) : FragmentStatePagerAdapter(fragmentManager) {


    val fragments: SparseArray<Fragment> = SparseArray()

    override fun getCount(): Int {
        return dayCodes.size
    }

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        args.putString("day_code", dayCodes[position])

        val fragment = MonthDayFragment()
        fragment.setArguments(args)
        // Keyed by position, so a page recreated after the pager restores state replaces the
        // earlier entry.
        fragments.put(position, fragment)
        return fragment
    }
}
