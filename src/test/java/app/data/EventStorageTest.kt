package app.data

import com.example.easycalendar.models.Event
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.models.Task
import com.example.easycalendar.models.Widget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventStorageTest {
    @After
    fun tearDown() = closeDatabase()

    // 2025-03-10 09:00 to 10:00 UTC, in seconds
    private val start = 1741597200L
    private val end = start + 3600

    @Test
    fun anEventIsFoundByIdInItsDayAndBySearch() {
        val dao = openSeededDatabase().getEventDao()
        val id = io { dao.insertEvent(Event(null, start, end, "Dentist", location = "Main street", repetitionExceptions = listOf("20250317"))) }

        val stored = io { dao.getEventById(id) }!!
        assertEquals("Dentist", stored.title)
        assertEquals(listOf("20250317"), stored.repetitionExceptions)
        assertEquals(listOf(id), io { dao.getEventsInRange(start + 86400, start - 3600) }.map { it.id })
        assertEquals(listOf(id), io { dao.search(end, start, listOf(1111L), "%main%") }.map { it.id })
        assertTrue(io { dao.search(end, start, listOf(1112L), "%main%") }.isEmpty())
        assertEquals(1, io { dao.getEventsCount(end, start, 0, listOf(1111L)) })
    }

    @Test
    fun tasksWidgetsAndMemosAreStoredAndDeleted() {
        val db = openSeededDatabase()
        io { db.getTaskDao().insertOrUpdate(Task(null, 7L, start, 8)) }
        assertEquals(8, io { db.getTaskDao().getTask(7L, start) }!!.flags)
        io { db.getTaskDao().deleteCompletedTask(7L, start) }
        assertNull(io { db.getTaskDao().getTask(7L, start) })

        io { db.alarmDao().insertOrUpdate(Widget(null, 42, 1)) }
        io { db.alarmDao().insertOrUpdate(Widget(null, 42, 3)) }
        assertEquals(3, io { db.alarmDao().getById(42) }!!.period)
        io { db.alarmDao().deleteWidgetId(42) }
        assertNull(io { db.alarmDao().getByCalendarId(42) })

        io { db.memoDao().insertMemo(MemoModel(null, "Shopping", "", 0, 1L, 1L)) }
        val memo = io { db.memoDao().getAllMemos() }.single()
        io { db.memoDao().updatePinStatus(memo.id!!, 1) }
        assertEquals(1, io { db.memoDao().getMemoWithId(memo.id!!) }!!.isPin)
        io { db.memoDao().deleteAll() }
        assertTrue(io { db.memoDao().getAllMemos() }.isEmpty())
    }
}
