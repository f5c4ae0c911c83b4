/*
 * Fills the task edit activity from an event fetched by EventLoaderLauncher, or starts a blank
 * task when none was passed. It runs on the main dispatcher and writes straight into the
 * activity's fields and views. Fields, texts and date displays are filled only when there is no
 * saved instance state. The sub-task listener is attached on every load.
 */
package app.task

import android.os.Bundle
import android.view.WindowManager
import app.calendar.helpers.DateFormatter
import app.adapters.StickerAdapter
import app.calendar.actions.getPreferences
import app.calendar.actions.runOnMainThread
import app.calendar.actions.showErrorToast
import app.calendar.events.BaseListAdapter
import app.calendar.viewutils.setVisibleIf
import utils.CursorUtils
import theme.getPrimaryColor
import app.widget.ThemeAssets
import com.example.easycalendar.models.Event
import org.joda.time.DateTimeZone

/**
 * Applies a loaded task to the edit screen, or starts a new task when no event was passed.
 * Finishes the activity when an id was given but no event was found for it.
 */
internal class EventDetailLoader(
    private val eventId: Long,
    private val event: Event?,
    private val activity: TaskEditActivity,
    private val savedState: Bundle?,
) {
    fun load() {
        // A non-zero id with no event means nothing was found for it. Finishing sets isFinishing,
        // so the guard below skips all setup.
        if (eventId != 0L && event == null) {
            runOnMainThread(activity)
            activity.finish()
        }
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (event != null) {
                activity.mTask = event
                // For a duplicate request the copy keeps every loaded field but has its id
                // cleared.
                if (activity.intent.getBooleanExtra("is_duplicate_intent", false)) {
                    activity.mTask.id = null
                }
                // With saved state present, only mTask is replaced here and the fields and views
                // are left as they are.
                if (savedState == null) {
                    // A non-zero occurrenceTs moves the task to that occurrence and keeps its
                    // length. For example, startTS 1000, endTS 4600 and occurrenceTs 90000 give a
                    // duration of 3600, so the start is 90000 and the end is 93600. An
                    // occurrenceTs of 0 falls back to startTS.
                    val occurrenceTs = activity.occurrenceTs.takeIf { it != 0L } ?: activity.mTask.startTS
                    val endTS = activity.mTask.endTS
                    val duration = endTS - activity.mTask.startTS
                    activity.lastUpdatedTs = occurrenceTs
                    activity.timeZoneId = activity.mTask.timeZone
                    if (activity.getPreferences().isTimeZoneEnabled()) {
                        try {
                            activity.eventStart = DateFormatter.dateTimeFromSeconds(occurrenceTs).withZone(DateTimeZone.forID(activity.timeZoneId))
                            activity.eventEnd = DateFormatter.dateTimeFromSeconds(occurrenceTs + duration).withZone(DateTimeZone.forID(activity.timeZoneId))
                        } catch (e: Exception) {
                            // DateTimeZone.forID throws for an unknown zone id. The times are then
                            // built from the same seconds without applying a zone, so the start
                            // and end still differ by the duration.
                            activity.showErrorToast(e)
                            activity.eventStart = DateFormatter.dateTimeFromSeconds(occurrenceTs)
                            activity.eventEnd = DateFormatter.dateTimeFromSeconds(occurrenceTs + duration)
                        }
                    } else {
                        activity.eventStart = DateFormatter.dateTimeFromSeconds(occurrenceTs)
                        activity.eventEnd = DateFormatter.dateTimeFromSeconds(occurrenceTs + duration)
                    }
                    // The keyboard stays hidden when an existing task opens.
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    activity.taskFlag = activity.mTask.taskFlag
                    activity.eventTypeId = activity.mTask.eventType
                    activity.reminder1Minutes = activity.mTask.reminder1Minutes
                    activity.reminder2Minutes = activity.mTask.reminder2Minutes
                    activity.reminder3Minutes = activity.mTask.reminder3Minutes
                    activity.reminder1Type = activity.mTask.reminder1Type
                    activity.reminder2Type = activity.mTask.reminder2Type
                    activity.reminder3Type = activity.mTask.reminder3Type
                    activity.repeatType = activity.mTask.repeatInterval
                    activity.repeatLimit = activity.mTask.repeatLimit
                    activity.repeatRule = activity.mTask.repeatRule
                    activity.taskCategory = activity.mTask.taskCategory
                    activity.taskColor = activity.mTask.color
                    activity.isAllDay = activity.mTask.isAllDay
                    activity.stickerIcon.tag = activity.mTask.sticker
                    activity.titleInput.setText(activity.mTask.title)
                    activity.descriptionInput.setText(activity.mTask.description)
                    activity.setAllDay(activity.mTask.isAllDay)
                    activity.updateRepeatVisibility(activity.repeatType)
                    // Only a fullScreenAlarm value of 1 checks the switch, and any other value
                    // leaves it unchecked.
                    activity.reminderSwitch?.isChecked = activity.mTask.fullScreenAlarm == 1
                    activity.updateFlagIcon()
                    activity.loadEventTask(activity.taskCategory, EventFieldSetter(activity, 1))
                    activity.stickerIcon.setVisibleIf(activity.mTask.sticker.isNotEmpty())
                    activity.stickerIcon.setImageBitmap(ThemeAssets.loadStickerBitmap(activity, activity.mTask.sticker))
                    (activity.recyclerView.adapter as StickerAdapter).setCurrentSticker(activity.mTask.sticker)
                    activity.reminderCheckBox?.setVisibleIf(activity.mTask.isTask())
                    // The checked state comes from the activity's isTaskCompleted, not from a
                    // field of mTask.
                    activity.reminderCheckBox?.isChecked = activity.isTaskCompleted
                    activity.reminderCheckBox?.buttonTintList = CursorUtils.toColorStateList(activity.getPrimaryColor())
                    activity.subTaskList.setCheckListItems(activity.mTask.subTasksList)
                    // The empty case is skipped because with zero items both counts equal the
                    // size, which would pick kind 0.
                    if (activity.mTask.subTasksList.isNotEmpty()) {
                        val completedItems = activity.subTaskList.checkListArrayList.count { it.isCompleted }
                        val unCompletedItems = activity.subTaskList.checkListArrayList.count { !it.isCompleted }
                        // The TaskRunnable kind depends on how many sub-tasks are done. With 3
                        // items, 3 done gives kind 0, 0 done gives kind 1 and 1 done gives kind 2.
                        if (activity.subTaskList.checkListArrayList.size == completedItems) {
                            activity.runOnUiThread(TaskRunnable(activity, 0))
                        } else if (unCompletedItems == activity.subTaskList.checkListArrayList.size) {
                            activity.runOnUiThread(TaskRunnable(activity, 1))
                        } else {
                            activity.runOnUiThread(TaskRunnable(activity, 2))
                        }
                    }
                }
            } else {
                // A new task gets the default reminder from preferences. Intent data is read only
                // on a fresh start, so a recreated screen does not overwrite its restored input.
                activity.mTask = Event(null)
                activity.reminder1Minutes = activity.getPreferences().getDefaultReminderMinutes()
                if (savedState == null) {
                    activity.loadIntentData()
                }
            }
            // This refresh runs for both the loaded and the new task, after their fields are set.
            if (savedState == null) {
                activity.updateRepeatSummary()
                activity.refreshTaskViews()
                activity.updateStartDateText()
                activity.updateStartTimeText()
                activity.updateEndDateText()
                activity.updateEndTimeText()
            }
            // Attached even with saved state, so a restored checklist still reports its changes.
            activity.subTaskList.setCheckListListener(BaseListAdapter(activity, 1))
        }
    }
}
