package app.ui

import app.adapters.CalManageModel
import app.adapters.ManageCalendarAdapter
import app.calendar.actions.getEventRepository
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.models.EventType
import app.comparators.IdMapper

/**
 * index 0 forwards a selected EventType. Index 1 builds the list adapter from loaded types. Any
 * other index reloads events and comes back as index 1.
 */
class TaskManageLambda(
    private val activity: EasyTaskManageActivity,
    private val index: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (index) {
            0 -> activity.onEventTypeSelected(p1 as EventType)
            1 -> {
                val eventTypes = p1 as ArrayList<EventType>

                // Sorting is only needed when there are at least two entries.
                if (eventTypes.size > 1) eventTypes.sortWith(IdMapper(11))

                val modelCal = ArrayList<CalManageModel>()

                val tasks = ArrayList<EventType>()

                // Only entries with type 4 go into the single task group; every other entry is
                // left out of the adapter.
                for (eventType in eventTypes) if (eventType.type == 4) tasks.add(eventType)

                modelCal.add(
                    CalManageModel(
                        activity.getString(R.string.app_task),
                        activity.getString(R.string.easy_calendar), tasks, "0"
                    )
                )
                // Selections from the adapter come back through index 0.
                val manageCalendarAdapter =
                    ManageCalendarAdapter(activity, modelCal, activity, TaskManageLambda(activity, 0), true)
                activity.getBinding().recyclerView.adapter = manageCalendarAdapter
            }

            else -> {
                val eventType = p1 as EventType
                activity.getEventRepository().reloadEvents(activity, false, TaskManageLambda(activity, 1))
            }
        }
    }
}
