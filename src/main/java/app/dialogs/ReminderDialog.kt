/*
 * Builds and shows, from init, a checkbox dialog of reminder offsets in seconds.
 * populateCheckboxes merges a fixed set of offsets with selectedValues into one sorted list and
 * rebuilds the checkboxes. ValueAddLambda calls it again after adding a custom value. Cancelling
 * the dialog goes through CancelListener type 0, which runs onConfirm. The full-screen alarm row
 * is visible only when showFullScreenAlarm is set.
 */
package app.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.calendar.actions.formatReminderText
import app.calendar.actions.getPreferences
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.setActivityCheckboxStyle
import app.calendar.actions.showStyledDialog
import theme.getProperTextColor
import app.calendar.viewutils.makeVisible
import app.calendar.viewutils.toViewId
import app.calendar.viewutils.toggleViewVisibility
import app.ui.binding.DialogCheckboxGroupBinding
import calendar.agenda.planner.app.R
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.dalvodex.card.activity.CancelClickListener
import com.dalvodex.card.adapter.DispatchClickListener
import com.dalvodex.card.utils.DialogClickListener
import com.example.easycalendar.models.RadioItem
import com.example.easycalendar.views.CustomAppCompatCheckbox
import java.util.ArrayList

class ReminderDialog(
    activity: FragmentActivity,
    val selectedValues: ArrayList<Int>,
    showFullScreenAlarm: Boolean,
    isFullScreenAlarm: Boolean,
    val fromEventStart: Boolean,
    val onConfirm: (() -> Unit)?,
    val onResult: (reminders: Any?, fullScreenAlarm: Any?) -> Unit,
) {
    val activity: Activity = activity
    var alertDialog: AlertDialog? = null
    /**
     * Drives the checked state of the boxes. It is filled from selectedValues once in init, so
     * values added to selectedValues later show unchecked unless they are also added here.
     */
    val checkedItems = ArrayList<Int>()
    val binding = DialogCheckboxGroupBinding.inflate(activity.layoutInflater)
    val initialized: Boolean

    init {
        checkedItems.addAll(selectedValues)
        populateCheckboxes()

        binding.apply {
            tvAddCustom.setTextColor(activity.getProperTextColor())
            tvTitle.setTextColor(activity.getProperTextColor())
            tvAddCustom.setOnClickListener(ViewClickDispatcher(this@ReminderDialog, 19))
            tvTitle.text = activity.getString(R.string.set_reminder)
            tvTitle.makeVisible()
            llFullScreenAlarm.toggleViewVisibility(showFullScreenAlarm)
            fullAlarm.isChecked = isFullScreenAlarm
        }

        val builder = activity.newAlertDialogBuilder()
            .setOnCancelListener(CancelListener(this, 0))
            .setPositiveButton(R.string.ok, DialogClickListener(this, 1))
            .setNegativeButton(R.string.cancel, CancelClickListener(1))
        // ValueAddLambda kind 2 stores the shown AlertDialog in alertDialog.
        activity.showStyledDialog(binding.root, builder, 0, callback = ValueAddLambda(this, 2))

        initialized = true
    }

    fun populateCheckboxes() {
        // A sorted set drops duplicates and orders the offsets ascending, so a selected value
        // equal to a preset appears only once.
        val allOptions = sortedSetOf<Int>()
        allOptions.apply {
            if (fromEventStart) {
                // The minutes setting becomes seconds. For example, 540 gives 32400, and the next
                // entries add one, two, three and seven days, giving 118800, 205200, 291600 and
                // 637200.
                val startReminders = activity.getPreferences().startEventReminders * 60
                add(startReminders)
                add(86400 + startReminders)
                add(172800 + startReminders)
                add(259200 + startReminders)
                add(startReminders + 604800)
                addAll(selectedValues)
            } else {
                // Without fromEventStart, the presets are 0, 1, 5, 10, 30 and 60 minutes,
                // expressed in seconds.
                add(0)
                add(60)
                add(300)
                add(600)
                add(1800)
                add(3600)
                addAll(selectedValues)
            }
        }

        val radioItems = arrayListOf<RadioItem>()
        // Item ids are positions in the sorted set, and the value carries the offset.
        allOptions.forEachIndexed { index, value ->
            radioItems.add(RadioItem(index, (activity.formatReminderText(value, true, fromEventStart)), value))
        }

        val checkedIndexes = arrayListOf<Int>()
        allOptions.forEachIndexed { index, value ->
            if (selectedValues.contains(value)) {
                checkedIndexes.add(index)
            }
        }

        binding.dialogRadioGroup.apply {
            // Clearing first lets repeated calls rebuild the list without duplicating checkboxes.
            removeAllViews()
            for (i in radioItems.indices) {
                (activity.layoutInflater.inflate(R.layout.checkbox_button, null) as CustomAppCompatCheckbox).apply {
                    text = radioItems[i].title

                    setTextColor(activity.getProperTextColor())
                    isChecked = checkedItems.contains(radioItems[i].value)
                    // The view id is derived from the offset value rather than from the position.
                    id = radioItems[i].value.toViewId()
                    // The click listener receives the whole item list and this checkbox's
                    // position.
                    setOnClickListener(DispatchClickListener(this@ReminderDialog, radioItems, i, 4))
                    activity.setActivityCheckboxStyle(this)
                    addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
        }
    }
}
