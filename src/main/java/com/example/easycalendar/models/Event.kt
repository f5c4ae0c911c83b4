package com.example.easycalendar.models

import android.provider.CalendarContract
import androidx.collection.LongSparseArray
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One row of the `events` table; the constructor parameters follow the table's column order.
 * Times are epoch seconds. type is 0 for an event, 1 for a task and 2 for the native-ad row.
 * subTasks holds the sub-tasks as a JSON list of SubTaskModel, or "" when there are none.
 */
data class Event(
    var id: Long?,
    var startTS: Long = 0L,
    var endTS: Long = 0L,
    var title: String = "",
    var location: String = "",
    var description: String = "",
    var reminder1Minutes: Int = REMINDER_OFF,
    var reminder2Minutes: Int = REMINDER_OFF,
    var reminder3Minutes: Int = REMINDER_OFF,
    var reminder1Type: Int = REMINDER_NOTIFICATION,
    var reminder2Type: Int = REMINDER_NOTIFICATION,
    var reminder3Type: Int = REMINDER_NOTIFICATION,
    var repeatInterval: Int = 0,
    var repeatRule: Int = 0,
    var repeatLimit: Long = 0L,
    var repetitionExceptions: List<String> = emptyList(),
    var attendees: List<Attendee> = emptyList(),
    var importId: String = "",
    var timeZone: String = "",
    var flags: Int = 0,
    var eventType: Long = DEFAULT_EVENT_TYPE_ID,
    var parentId: Long = 0L,
    var lastUpdated: Long = 0L,
    var source: String = SOURCE_APP,
    var availability: Int = 0,
    var color: Int = 0,
    var type: Int = TYPE_EVENT,
    var fullScreenAlarm: Int = 0,
    var sticker: String = "",
    var countDown: Int = 0,
    var subTasks: String = "",
    var taskFlag: Int = 0,
    var taskCategory: Long = 0L
) {

    /** Sample rows built by the day-widget configure screen. */
    constructor(
        id: Long?,
        eventTitle: String,
        description: String,
        eventColor: Int,
        startTimeSeconds: Long,
        endTimeSeconds: Long
    ) : this(id, startTimeSeconds, endTimeSeconds, eventTitle, description = description, color = eventColor)

    /** Sample rows built by the list and month widget configure screens. */
    constructor(
        id: Long?,
        startTS: Long,
        endTS: Long,
        title: String,
        description: String,
        textColor: Int
    ) : this(id, startTS, endTS, title, description = description, color = textColor)

    val isAllDay: Boolean
        get() = flags and FLAG_ALL_DAY != 0

    fun getIsAllDay(): Boolean = isAllDay

    var isPastEvent: Boolean
        get() = flags and FLAG_IS_IN_PAST != 0
        set(value) {
            flags = if (value) flags or FLAG_IS_IN_PAST else flags and FLAG_IS_IN_PAST.inv()
        }

    val isTask: Boolean
        get() = type == TYPE_TASK

    @JvmName("checkIsTask")
    fun isTask(): Boolean = isTask

    val isTaskCompleted: Boolean
        get() = flags and FLAG_TASK_COMPLETED != 0

    @JvmName("checkIsTaskCompleted")
    fun isTaskCompleted(): Boolean = isTaskCompleted

    fun isAdEvent(): Boolean = type == TYPE_AD

    fun hasMissingYear(): Boolean = flags and FLAG_MISSING_YEAR != 0

    /** The set reminders; a slot whose minutes are REMINDER_OFF is left out. */
    val reminders: List<Reminder>
        get() = listOf(
            Reminder(reminder1Minutes, reminder1Type),
            Reminder(reminder2Minutes, reminder2Type),
            Reminder(reminder3Minutes, reminder3Type)
        ).filter { it.minutes != REMINDER_OFF }

    /** The id reminders and notifications of this event use; 0 for an event not stored yet. */
    fun getReminderNotificationId(): Long = id ?: 0L

    /** The start time, moved to the start of its day for all-day events. */
    val eventStartTS: Long
        get() = if (isAllDay) dateTimeOf(startTS).withTimeAtStartOfDay().millis / 1000L else startTS

    /** The stored time zone if it is a known zone id, otherwise the device zone. */
    val timeZoneString: String
        get() = if (timeZone.isNotEmpty() && DateTimeZone.getAvailableIDs().contains(timeZone)) {
            timeZone
        } else {
            DateTimeZone.getDefault().id
        }

    /** The calendar-provider calendar id, taken from a source of the form "Caldav-<id>"; 0 otherwise. */
    val calDAVCalendarId: Int
        get() = if (source.startsWith(SOURCE_CALDAV_PREFIX)) {
            source.substringAfterLast("-").toIntOrNull() ?: 0
        } else {
            0
        }

    /** The calendar-provider event id, the last "-" separated part of importId; 0 if it is not a number. */
    val calDAVEventId: Long
        get() = importId.substringAfterLast("-").toLongOrNull() ?: 0L

    /** True when the attendee marked as the user has declined the invitation. */
    val isAttendeeInviteDeclined: Boolean
        get() = attendees.any { it.isMe && it.status == CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED }

    /** subTasks parsed; empty when there are none or the JSON cannot be read. */
    val subTasksList: ArrayList<SubTaskModel>
        get() = try {
            Gson().fromJson<ArrayList<SubTaskModel>>(subTasks, object : TypeToken<ArrayList<SubTaskModel>>() {}.type)
                ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }

    fun completeAllSubTasks() = setAllSubTasksCompleted(true)

    fun unCompleteAllSubTasks() = setAllSubTasksCompleted(false)

    private fun setAllSubTasksCompleted(completed: Boolean) {
        val list = subTasksList
        if (list.isEmpty()) {
            return
        }
        list.forEach { it.isCompleted = completed }
        subTasks = Gson().toJson(list)
    }

    /** A copy marked as the native-ad row of an event list. */
    fun copyAdsEvent(): Event = copy(type = TYPE_AD)

    /** Recomputes the past flag: past once the end (the day's end for started all-day events) is before now. */
    fun updateIsPastEvent() {
        val now = System.currentTimeMillis() / 1000L
        val endToCheck = if (startTS < now && isAllDay) {
            dateTimeOf(startTS).withTimeAtStartOfDay().plusDays(1).millis / 1000L - 1
        } else {
            endTS
        }
        isPastEvent = endToCheck < now
    }

    /** Adds a day code (yyyyMMdd) on which this repeating event does not occur. */
    fun addRepetitionException(dayCode: String) {
        repetitionExceptions = (repetitionExceptions + dayCode).distinct()
    }

    /**
     * For events repeating every few weeks: true when the week of startTS is a whole number of
     * intervals after the week of the event's first start, looked up by id in startTimes.
     */
    fun isOnProperWeek(startTimes: LongSparseArray<Long>): Boolean {
        val initialWeek = dateTimeOf(startTimes.get(id!!)!!).weekOfWeekyear
        val currentWeek = dateTimeOf(startTS).weekOfWeekyear
        return (currentWeek - initialWeek) % (repeatInterval / WEEK) == 0
    }

    /** Moves startTS and endTS to the next candidate occurrence; original is the unmoved event. */
    fun addIntervalTime(original: Event) {
        val oldStart = dateTimeOf(startTS)
        val newStart = when {
            repeatInterval == DAY -> oldStart.plusDays(1)
            repeatInterval % YEAR == 0 -> when (repeatRule) {
                REPEAT_ORDER_WEEKDAY -> addXthDayInterval(oldStart, original, false)
                REPEAT_ORDER_WEEKDAY_USE_LAST -> addXthDayInterval(oldStart, original, true)
                else -> addYearsWithSameDay(oldStart)
            }
            repeatInterval % MONTH == 0 -> when (repeatRule) {
                REPEAT_SAME_DAY -> addMonthsWithSameDay(oldStart, original)
                REPEAT_ORDER_WEEKDAY -> addXthDayInterval(oldStart, original, false)
                REPEAT_ORDER_WEEKDAY_USE_LAST -> addXthDayInterval(oldStart, original, true)
                else -> oldStart.plusMonths(repeatInterval / MONTH).dayOfMonth().withMaximumValue()
            }
            // Weekly rules can fire on several days of a week, so they step one day at a time.
            repeatInterval % WEEK == 0 -> oldStart.plusDays(1)
            else -> oldStart.plusSeconds(repeatInterval)
        }
        val newStartTS = newStart.millis / 1000L
        endTS = newStartTS + (endTS - startTS)
        startTS = newStartTS
    }

    // A 29 February start only recurs in leap years.
    private fun addYearsWithSameDay(currStart: DateTime): DateTime {
        var newDateTime = currStart.plusYears(repeatInterval / YEAR)
        if (currStart.monthOfYear == 2 && currStart.dayOfMonth == 29) {
            while (!newDateTime.year().isLeap) {
                newDateTime = newDateTime.plusYears(repeatInterval / YEAR)
            }
            newDateTime = newDateTime.withDayOfMonth(29)
        }
        return newDateTime
    }

    // A start on the 31st skips the months that are too short for it.
    private fun addMonthsWithSameDay(currStart: DateTime, original: Event): DateTime {
        var newDateTime = currStart.plusMonths(repeatInterval / MONTH)
        if (newDateTime.dayOfMonth == currStart.dayOfMonth) {
            return newDateTime
        }
        val wantedDay = dateTimeOf(original.startTS).dayOfMonth
        while (newDateTime.dayOfMonth().maximumValue < wantedDay) {
            newDateTime = newDateTime.plusMonths(repeatInterval / MONTH)
        }
        return newDateTime.withDayOfMonth(wantedDay)
    }

    // Monthly or yearly rules such as "third Monday", or "last Monday" when forceLastWeekday is set.
    private fun addXthDayInterval(currStart: DateTime, original: Event, forceLastWeekday: Boolean): DateTime {
        val months = if (repeatInterval % YEAR == 0) repeatInterval / YEAR * 12 else repeatInterval / MONTH
        val day = currStart.dayOfWeek
        var order = (currStart.dayOfMonth - 1) / 7
        if (forceLastWeekday && (order == 3 || order == 4)) {
            val originalStart = dateTimeOf(original.startTS)
            if (originalStart.monthOfYear != originalStart.plusDays(7).monthOfYear) {
                order = -1
            }
        }

        var properMonth = currStart.withDayOfMonth(7).plusMonths(months).withDayOfWeek(day)
        var wantedDay: Int
        if (order == -1) {
            wantedDay = properMonth.dayOfMonth + (properMonth.dayOfMonth().maximumValue - properMonth.dayOfMonth) / 7 * 7
        } else {
            wantedDay = properMonth.dayOfMonth + (order - (properMonth.dayOfMonth - 1) / 7) * 7
            while (properMonth.dayOfMonth().maximumValue < wantedDay) {
                properMonth = properMonth.withDayOfMonth(7).plusMonths(months).withDayOfWeek(day)
                wantedDay = properMonth.dayOfMonth + (order - (properMonth.dayOfMonth - 1) / 7) * 7
            }
        }
        return properMonth.withDayOfMonth(wantedDay)
    }

    private fun dateTimeOf(seconds: Long) = DateTime(seconds * 1000L, DateTimeZone.getDefault())

    companion object {
        // No definitions of these exist elsewhere in the tree; callers use the bare numbers.
        const val REMINDER_OFF = -1
        const val REMINDER_NOTIFICATION = 0

        const val FLAG_ALL_DAY = 1
        const val FLAG_IS_IN_PAST = 2
        const val FLAG_MISSING_YEAR = 4
        const val FLAG_TASK_COMPLETED = 8

        const val TYPE_EVENT = 0
        const val TYPE_TASK = 1
        const val TYPE_AD = 2

        // repeatInterval values, in seconds
        const val DAY = 86400
        const val WEEK = 604800
        const val MONTH = 2592001
        const val YEAR = 31536000

        // repeatRule values for monthly and yearly repeats (weekly repeats keep a weekday bit
        // mask); 3, the last day of the month, takes the default branch of addIntervalTime.
        const val REPEAT_SAME_DAY = 1
        const val REPEAT_ORDER_WEEKDAY_USE_LAST = 2
        const val REPEAT_ORDER_WEEKDAY = 4

        const val DEFAULT_EVENT_TYPE_ID = 1111L
        const val SOURCE_APP = "easy-calendar"
        const val SOURCE_CALDAV_PREFIX = "Caldav-"
    }
}
