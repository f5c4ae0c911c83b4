package app.data

import app.widget.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseSeedTest {
    @After
    fun tearDown() = closeDatabase()

    @Test
    fun openingTheDatabaseSeedsTheDefaultEventAndTaskTypes() {
        val db = openSeededDatabase()
        val types = io { db.getEventTypeDao().getAllEventTypes() }.associateBy { it.id }

        assertEquals((1111L..1117L).toSet(), types.keys)
        assertEquals(listOf(0, 0, 1, 4, 4, 4, 4), (1111L..1117L).map { types[it]!!.type })
        assertEquals("Personal", types[1111L]!!.title)
        // Each seeded type is also shown and filtered.
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        assertEquals((1111..1117).map { it.toString() }.toSet(), prefs.getSelectedEventTypeIds())
    }
}
