package app.dialogs

import android.app.Activity
import android.widget.LinearLayout
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.setActivityCheckboxStyle
import app.calendar.actions.showStyledDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomAppCompatCheckbox

/** The weekdays of a weekly repetition, one checkbox each; OK reports the mask (Monday 1 … Sunday 64). */
class RepeatRuleDialog(val activity: Activity, val repeatRule: Int, val callback: (Any?) -> Unit) {
    init {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }
        val boxes = activity.resources.getStringArray(R.array.week_days_short).mapIndexed { i, day ->
            CustomAppCompatCheckbox(activity).apply {
                text = day
                isChecked = repeatRule and (1 shl i) != 0
                activity.setActivityCheckboxStyle(this)
                list.addView(this)
            }
        }
        val builder = activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok) { _, _ -> callback(boxes.indices.filter { boxes[it].isChecked }.sumOf { 1 shl it }) }
            .setNegativeButton(R.string.cancel, null)
        activity.showStyledDialog(list, builder)
    }
}
