/*
 * Shows one day's list in the day pager, reading its day code and task flag from the fragment
 * arguments when the view is made. Each time it resumes, it reloads its contents through
 * DayFragmentCoroutine on the main thread.
 */
package app.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.calendar.viewutils.YearNavigator
import app.calendar.ui.EventsListBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DayFragment : Fragment() {
    var dayCode: String = ""
    var position: Int = 0
    var showTasks: Boolean = false
    /** The day pager holding this page; NavigationClickListener pages it. */
    var navigator: YearNavigator? = null
    lateinit var binding: EventsListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventsListBinding.inflateDay(inflater, container)
        val root = binding.root
        // The arguments must contain day_code, and a missing value throws here.
        dayCode = requireArguments().getString("day_code")!!
        showTasks = requireArguments().getBoolean("showTasks")
        return root
    }

    override fun onResume() {
        super.onResume()
        GlobalScope.launch(Dispatchers.Main, block = DayFragmentCoroutine(this))
    }
}
