package app.calendar.actions

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.closeDatabase
import app.data.io
import app.data.openSeededDatabase
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.Event
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** A reminder drawn over other apps: the card shows the event, and Got it takes it away. */
@RunWith(RobolectricTestRunner::class)
class EventOverlayTest {
    @After
    fun tearDown() = closeDatabase()

    @Test
    fun theOverlayCardShowsTheEventAndGotItRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        openSeededDatabase()
        ShadowSettings.setCanDrawOverlays(true)
        val now = System.currentTimeMillis() / 1000L
        val event = Event(null, now + 600, now + 4200, "Dentist", description = "Bring the card")
        event.id = io { app.getEventsDao().insertEvent(event) }

        runBlocking { EventOverlayShower(app, event) }
        shadowOf(Looper.getMainLooper()).idle()

        val card = cache[event.id.toString()] as View
        assertEquals("Dentist", card.findViewById<TextView>(R.id.mEventTitle).text.toString())
        assertEquals("Bring the card", card.findViewById<TextView>(R.id.mEventTimeDescription).text.toString())
        card.findViewById<View>(R.id.btnGotIt).performClick()
        assertFalse(cache.containsKey(event.id.toString()))
    }

    @Test
    fun withoutOverlayPermissionNothingIsShown() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(false)
        runBlocking { EventOverlayShower(app, Event(77L, 0L, 0L, "Hidden")) }
        assertFalse(cache.containsKey("77"))
    }
}
