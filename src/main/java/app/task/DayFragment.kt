package app.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.adapters.EventListAdapter3
import app.calendar.viewutils.beVisibleIf
import app.ui.DelayedActionActivity
import app.ui.binding.EventListBinding
import com.example.easycalendar.models.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DayFragment : Fragment() {
    var dayCode: String = ""
    var position: Int = 0
    var showTasks: Boolean = false
    lateinit var binding: EventListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventListBinding.inflateDay(inflater, container)
        val root = binding.root
        // The day_code argument is required: requireArguments() or !! throws if it is absent.
        dayCode = requireArguments().getString("day_code")!!
        showTasks = requireArguments().getBoolean("showTasks")
        return root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list reloads each time the fragment comes back to the
        // foreground.
        GlobalScope.launch(Dispatchers.Main, block = DayFragmentCoroutine(this))
    }

    /** The day's [events] in the list, or the empty state when there are none. */
    fun showEvents(events: ArrayList<Event>) {
        val adapter = binding.eventsList.adapter as? EventListAdapter3
        if (adapter == null) {
            binding.eventsList.adapter = EventListAdapter3(requireActivity() as DelayedActionActivity, events, binding.eventsList, dayCode, {}, showTasks)
        } else {
            adapter.updateEvents(dayCode, events)
        }
        binding.noDataLayout.beVisibleIf(events.isEmpty())
        binding.eventsList.beVisibleIf(events.isNotEmpty())
    }
}
