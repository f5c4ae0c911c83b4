package app.data

import app.widget.EventRepository
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.Event.Companion.DAY
import com.example.easycalendar.models.Event.Companion.MONTH
import com.example.easycalendar.models.Event.Companion.REPEAT_SAME_DAY
import com.example.easycalendar.models.Event.Companion.WEEK
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/** Repeating events are expanded into their occurrences of a range by EventRepository. */
@RunWith(RobolectricTestRunner::class)
class RepeatExpansionTest {
    private val monday = 1           // Joda's Monday, bit 0 of a weekly rule
    private val wednesday = 4        // bit 2

    @Before
    fun utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
    }

    @After
    fun tearDown() = closeDatabase()

    private fun ts(day: Int, month: Int = 3) = DateTime(2025, month, day, 9, 0, DateTimeZone.UTC).millis / 1000L

    /** Stores the event and returns the days of month of its occurrences in March 2025. */
    private fun marchDays(event: Event): List<Int> {
        openSeededDatabase()
        val repository = EventRepository(RuntimeEnvironment.getApplication())
        io { repository.eventsDao.insertEvent(event) }
        val occurrences = io { repository.getEventsSync(ts(1) - 9 * 3600, ts(31) + 15 * 3600) }
        return occurrences.filter { it.title == event.title }.map { DateTime(it.startTS * 1000L, DateTimeZone.UTC).dayOfMonth }.sorted()
    }

    private fun weekly(rule: Int, interval: Int = WEEK) =
        Event(null, ts(3), ts(3) + 3600, "Standup", repeatInterval = interval, repeatRule = rule)

    @Test
    fun aWeeklyEventShowsItsMondaysOfTheMonthLessAnException() {
        val event = weekly(monday).copy(repetitionExceptions = listOf("20250317"))
        assertEquals(listOf(3, 10, 24, 31), marchDays(event))
    }

    @Test
    fun everySecondWeekSkipsTheWeeksBetween() {
        assertEquals(listOf(3, 17, 31), marchDays(weekly(monday, 2 * WEEK)))
    }

    @Test
    fun aWeeklyRuleWithTwoDaysGivesBoth() {
        assertEquals(listOf(3, 5, 10, 12, 17, 19, 24, 26, 31), marchDays(weekly(monday or wednesday)))
    }

    @Test
    fun aLimitDateEndsTheSeriesAndANegativeLimitCountsOccurrences() {
        assertEquals(listOf(3, 10), marchDays(weekly(monday).copy(repeatLimit = ts(10))))
        assertEquals(listOf(3, 4, 5), marchDays(Event(null, ts(3), ts(3) + 3600, "Pills", repeatInterval = DAY, repeatLimit = -3L)))
    }

    @Test
    fun aMonthlyEventOnThe31stSkipsShorterMonths() {
        openSeededDatabase()
        val repository = EventRepository(RuntimeEnvironment.getApplication())
        val start = ts(31, 1)
        io { repository.eventsDao.insertEvent(Event(null, start, start + 3600, "Rent", repeatInterval = MONTH, repeatRule = REPEAT_SAME_DAY)) }
        val months = io { repository.getEventsSync(start, ts(30, 6)) }.map { DateTime(it.startTS * 1000L, DateTimeZone.UTC).monthOfYear }
        assertEquals(listOf(1, 3, 5), months.sorted())
    }

    @Test
    fun anOccurrenceDeletedOnItsOwnLeavesTheRestOfTheSeries() {
        openSeededDatabase()
        val repository = EventRepository(RuntimeEnvironment.getApplication())
        val id = io { repository.eventsDao.insertEvent(weekly(monday)) }
        io { repository.deleteSingleOccurrence(id, ts(10), false) }
        val days = io { repository.getEventsSync(ts(1) - 9 * 3600, ts(31) + 15 * 3600) }.map { DateTime(it.startTS * 1000L, DateTimeZone.UTC).dayOfMonth }
        assertEquals(listOf(3, 17, 24, 31), days.sorted())
    }
}
