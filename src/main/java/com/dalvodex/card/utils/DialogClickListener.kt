/*
 * Routes a dialog button click to one of several dialog holders, chosen by the integer type given
 * at construction. Each branch casts the untyped target to the holder it expects and reads the
 * holder's current state, such as checked radio buttons, checkboxes, typed text or stored reminder
 * values. It turns that state into a number or list and passes it to the holder's callback,
 * dismissing the dialog in several branches. A target of another class fails the cast at click
 * time, and a type with no branch does nothing.
 */
package com.dalvodex.card.utils

import android.content.DialogInterface
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomAppCompatCheckbox
import databinding.DeleteEventDialogBinding
import app.dialogs.EventDialogHolder
import app.dialogs.ConfirmDialog
import app.dialogs.RadioDialog
import app.dialogs.ReminderDialog
import app.dialogs.ReminderPicker
import app.dialogs.ColorPickerDialog3
import app.dialogs.RepeatDialog
import app.dialogs.RepeatRuleDialog
import app.calendar.actions.getPreferences
import app.calendar.actions.runOnMainThread
import app.calendar.extensions.textValue

/**
 * Target and type must match: the type picks the branch, and that branch fixes the class the
 * target is cast to.
 */
class DialogClickListener(
    val target: Any,
    val type: Int // selects which dialog action runs on click
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // Hands the dialog and the button index to the permission manager, which receives
                // the target as a no-argument function.
                CallerCadPermissionManager.onPermissionDialogClick(target as () -> Unit, dialog, which)
            }
            1 -> {
                val switchDialog = target as ReminderDialog
                // Before the dialog is initialized the click reports nothing.
                if (switchDialog.initialized) {
                    // Copies checkedItems into a new list, so the callback gets a list of its own,
                    // together with the full-alarm checkbox state.
                    switchDialog.onResult(ArrayList(switchDialog.checkedItems), switchDialog.binding.fullAlarm.isChecked)
                    switchDialog.alertDialog?.dismiss()
                }
            }
            2 -> {
                val confirmDialog = target as ConfirmDialog
                // Dismisses first, then runs the confirmation action.
                confirmDialog.alertDialog?.dismiss()
                confirmDialog.onConfirm()
            }
            3 -> {
                val colorPicker = target as EventDialogHolder
                with(colorPicker.repeatBinding.value) {
                    // Empty text counts as 0, so an empty field reports an interval of 0.
                    val interval = dialogCustomRepeatIntervalValue.textValue().ifEmpty { "0" }.toInt()
                    // interval length in seconds
                    val multiplier = when (radioGroup.checkedRadioButtonId) {
                        R.id.dialog_radio_weeks -> 604800
                        R.id.dialog_radio_months -> 2592001
                        R.id.dialog_radio_years -> 31536000
                        else -> 86400
                    }
                    // For example, 2 with weeks selected gives 2 * 604800 = 1209600 seconds, and 3
                    // with no listed unit checked falls back to days, giving 259200.
                    colorPicker.onIntervalSelected(interval * multiplier)
                    runOnMainThread(colorPicker.activity)
                    colorPicker.alertDialog?.dismiss()
                }
            }
            4 -> {
                val colorPicker = target as EventDialogHolder
                with(colorPicker.binding.value as DeleteEventDialogBinding) {
                    // Maps the delete scope to 2 for all, 1 for future and 0 for any other case,
                    // including no button checked.
                    val selectedId = when (radioGroup.checkedRadioButtonId) {
                        R.id.delete_event_all -> 2
                        R.id.delete_event_future -> 1
                        else -> 0
                    }
                    // Unlike the interval branch, this one dismisses before calling back.
                    colorPicker.alertDialog?.dismiss()
                    colorPicker.onIntervalSelected(selectedId)
                }
            }
            5 -> {
                val radioDialog = target as RadioDialog
                // Reports the position the holder already tracks; this branch does not dismiss
                // anything.
                radioDialog.selectItem(radioDialog.selectedPosition)
            }
            6 -> {
                val repeatDialog = target as RepeatDialog
                val id = repeatDialog.binding.repeatTypeRadioGroup.checkedRadioButtonId
                // Picks the repeat end: the stored date, 0 for forever, or a negative count.
                when (id) {
                    R.id.repeat_type_till_date -> {
                        repeatDialog.onResult(repeatDialog.tillDate)
                    }
                    R.id.repeat_type_forever -> {
                        repeatDialog.onResult(0L)
                    }
                    else -> {
                        // A count of 5 becomes -5, while an empty field becomes "-0", which parses
                        // to 0, the same value as forever.
                        val count = repeatDialog.binding.repeatTypeCount.textValue().ifEmpty { "0" }
                        // a repeat count is stored as a negative value
                        repeatDialog.onResult("-$count".toLong())
                    }
                }
                repeatDialog.alertDialog?.dismiss()
            }
            7 -> {
                val checkboxListDialogHolder = target as RepeatRuleDialog
                with(checkboxListDialogHolder.list) {
                    var calendars = 0
                    // Sums the ids of the checked checkboxes among the list's direct children and
                    // skips other view types, so checked ids 1 and 4 give 5 and none checked gives
                    // 0.
                    for (i in 0 until childCount) {
                        val view = getChildAt(i) as? CustomAppCompatCheckbox
                        if (view != null && view.isChecked) {
                            calendars = calendars + view.id
                        }
                    }
                    // The callback runs even when nothing is checked, and this branch does not
                    // dismiss the dialog.
                    checkboxListDialogHolder.callback(calendars)
                }
            }
            8 -> {
                val colorPicker = target as ColorPickerDialog3
                // Reports colour 0 and dismisses through the dialog passed to onClick rather than
                // a stored alert dialog.
                colorPicker.onColorSelected(0)
                dialog?.dismiss()
            }
            9 -> {
                val colorPicker = target as ReminderPicker
                val reminders = arrayListOf(colorPicker.reminder1, colorPicker.reminder2, colorPicker.reminder3)
                // Drops unset slots (-1), sorts the rest and pads back to three slots, so 30, -1,
                // 10 becomes 10, 30, -1 and is saved as "10,30,-1".
                val remindersFiltered = reminders.filter { it != -1 }.sorted()
                val updatedReminders = arrayListOf(remindersFiltered.getOrNull(0) ?: -1, remindersFiltered.getOrNull(1) ?: -1, remindersFiltered.getOrNull(2) ?: -1)
                val savedRemindersJoin = updatedReminders.joinToString(",")
                // Index 1 writes the birthday settings and 2 the anniversary settings; any other
                // index saves nothing but still reports the list.
                when (colorPicker.reminderIndex) {
                    1 -> {
                        colorPicker.activity.getPreferences().addBirthdaysAutomatically = colorPicker.isChecked
                        colorPicker.activity.getPreferences().birthdayReminders = savedRemindersJoin
                    }
                    2 -> {
                        colorPicker.activity.getPreferences().addAnniversariesAutomatically = colorPicker.isChecked
                        colorPicker.activity.getPreferences().anniversaryReminders = savedRemindersJoin
                    }
                }
                colorPicker.onChanged(updatedReminders)
            }
            // Other types are the ad SDK's dialog (DialogClickListenerLibrary.kt, not built).
        }
    }
}
