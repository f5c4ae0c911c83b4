/*
 * Routes clicks from calendar day cells, the all-day switch and checklist rows into one listener
 * class. The integer kind, fixed at construction, decides how the untyped owner and arg are cast
 * and used. Day cells forward the clicked date to the fragment's selectDate. Checklist rows hand
 * saving off to an IO coroutine, then restyle the row title from the checkbox state.
 */
package app.task

import android.view.View
import app.calendar.events.BaseListAdapter
import app.calendar.events.EventCompletionSaver
import app.calendar.events.EventDetailFragment
import app.calendar.listeners.ChecklistRowHolder
import app.calendar.viewutils.ViewUtils
import app.ui.binding.SubTaskEditBinding
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDayPosition
import com.example.easycalendar.models.SubTaskModel
import com.example.easycalendar.task.EasyUpdateTaskActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shared click listener; [kind] picks the handler, which works on [owner] and [arg]. */
class ClickHandler(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Month calendar cell: only days of the shown month are selectable, and days spilling
            // in from neighbouring months ignore the tap.
            0 -> {
                val holder = owner as DayViewHolder
                val fragment = arg as TaskHolderFragment
                val day = holder.day
                if (day.position == DayPosition.MonthDate) {
                    fragment.selectDate(day.date, true)
                }
            }
            // Week calendar cell: same rule, but only dates inside the week calendar's range
            // react.
            1 -> {
                val holder = owner as DayViewHolder2
                val fragment = arg as TaskHolderFragment
                val day = holder.day
                if (day.position == WeekDayPosition.RangeDate) {
                    fragment.selectDate(day.date, true)
                }
            }
            // Owner must be the sub-task edit binding and arg the update activity; any other
            // pairing throws ClassCastException at the cast.
            2 -> {
                val binding = owner as SubTaskEditBinding
                val activity = arg as EasyUpdateTaskActivity
                binding.eventAllDay.toggle()
                activity.loadDefaultReminders()
            }
            3 -> {
                val row = owner as ChecklistRowHolder
                val model = arg as SubTaskModel
                // The list's callback decides who saves the change; when it is null nothing is
                // saved, but the title styling below still runs.
                val checkListener = row.adapter.subTaskListView.callback
                val checkBox = row.checkBox
                if (checkListener != null) {
                    row.bindingAdapterPosition
                    checkBox.isChecked
                    val callback = checkListener as BaseListAdapter
                    val callbackKind = callback.kind
                    val target = callback.target
                    // Callback kind 0 saves through the event detail screen, and any other kind
                    // recounts sub-task states on the task edit screen.
                    when (callbackKind) {
                        0 -> {
                            val saver = EventCompletionSaver(target as EventDetailFragment)
                            // A new scope is created per click and not kept, so the save runs on
                            // an IO thread without being awaited or cancelled with the view.
                            CoroutineScope(Dispatchers.IO).launch { saver.save() }
                        }
                        else -> {
                            val updater = SubTaskStatusUpdater(target as TaskEditActivity)
                            CoroutineScope(Dispatchers.IO).launch {
                                updater.update()
                            }
                        }
                    }
                }
                // An empty title is left unstyled; otherwise its style follows the checkbox's
                // current checked state.
                val title = row.titleEditText
                if (title.length() > 0) {
                    ViewUtils.applyCheckedStyle(title, checkBox.isChecked)
                }
            }
            // 4, 5 and the rest are the image picker library's (ClickHandlerLibrary.kt, not built).
        }
    }
}
