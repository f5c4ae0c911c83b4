/*
 * Supplies pager pages as DayFragment instances, one per day code string. Each page receives its
 * code under the "day_code" argument and the shared YearNavigator. Each created page is also kept
 * in fragments by position, so callers can reach it.
 */
package app.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.task.DayFragment
import app.calendar.viewutils.YearNavigator

class DayCodeListPagerAdapter(
    fragmentManager: FragmentManager,
    val dayCodes: List<String>,
    val listener: YearNavigator
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Filled only by getItem. An entry is overwritten when its position is recreated and is not
     * removed when the pager destroys that page.
     */
    val fragments: SparseArray<Fragment>

    init {
        this.fragments = SparseArray()
    }

    override fun getCount(): Int {
        return dayCodes.size
    }

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        args.putString("day_code", dayCodes[position])

        val fragment = DayFragment()
        fragment.arguments = args
        fragment.navigator = this.listener
        fragments.put(position, fragment)
        return fragment
    }
}
