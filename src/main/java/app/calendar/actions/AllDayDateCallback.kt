package app.calendar.actions

import android.app.Activity
import calendar.agenda.planner.app.databinding.AllDayEventReminderDialogBinding
import kotlin.jvm.internal.Ref

/** The all-day reminder's day row: keeps the picked day offset, shows its title and stores it as SELECTED_DAY_BEFORE. */
class AllDayDateCallback(val selectedDateId: Ref.IntRef, val layout: AllDayEventReminderDialogBinding, val activity: Activity) : (Any) -> Any? {
    override fun invoke(selectedIndex: Any): Any? {
        selectedDateId.element = selectedIndex as Int
        layout.txtReminderDate.text = activity.getReminderOptions().firstOrNull { it.id == selectedDateId.element }?.title
        activity.preferences.prefs.edit().putInt("SELECTED_DAY_BEFORE", selectedDateId.element).apply()
        return Unit
    }
}
