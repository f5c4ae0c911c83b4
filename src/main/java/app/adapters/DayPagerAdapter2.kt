/*
 * Supplies a ViewPager with one DayFragment per entry in dayCodes, passing each fragment its day
 * code, the showTasks flag and the shared navigator. It also records every fragment it creates in
 * fragmentCache, keyed by page position.
 */
package app.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.viewutils.YearNavigator
import app.task.DayFragment

class DayPagerAdapter2(fm: FragmentManager, val dayCodes: List<String>, private val mListener: YearNavigator, private val showTasks: Boolean) : FragmentStatePagerAdapter(fm) {

    val fragmentCache: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        args.putString("day_code", dayCodes[position])
        args.putBoolean("showTasks", showTasks)
        val fragment:Fragment = DayFragment().also { it.navigator = mListener }
        fragment.arguments = args
        // This overwrites any earlier fragment stored at this position, and entries are never
        // removed in this class.
        fragmentCache. put(position, fragment)
        return fragment
    }
    override fun getCount(): Int {
        return dayCodes.size
    }
}
