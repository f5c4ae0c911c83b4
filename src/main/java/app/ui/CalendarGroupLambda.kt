package app.ui

import app.adapters.CalManageModel
import app.adapters.ManageCalendarAdapter
import app.comparators.IdMapper
import app.calendar.actions.getEventRepository
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.models.EventType

/**
 * Mode 0 forwards a picked event type. Mode 1 builds the grouped calendar list. Any other mode
 * loads the event types and hands them to a new mode-1 instance.
 */
class CalendarGroupLambda(
    val activity: EasyCalendarManageActivity,
    val mode: Int,
) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val id = it as EventType
                this.activity.onEventTypeSelected(id)
            }

            1 -> {
                // The list is sorted in place before grouping. Lists of zero or one item skip the
                // sort.
                if ((it as java.util.ArrayList<EventType>).size > 1) (it as java.util.ArrayList<EventType>).sortWith(
                    IdMapper(6)
                )
                // Event types are grouped by CalDAV account; local ones share the key "0"
                val masterList = LinkedHashMap<String, java.util.ArrayList<EventType>>()
                var masterKeys: java.util.ArrayList<String> = arrayListOf()
                var calManageMap = linkedMapOf<String, Boolean>()
                // Event types with type 4 never appear in the manage list.
                val filterEventList = it.filter {
                    it.type != 4
                }
                // Keys go into masterKeys in first-seen order, so group order follows the sorted
                // list.
                filterEventList.forEachIndexed { index, eventType ->
                    if (eventType.caldavCalendarId == 0) {
                        if (!masterList.containsKey(eventType.caldavCalendarId.toString())) {
                            masterList[eventType.caldavCalendarId.toString()] =
                                arrayListOf()
                            masterKeys.add(eventType.caldavCalendarId.toString())
                        }

                        var calList =
                            masterList[eventType.caldavCalendarId.toString()]
                        calList?.add(eventType)
                        // Every group key is mapped to false in calManageMap.
                        calManageMap[eventType.caldavCalendarId.toString()] =
                            false

                    } else {
                        if (!masterList.containsKey(eventType.caldavEmail)) {
                            masterList[eventType.caldavEmail] =
                                arrayListOf()
                            masterKeys.add(eventType.caldavEmail)
                        }

                        val calList =
                            masterList[eventType.caldavEmail]
                        calList?.add(eventType)
                        calManageMap[eventType.caldavEmail] = false
                    }
                }
                val calendars = java.util.ArrayList<CalManageModel>()
                masterKeys.forEach {
                    // A group only exists once an item has been added to it, so this check never
                    // skips a key built above.
                    if (masterList[it] != null && masterList[it]!!.isNotEmpty()) {
                        // Key "0" is the local group and gets fixed titles. Other groups take
                        // their subtitle from their first event type.
                        if (it.equals("0")) {
                            val model = CalManageModel(
                                activity.getString(R.string.app_calendar),
                                activity.getString(R.string.easy_calendar),
                                masterList[it] ?: arrayListOf(),
                                it
                            )
                            calendars.add(model)
                        } else {
                            val model = CalManageModel(
                                activity.getString(R.string.local_calendars),
                                masterList[it]!![0].getMainTitle(activity),
                                masterList[it] ?: arrayListOf(),
                                it
                            )
                            calendars.add(model)
                        }

                    }
                }
                // Picking a row goes back through mode 0, which calls onEventTypeSelected.
                val adapter =
                    ManageCalendarAdapter(
                        activity,
                        calendars,
                        activity,
                        CalendarGroupLambda(activity, 0),
                        false
                    )
                activity.binding.rvCalendars.adapter = adapter
            }

            else -> {
                // The loaded types come back as the argument of a mode-1 instance, which builds
                // the list.
                this.activity.getEventRepository()
                    .getEventTypes(
                        this.activity,
                        false,
                        CalendarGroupLambda(this.activity, 1)
                    )
            }
        }


    }
}
