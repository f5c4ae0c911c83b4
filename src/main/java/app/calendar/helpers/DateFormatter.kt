package app.calendar.helpers

import android.content.Context
import app.widget.PrefsStore
import calendar.agenda.planner.app.R
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/** The app's day codes (YYYYMMdd) and date/time labels, on Joda time. */
object DateFormatter {
    // Get epoch seconds at midnight for a local date
    @JvmStatic
    fun startOfDayEpochSeconds(dayCode: String): Long {
        return startOfDayDateTime(dayCode).getMillis() / 1000L
    }

    // Get epoch seconds of the start of day, with the fields kept in UTC
    @JvmStatic
    fun startOfDayUtcEpoch(epochSeconds: Long): Long {
        // The result depends on the local date of epochSeconds but not on the device's zone
        // offset.
        return startOfDayInZone(dateTimeFromSeconds(epochSeconds), DateTimeZone.UTC)
    }

    // Get DateTime at start of day for a day code
    @JvmStatic
    fun startOfDayDateTime(dayCode: String): DateTime {
        val dtf = DateTimeFormat.forPattern("YYYYMMdd")
            .withLocale(Locale.US)
            .withZone(DateTimeZone.getDefault())
        val localDate = dtf.parseLocalDate(dayCode)
        // On a day where local midnight is skipped by a clock change, Joda returns the first
        // valid instant of that day instead.
        return localDate.toDateTimeAtStartOfDay()
    }

    // Get today's day code
    @JvmStatic
    fun todayDayCode(): String {
        return dayCodeFromSeconds(System.currentTimeMillis() / 1000L)
    }

    // Get tomorrow's day code
    @JvmStatic
    fun tomorrowDayCode(): String {
        val dateTime: DateTime = DateTime().plusDays(1)
        return toDayCode(dateTime)
    }

    // Get epoch seconds at end of day (23:59) for a local date
    @JvmStatic
    fun endOfDayEpochSeconds(dayCode: String): Long {
        val start = startOfDayDateTime(dayCode)
        // Adding a day keeps the local start time, so on a 23- or 25-hour day this is still
        // 23:59 of the same date; e.g. 20240103 gives 2024-01-03 23:59 local.
        return start.plusDays(1).minusMinutes(1).getMillis() / 1000L
    }

    // Get day code in YYYYMMdd format
    @JvmStatic
    fun dayCodeFromSeconds(epochSeconds: Long): String {
        val dateTime = dateTimeFromSeconds(epochSeconds)
        return dateTime.toString("YYYYMMdd").ifEmpty { "0" }
    }

    // Get local date from epoch seconds
    @JvmStatic
    fun localDateFromSeconds(epochSeconds: Long): LocalDate {
        return LocalDate(epochSeconds * 1000, DateTimeZone.getDefault())
    }

    // Get epoch seconds of the day's start, with the fields kept in the given timezone
    @JvmStatic
    fun startOfDayInZone(dateTime: DateTime, zone: DateTimeZone): Long {
        // withZoneRetainFields keeps the wall-clock midnight and reinterprets it in zone; e.g.
        // 2024-01-03 00:00 in UTC+2 becomes 2024-01-03T00:00Z, not 2024-01-02T22:00Z.
        val zonedStart = dateTime.withTimeAtStartOfDay().withZoneRetainFields(zone)
        return zonedStart.getMillis() / 1000L
    }

    // Convert epoch seconds to local DateTime
    @JvmStatic
    fun dateTimeFromSeconds(epochSeconds: Long): DateTime {
        return DateTime(epochSeconds * 1000, DateTimeZone.getDefault())
    }

    // Format epoch seconds to time string
    @JvmStatic
    fun formatTimeMillis(context: Context, epochMillis: Long): String {
        // The value is multiplied by 1000 inside, so it must be given in seconds.
        return formatTime(context, dateTimeFromSeconds(epochMillis))
    }

    // Format DateTime to time string based on 24-hour setting
    @JvmStatic
    fun formatTime(context: Context, dateTime: DateTime): String {
        val is24Hour = PrefsStore(context).is24HourFormat()
        val pattern = if (is24Hour) "HH:mm" else "hh:mm a"
        return dateTime.toString(pattern)
    }

