/*
 * Keeps up to three reminder offsets in reminder1 to reminder3, with -1 marking an empty slot, and
 * starts slot one from the preferences' default reminder. Each change goes through setReminders,
 * which refills the slots and then redraws the rows in updateReminderViews. The close icon opens
 * the app's reminder chooser, and each row's delete icon clears its own slot through
 * ReminderClickListener. OK hands all three slots, -1s included, to onChanged; Cancel closes
 * without calling it.
 */
package app.dialogs

import android.view.View
import app.calendar.actions.formatReminderOffset
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.preferences
import app.calendar.actions.showEventReminders
import app.calendar.actions.showStyledDialog
import app.calendar.viewutils.applyColorFilter
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisible
import app.calendar.viewutils.show
import app.ui.DelayedActionActivity
import app.ui.binding.DialogCommonBinding
import theme.getTextColor
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyAddHolidayActivity

class ReminderPicker(
    activity: EasyAddHolidayActivity,
    val onChanged: (ArrayList<Int>) -> Unit
) {
    val activity: DelayedActionActivity = activity
    val reminderIndex = 0
    var reminder1 = -1
    var reminder2 = -1
    var reminder3 = -1
    var isChecked = false

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogCommonBinding.inflate(activity.getLayoutInflater())
    }

    init {
        // Set before updateReminderViews below so the first row shows the default at once; a
        // default of -1 leaves every row hidden.
        reminder1 = activity.preferences.getDefaultReminder()
        binding.icClose.setOnClickListener(
            ReminderClickListener(
                0,
                this
            )
        )
        updateReminderViews()
        val textColor = activity.getTextColor()
        binding.ivAlarm.applyColorFilter(textColor)
        binding.checkBoxField.apply {
            visibility = View.GONE
            text = ""
            isChecked = false
        }
        // The checkbox was just hidden and unchecked, so this starts false and changes only
        // through the listener below.
        isChecked = binding.checkBoxField.isChecked
        binding.checkBoxField.setOnCheckedChangeListener { _, checked ->
            isChecked = checked
        }
        activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok) { _, _ ->
                onChanged(arrayListOf(reminder1, reminder2, reminder3))
            }
            .setNegativeButton(R.string.cancel, null)
            .apply {
                activity.showStyledDialog(
                    binding.root,
                    this
                )
            }
    }

    /**
     * A row is visible only when its slot is not -1. Visible rows get a tinted delete icon, the
     * formatted offset and a listener. Row two gets action 3, which falls to
     * ReminderClickListener's else branch and clears reminder2, while row three gets action 2,
     * which clears reminder3.
     */
    private fun updateReminderViews() {
        binding.apply {
            llReminder1Holder.apply {
                setVisible(reminder1 != -1)

                if (visibility == View.VISIBLE) {
                    ivIn.apply {
                        setColorFilter(activity.getTextColor())
                    }
                    tvReminderInterval.text = activity.formatReminderOffset(reminder1)
                    ivIn.setOnClickListener(
                        ReminderClickListener(
                            1,
                            this@ReminderPicker
                        )
                    )
                }
            }

            llReminder2Holder.apply {
                setVisible(reminder2 != -1)

                if (visibility == View.VISIBLE) {
                    ivIn2.apply {
                        setColorFilter(activity.getTextColor())
                    }
                    tvReminderInterval2.text = activity.formatReminderOffset(reminder2)
                    ivIn2.setOnClickListener(
                        ReminderClickListener(
                            3,
                            this@ReminderPicker
                        )
                    )
                }
            }

            llReminder3Holder.apply {
                setVisible(reminder3 != -1)

                if (visibility == View.VISIBLE) {
                    ivIn3.apply {
                        setColorFilter(activity.getTextColor())
                    }
                    tvReminderInterval3.text = activity.formatReminderOffset(reminder3)
                    ivIn3.setOnClickListener(
                        ReminderClickListener(
                            2,
                            this@ReminderPicker
                        )
                    )
                }
            }

            // The clear icon is shown only while at least one slot is filled.
            if (reminder1 == -1 && reminder2 == -1 && reminder3 == -1) {
                ivClearReminder.hide()
            } else {
                ivClearReminder.show()
            }
        }
    }

    fun showReminderDialog() {
        // The chooser's values are integer-divided by 60 and -1 is kept as is: 600 becomes 10 and
        // 90 becomes 1.
        activity.showEventReminders(arrayListOf(reminder1, reminder2, reminder3), false, false, false) { list, _ ->
            @Suppress("UNCHECKED_CAST")
            setReminders(ArrayList((list as List<Int>).map { if (it == -1) it else it / 60 }))
        }
    }

    /**
     * Dropping -1 first lets setReminders pack the rest from slot one: slots 10, -1, 30 become
     * [10, 30], so reminder1 = 10, reminder2 = 30 and reminder3 = -1.
     */
    fun notifyReminders() {
        setReminders(
            arrayListOf(reminder1, reminder2, reminder3).filterTo(ArrayList()) {
                it != -1
            })
    }

    // sorts the reminders and fills the three slots in ascending order
    fun setReminders(reminders: ArrayList<Int>) {
        reminder1 = -1
        reminder2 = -1
        reminder3 = -1

        if (reminders.isNotEmpty()) {
            // Sorts the caller's list in place. Entries past the third are ignored, and any -1
            // still in the list sorts first: [5, -1] gives reminder1 = -1 and reminder2 = 5.
            reminders.sort()
            reminder1 = reminders[0]
            if (reminders.size > 1) {
                reminder2 = reminders[1]
                if (reminders.size > 2) {
                    reminder3 = reminders[2]
                }
            }
        }

        updateReminderViews()
    }
}
