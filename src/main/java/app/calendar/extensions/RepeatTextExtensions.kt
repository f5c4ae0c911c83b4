package app.calendar.extensions

import android.content.Context
import calendar.agenda.planner.app.R

/** Short weekday names for a weekly rule's bits (Monday 1 … Sunday 64), in week order. */
fun Context.getWeekDaysString(days: Int): String {
    val names = resources.getStringArray(R.array.week_days_short) // Sunday first
    return (0..6).filter { days and (1 shl it) != 0 }.joinToString(", ") { names[(it + 1) % 7] }
}
