/*
 * Acts as a one-argument callback for dialogs and pickers on the task edit screen. Its kind, fixed
 * at construction, decides how the incoming value is cast and which activity field it updates.
 * Values go straight to activity setters, through applyValue for sticker, repeat and category
 * choices, or through setText for the category label. Category changes finish in coroutines whose
 * view updates run on the main thread.
 */
package app.task

import app.calendar.actions.getEventRepository
import app.calendar.actions.runOnMainThread
import app.calendar.viewutils.ViewUtils
import app.dialogs.EventTypeDialog
import app.widget.ThemeAssets
import com.example.easycalendar.models.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.calendar.actions.getEventTypeDao

class EventFieldSetter(
    val activity: TaskEditActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            // A null value throws here because of the non-null assertion.
            0 -> applyValue(o!!)
            1 -> setText(o as String)
            // Edit-scope choice: 0 applies to all occurrences, 1 to the single occurrence at
            // occurrenceTs, 2 to the following ones from lastUpdatedTs; null or any other number
            // does nothing.
            2 -> {
                val integer = o as Int?
                runOnMainThread(activity)
                if (integer != null) {
                    when (integer) {
                        0 -> {
                            val repo = getEventRepository(activity)
                            repo.applyToAllOccurrences(activity.mTask, true, ClickListener2(activity, 1))
                        }
                        1 -> {
                            val repo = getEventRepository(activity)
                            repo.applyToOccurrence(activity.mTask, activity.occurrenceTs, true, ClickListener2(activity, 2))
                        }
                        2 -> {
                            val repo = getEventRepository(activity)
                            repo.applyToFollowingOccurrences(activity.mTask, activity.lastUpdatedTs, 0L, true, ClickListener2(activity, 3))
                        }
                    }
                }
            }
            3, 4 -> {
                // Any Number type is accepted and narrowed with toInt before reaching the setter.
                val intValue = (o as Number).toInt()
                when (kind) {
                    3 -> activity.setRepeatType(intValue)
                    else -> activity.setRepeatRuleValue(intValue)
                }
            }
            5, 6, 10 -> applyValue(o!!)
            7 -> {
                // The limit is stored before the label is refreshed, so the text shows the new
                // value.
                activity.repeatLimit = (o as Number).toLong()
                activity.updateRepeatLimitText()
            }
            8 -> {
                val type = o as EventType
                // A category made here is stored first, as a task type (4), which gives it its id.
                CoroutineScope(Dispatchers.IO).launch {
                    // Only a type without an id is inserted, as a task type; a type that already
                    // has an id is applied as it is.
                    if (type.id == null) {
                        type.type = 4
                        type.id = activity.getEventTypeDao().insertOrUpdate(type)
                    }
                    // Fields and views are updated back on the main thread, since Android views
                    // may only be touched there.
                    withContext(Dispatchers.Main) {
                        val id = type.id
                        // A null id falls back to category 0.
                        activity.taskCategory = id ?: 0L
                        activity.taskColor = type.color
                        activity.taskColorText?.setTextColor(activity.taskColor)
                        activity.taskColorText?.setText(type.title)
                    }
                }
            }
            else -> setText(o as String)
        }
    }

    fun applyValue(o: Any) {
        when (kind) {
            0 -> {
                // The sticker name is kept in the view's tag; an empty name skips the bitmap load
                // and hides the icon.
                activity.stickerIcon.tag = o.toString()
                val length = o.toString().length
                if (length > 0)
                    activity.stickerIcon
                        .setImageBitmap(ThemeAssets.loadStickerBitmap(activity, o.toString()))
                ViewUtils.setVisible(activity.stickerIcon, if (o.toString().length > 0) true else false)
            }
            // Kinds 5 and 6 both set the repeat rule value; a value that is not an Int throws at
            // the cast.
            5, 6 -> activity.setRepeatRuleValue(o as Int)
            else -> {
                // Reached from kind 10, where the value is a category id.
                val integer = o as Int
                // Sentinel value: open the event type dialog instead of applying an id
                if (integer == 11111) {
                    // The dialog reports its result through a kind 8 setter, which stores a new
                    // type and applies it.
                    EventTypeDialog(activity, null, EventFieldSetter(activity, 8), true)
                } else {
                    // taskCategory is assigned before the updater coroutine is launched.
                    activity.taskCategory = integer.toLong()
                    val updater = TaskCategoryUpdater(activity)
                    CoroutineScope(Dispatchers.Main).launch { updater.update() }
                }
            }
        }
    }

    fun setText(s: String) {
        val textView = activity.taskColorText
        // The label view is optional; when it is null this does nothing.
        textView?.setText(s)
    }
}
