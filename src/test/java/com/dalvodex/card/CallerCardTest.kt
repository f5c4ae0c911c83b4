package com.dalvodex.card

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import app.calendar.actions.getPreferences
import app.data.io
import app.data.openSeededDatabase
import androidx.recyclerview.widget.RecyclerView
import com.dalvodex.card.activity.CallerCadHomeActivity
import com.dalvodex.card.activity.CallerCadSettingsActivity
import com.dalvodex.card.activity.CallerCadThemeActivity
import com.dalvodex.card.activity.EditQuickMessagesActivity
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerCardOverlay
import com.example.easycalendar.App
import com.example.easycalendar.AppHost
import com.example.easycalendar.callSDK.CallerCustomizeActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MemoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The after-call card as the phone drives it: PHONE_STATE broadcasts reach the app's receivers
 * (CallReceiver registered by App, CallerSetupCallerCardReceiver from the manifest), the card
 * screen opens when the call ends and shows the card chosen on the customize screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallerCardTest {
    @get:Rule val host = AppHost()
    private val now = System.currentTimeMillis() / 1000

    @Test
    fun aCallThatEndsOpensTheCardScreenWithTodaysEvents() {
        val db = openSeededDatabase()
        io { db.getEventDao().insertEvent(Event(null, now + 60, now + 1800, "Dentist")) }
        io { db.getEventDao().insertEvent(Event(null, now + 120, now + 3600, "Team lunch")) }
        host.app.getPreferences().prefs.edit().putInt("callerCardOptionType", 2).commit()

        call("5551234")

        assertTrue(host.current is CallerCadHomeActivity)
        val texts = waitForText("Dentist", "Team lunch")
        assertTrue(texts.toString(), texts.any { it.endsWith(": 5551234") })
        assertTrue(texts.toString(), texts.any { it.endsWith(": Missed call") })
    }

    @Test
    fun anAnsweredCallKeepsItsCardUntilItEnds() {
        ShadowSettings.setCanDrawOverlays(true)
        call("5551234", listOf(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK))
        assertTrue(CallerCardOverlay.isWindowShowing)
        call("5551234", listOf(TelephonyManager.EXTRA_STATE_IDLE))
        assertFalse(CallerCardOverlay.isWindowShowing)
    }

    @Test
    fun aCardWithNothingToShowOffersToCreateOne() {
        openSeededDatabase()
        host.app.getPreferences().prefs.edit().putInt("callerCardOptionType", 2).commit()

        call("5551234")

        waitForText("No upcoming events yet")
        host.tap("text/Create event")
        assertTrue(host.started().toString(), ("EasyStartActivity" to "shortcut_new_event") in host.started())
    }

    @Test
    fun eachCardChosenOnTheCustomizeScreenShowsItsData() {
        val db = openSeededDatabase()
        io { db.getEventDao().insertEvent(Event(null, now + 60, now + 60, "Buy milk", eventType = 1114L, type = Event.TYPE_TASK)) }
        io { db.memoDao().insertMemo(MemoModel(null, "Gift ideas", "", 0, now, now)) }
        io { db.getEventDao().insertEvent(Event(null, now + 86400 * 10, now + 86400 * 10 + 3600, "Trip to Rome", countDown = 1)) }
        val holidays = io { db.getEventTypeDao().insertEventType(EventType(null, "Holidays", 0xFF00AA00.toInt(), type = 3)) }
        io { db.getEventDao().insertEvent(Event(null, now + 86400 * 3, now + 86400 * 3, "Founders Day", eventType = holidays)) }

        for ((row, type, title) in listOf(
            Triple("llOptTask", 4, "Buy milk"),
            Triple("llOptMemo", 5, "Gift ideas"),
            Triple("llOptCountDown", 1, "Trip to Rome"),
            Triple("llOptHoliday", 3, "Founders Day")
        )) {
            host.start(Intent(host.app, CallerCustomizeActivity::class.java))
            host.tap("id/$row")
            host.tap("id/mApplyBtn")
            assertEquals(type, host.app.getPreferences().prefs.getInt("callerCardOptionType", 6))
            host.closeAll()

            call("5550000")
            assertTrue(host.current is CallerCadHomeActivity)
            waitForText(title)
            host.closeAll()
        }
    }

    @Test
    fun anEditedQuickMessageIsKept() {
        val first = host.app.getCallerCadBaseConfig().callerCadQuickMessagesList.first()
        host.start(Intent(host.app, EditQuickMessagesActivity::class.java))
        host.settle(100) // the list lays out its rows on the next frame
        // A tap on the message reaches its row, the clickable view around it.
        var row: View = host.find("text/$first")
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        host.settle()
        host.type("id/dialogEditText", "Driving, call you in 10")
        host.tap("id/dialogUpdateButton")

        assertEquals("Driving, call you in 10", host.app.getCallerCadBaseConfig().callerCadQuickMessagesList.first())
        host.closeAll()
        host.start(Intent(host.app, EditQuickMessagesActivity::class.java))
        host.settle(100)
        host.find("text/Driving, call you in 10")
    }

    @Test
    fun theCardSettingsKeepTheDarkThemeAndTheChosenCardTheme() {
        host.start(Intent(host.app, CallerCadSettingsActivity::class.java))
        host.tap("id/callerCadSettingsDarkThemeRow")
        host.tap("id/darkThemeMain")
        host.tap("id/close_button")
        assertTrue(host.app.getCallerCadBaseConfig().callerCardDarkTheme)

        host.tap("id/callerCadSettingsThemeRow")
        assertTrue(host.current is CallerCadThemeActivity)
        host.settle(100) // the theme grid lays out on the next frame
        (host.find("id/recyclerView") as RecyclerView).getChildAt(2).performClick()
        host.tap("id/mThemeApplyBtn")
        assertEquals(2, host.app.getCallerCadBaseConfig().callerCadSelectedTheme)
        assertTrue(host.current is CallerCadSettingsActivity)
    }

    /** A call rings and ends unanswered, or goes through the given [states], as the phone reports it. */
    private fun call(number: String, states: List<String> = listOf(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE)) {
        for (state in states) {
            host.app.sendBroadcast(
                Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
            )
            host.settle()
        }
    }

    /** The card's data loads on a worker thread and is bound on the main thread. */
    private fun waitForText(vararg any: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            host.settle()
            val texts = host.texts()
            if (texts.any { text -> any.any { text.endsWith(": $it") } }) return texts
            check(System.currentTimeMillis() < deadline) { "none of ${any.toList()} in $texts" }
            Thread.sleep(20)
        }
    }

}
