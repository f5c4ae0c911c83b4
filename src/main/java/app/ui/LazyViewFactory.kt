package app.ui

import android.app.Activity
import app.ui.binding.AlarmLayoutViews
import app.ui.binding.CalendarManageBinding
import app.ui.binding.HolidayBinding
import app.ui.binding.NotificationHelpBinding
import app.ui.binding.NotificationReminderBinding
import app.ui.binding.UpdateEditorTask

/** Lazy screen bindings: kind names the screen whose layout is inflated on first use. */
class LazyViewFactory<T>(private val activity: Activity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val inflater = activity.layoutInflater
        return when (kind) {
            0 -> HolidayBinding.inflate(inflater)
            1 -> AlarmLayoutViews.inflate(inflater)
            2 -> CalendarManageBinding.inflate(inflater)
            7 -> UpdateEditorTask.inflate(inflater)
            9 -> NotificationHelpBinding.inflate(inflater)
            else -> NotificationReminderBinding.inflate(inflater)
        } as T
    }
}
