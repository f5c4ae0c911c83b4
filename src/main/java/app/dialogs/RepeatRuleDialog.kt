package app.dialogs

import android.app.Activity
import android.widget.LinearLayout
import app.calendar.actions.newAlertDialogBuilder
import app.calendar.actions.setActivityCheckboxStyle
import app.calendar.actions.showStyledDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomAppCompatCheckbox

/** The weekdays of a weekly repetition, one checkbox each (its id the day's bit); OK reports the mask (Monday 1 … Sunday 64). */
class RepeatRuleDialog(val activity: Activity, val repeatRule: Int, val callback: (Any?) -> Unit) {
    val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }

    init {
        val names = activity.resources.getStringArray(R.array.week_days_short) // Sunday first
        for (i in 0..6) {
            CustomAppCompatCheckbox(activity).apply {
                id = 1 shl i
                text = names[(i + 1) % 7]
                isChecked = repeatRule and (1 shl i) != 0
                activity.setActivityCheckboxStyle(this)
                list.addView(this)
            }
        }
        val builder = activity.newAlertDialogBuilder()
            .setPositiveButton(R.string.ok, com.dalvodex.card.utils.DialogClickListener(this, 7))
            .setNegativeButton(R.string.cancel, null)
        activity.showStyledDialog(list, builder)
    }
}
