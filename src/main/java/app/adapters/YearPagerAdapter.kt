/*
 * Supplies pager pages as YearPageFragment instances, one per entry in years. Each page gets its
 * year as an Int under "year", and each created page is recorded by position in fragments.
 */
package app.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.ui.YearPageFragment
import app.calendar.viewutils.YearNavigator

class YearPagerAdapter(
    fragmentManager: FragmentManager,
    val years: List<Long>,
    mListener: YearNavigator
) : FragmentStatePagerAdapter(fragmentManager) {

    val fragments: SparseArray<Fragment>

    init {
        this.fragments = SparseArray()
    }

    override fun getCount(): Int {
        return years.size
    }

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        // The Long year is narrowed with toInt, which keeps only the low 32 bits of any value
        // outside the Int range.
        args.putInt("year", years[position].toInt())

        val fragment = YearPageFragment()
        fragment.arguments = args
        fragments.put(position, fragment)
        return fragment
    }
}
