/*
 * Reacts to a toggle in one of three places chosen by flag: the all-day switch of the add-event
 * sheet, a reminder picker's checked state, or a checklist row's completion. Flags other than 0, 1
 * and 2 do nothing.
 */
package app.calendar.events

import android.widget.CompoundButton
import com.example.easycalendar.models.SubTaskModel
import app.calendar.listeners.ChecklistRowHolder
import app.calendar.viewutils.ViewUtils
import app.dialogs.ReminderPicker

/**
 * One listener class serves several targets. The flag decides how `event` is cast, so pairing a
 * flag with the wrong object throws ClassCastException. The material chip's own relay is library
 * code (CheckedChangeHandlerLibrary.kt, not built).
 */
internal class CheckedChangeHandler(private val event: Any?, private val flag: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (flag) {
            0 -> {
                val sheet = event as AddEventBottomSheet
                sheet.isAllDay = isChecked
                val startTimeLayout =
                    sheet.binding.adBinding.eventStartTime
                val endTimeLayout = sheet.binding.adBinding.eventEndTime
                // Time fields are hidden while all-day is on and shown again when it is off.
                val onChanged = !isChecked
                ViewUtils.setVisible(startTimeLayout, onChanged)
                ViewUtils.setVisible(endTimeLayout, onChanged)
                try {
                    // Only day-of-month and month are compared, not year. Example: a start of
                    // 10:30 and an end of 09:00 on the same date make the end 10:30:00.000, after
                    // which its text and colors are refreshed.
                    if (sheet.mEventEndDateTime.isBefore(sheet.mEventStartDateTime) &&
                        sheet.mEventStartDateTime.dayOfMonth() == sheet.mEventEndDateTime.dayOfMonth() &&
                        sheet.mEventStartDateTime.monthOfYear() == sheet.mEventEndDateTime.monthOfYear()
                    ) {
                        sheet.mEventEndDateTime =
                            sheet.mEventEndDateTime.withTime(
                                sheet.mEventStartDateTime.hourOfDay,
                                sheet.mEventStartDateTime.minuteOfHour,
                                sheet.mEventStartDateTime.secondOfMinute,
                                0
                            )
                        sheet.updateEndTimeText()
                        sheet.updateTimeColors()
                    }
                } catch (e: Exception) {
                    // Any failure here is printed and ignored, leaving isAllDay and the time-field
                    // visibility already changed.
                    e.printStackTrace()
                }
            }

            1 -> (event as ReminderPicker).isChecked = isChecked
            2 -> {
                val holder = event as ChecklistRowHolder
                // This is RecyclerView.NO_POSITION (-1) when the row is not bound, so the lookup
                // below throws, is caught, and no item changes.
                val adapterPosition = holder.bindingAdapterPosition
                var subTask: SubTaskModel? = null

                try {
                    subTask = holder.adapter.items[adapterPosition] as SubTaskModel
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                subTask?.let { subTask.isCompleted = isChecked; }
            }
        }
    }
}