    // Parse day code string (YYYYMMDD) to DateTime
    @JvmStatic
    fun parseDayCode(dayCode: String): DateTime {
        // Parsing in UTC keeps the day, month, year and weekday formatted from the result
        // equal to the code's own date whatever the device zone; a malformed code makes Joda
        // throw IllegalArgumentException.
        val dtf: DateTimeFormatter =
            DateTimeFormat.forPattern("YYYYMMdd").withLocale(Locale.US)
                .withZone(DateTimeZone.UTC)
        return dtf.parseDateTime(dayCode)
    }

    // Format day code to readable like "Jan 3 2024", or "Jan 3" in the current year
    @JvmStatic
    fun formatDayLabel(context: Context, dayCode: String, short: Boolean): String {
        val dt = parseDayCode(dayCode)
        val day = dt.toString("d")
        val year = dt.toString("YYYY")
        // The current year comes from the device zone, while the code's year is read in UTC.
        val currentYear = DateTime().toString("YYYY")
        // Requires at least six characters; "20240103" gives month 1.
        val monthNum = dayCode.substring(4, 6).toInt()
        var month = monthName(monthNum, context)
        if (short) {
            month = month.substring(0, Math.min(month.length, 3))
        }
        val datePart = "$month $day"
        return if (year == currentYear) datePart else "$datePart $year"
    }

    // Format day code with the full month name (e.g., "January 3")
    @JvmStatic
    fun formatDayLabelShort(context: Context, dayCode: String): String {
        return formatDayLabel(context, dayCode, false)
    }

    // month name
    @JvmStatic
    fun monthName(month: Int, context: Context): String {
        val months = context.getResources().getStringArray(R.array.months)
        // month is 1-based, so 1 maps to index 0; values outside the array throw
        // ArrayIndexOutOfBoundsException.
        return months.get(month - 1)
    }

    // short month name with year
    @JvmStatic
    fun shortMonthLabel(context: Context, dayCode: String): String {
        val dt = parseDayCode(dayCode)
        val monthNum = dayCode.substring(4, 6).toInt()
        val months = context.getResources().getStringArray(R.array.months_short)
        return months.get(monthNum - 1) + " " + dt.toString("YYYY")
    }

    // Month name of a day code, followed by its year when that is not the current one
    @JvmStatic
    fun formatMonthDayLabel(context: Context, dayCode: String): String {
        val dt = parseDayCode(dayCode)
        // day holds the four-digit year of the code, compared as a string with the current
        // year.
        val day = dt.toString("YYYY")
        val year = DateTime().toString("YYYY")
        val monthNum = dayCode.substring(4, 6).toInt()
        var month = monthName(monthNum, context)
        if (!day.equals(year)) {
            month = "$month $day"
        }
        return month
    }

    // Format day code like "Mon, Oct 25", optionally without the day name
    @JvmStatic
    fun formatDayWithWeekday(context: Context, dayCode: String, showDay: Boolean): String {
        val formattedDay = formatDayLabel(context, dayCode, true)
        val dt = parseDayCode(dayCode)
        val dayName = dt.toString("EEE")
        return if (showDay) "$dayName, $formattedDay" else formattedDay
    }

    // day of month with full day name
    @JvmStatic
    fun formatDayFullName(dayCode: String): String {
        val dt = parseDayCode(dayCode)
        return dt.toString("d EEEE")
    }

    // day of the week with date
    @JvmStatic
    fun formatDayWithDate(context: Context, dateTime: DateTime): String {
        val dayCode = toDayCode(dateTime)
        return "${formatDayLabel(context, dayCode, true)} (${parseDayCode(dayCode).toString("EEE")})"
    }

    // Date label like "January 3 2026"
    @JvmStatic
    fun formatDateLabel(context: Context, dateTime: DateTime): String {
        val day = dateTime.toString("d")
        val year = dateTime.toString("YYYY")
        val month = monthName(dateTime.monthOfYear, context)
        return "$month $day ${year}"
    }

    // Convert epoch milliseconds to UTC compact string (YYYYMMDD'T'HHmmss'Z')
    @JvmStatic
    fun formatUtcTimestamp(epochMillis: Long): String {
        val dt = DateTime(epochMillis, DateTimeZone.UTC)
        // e.g. 0 formats as 19700101T000000Z.
        return "${dt.toString("YYYYMMdd")}T${dt.toString("HHmmss")}Z"
    }

    @JvmStatic
    fun toDayCode(dateTime: DateTime): String {
        return dateTime.toString("YYYYMMdd")
    }
}
