package androidx.lifecycle

import android.content.Context
import app.calendar.helpers.DateFormatter
import org.joda.time.DateTime

/**
 * The app's date helpers under the short names its callers use (an app class, not lifecycle's):
 * each member hands over to [DateFormatter].
 */
object v0_2 {
    @JvmStatic fun A(dayCode: String): DateTime = DateFormatter.parseDayCode(dayCode)
    @JvmStatic fun B(epochSeconds: Long): DateTime = DateFormatter.dateTimeFromSeconds(epochSeconds)
    @JvmStatic fun C(dateTime: DateTime): String = DateFormatter.toDayCode(dateTime)
    @JvmStatic fun D(epochSeconds: Long): String = DateFormatter.dayCodeFromSeconds(epochSeconds)
    @JvmStatic fun E(dayCode: String): Long = DateFormatter.endOfDayEpochSeconds(dayCode)
    @JvmStatic fun F(dayCode: String): Long = DateFormatter.startOfDayEpochSeconds(dayCode)
    @JvmStatic fun G(context: Context, dayCode: String, short: Boolean): String = DateFormatter.formatDayLabel(context, dayCode, short)
    @JvmStatic fun I(context: Context, dateTime: DateTime): String = DateFormatter.formatDateLabel(context, dateTime)
    @JvmStatic fun J(dayCode: String): DateTime = DateFormatter.startOfDayDateTime(dayCode)
    @JvmStatic fun K(context: Context, dayCode: String): String = DateFormatter.formatMonthDayLabel(context, dayCode)
    @JvmStatic fun L(month: Int, context: Context): String = DateFormatter.monthName(month, context)
    @JvmStatic fun O(context: Context, dayCode: String): String = DateFormatter.shortMonthLabel(context, dayCode)
    @JvmStatic fun P(context: Context, dateTime: DateTime): String = DateFormatter.formatTime(context, dateTime)
    @JvmStatic fun Q(context: Context, epochSeconds: Long): String = DateFormatter.formatTimeMillis(context, epochSeconds)
    @JvmStatic fun R(): String = DateFormatter.todayDayCode()
    @JvmStatic fun S(): String = DateFormatter.tomorrowDayCode()
    @JvmStatic fun v(context: Context, dateTime: DateTime): String = DateFormatter.formatDayWithDate(context, dateTime)
    @JvmStatic fun w(dayCode: String): String = DateFormatter.formatDayFullName(dayCode)
    @JvmStatic fun x(context: Context, dayCode: String, showDay: Boolean): String = DateFormatter.formatDayWithWeekday(context, dayCode, showDay)
    @JvmStatic fun z(epochSeconds: Long): org.joda.time.LocalDate = DateFormatter.localDateFromSeconds(epochSeconds)
}
