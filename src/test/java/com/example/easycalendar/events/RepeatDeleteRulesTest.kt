package com.example.easycalendar.events

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.getEventDao
import app.calendar.actions.getEventRepository
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.data.forgetEarlierDatabase
import app.data.io
import app.dialogs.DeleteEventDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Editing one, the following or all occurrences of a weekly series, and the delete scopes. */
@RunWith(RobolectricTestRunner::class)
class RepeatDeleteRulesTest {
    @get:Rule val host = AppHost()
    private val startTS = 1_767_261_600L // 2026-01-01 10:00 UTC, a Thursday
    private val week = 7 * 86400L

    @Before fun freshDatabase() = forgetEarlierDatabase()

    private fun events() = io { host.app.getEventDao().getAllEvents() }

    private fun dialog() = host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    /** A weekly series on the main screen, on Thursdays unless [days] says otherwise. */
    private fun weekly(title: String, days: Int = 1 shl 3): Pair<EasyMainActivity, Event> {
        val e = Event(null, startTS, startTS + 3600, title, repeatInterval = Event.WEEK, repeatRule = days)
        io { host.app.getEventRepository().insertEvent(e, false, false) }
        host.savePrefs("HINT_VIEW" to true, "callerCardPermissionCheck" to false)
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return host.start(Intent(host.app, EasyMainActivity::class.java)) as EasyMainActivity to e
    }

    /** Edits the occurrence at [ts] as the preview's edit button does, saving with the repeat [option]. */
    private fun editOccurrence(activity: EasyMainActivity, e: Event, ts: Long, title: String, option: Int) {
        AddEventBottomSheet().apply { arguments = Bundle().apply { putLong("event_id", e.id!!); putLong("event_occurrence_ts", ts) } }
            .show(activity.supportFragmentManager, "editEvent")
        val sheet = host.await { (activity.supportFragmentManager.findFragmentByTag("editEvent") as? AddEventBottomSheet)?.takeIf { s -> runCatching { s.mEvent }.isSuccess } }
        sheet.binding.adBinding.eventTitle.setText(title)
        sheet.saveEvent()
        dialog().findViewById<View>(listOf(R.id.option0, R.id.option1, R.id.option2)[option])!!.performClick()
        host.await { events().takeIf { all -> all.any { it.title == title } } }
    }

    @Test fun thisOccurrenceBecomesItsOwnEvent() {
        val (activity, e) = weekly("Gym")
        editOccurrence(activity, e, startTS + week, "Gym moved", 0)
        val all = host.await { events().takeIf { all -> all.single { it.id == e.id }.repetitionExceptions.isNotEmpty() } }
        val single = all.single { it.title == "Gym moved" }
        assertEquals(e.id, single.parentId)
        assertEquals(0, single.repeatInterval)
        assertEquals(startTS + week, single.startTS)
        assertEquals(1, all.single { it.id == e.id }.repetitionExceptions.size)
    }

    @Test fun followingOccurrencesStartANewSeries() {
        val (activity, e) = weekly("Run")
        editOccurrence(activity, e, startTS + 2 * week, "Run later", 1)
        val all = events()
        assertTrue(all.single { it.id == e.id }.repeatLimit in startTS until startTS + 2 * week)
        val later = all.single { it.title == "Run later" }
        assertEquals(Event.WEEK, later.repeatInterval)
        assertEquals(startTS + 2 * week, later.startTS)
    }

    @Test fun allOccurrencesKeepTheSeriesStart() {
        val (activity, e) = weekly("Choir")
        editOccurrence(activity, e, startTS + week, "Choir all", 2)
        val all = events()
        assertEquals(1, all.size)
        assertEquals(startTS, all.single().startTS)
        assertEquals("Choir all", all.single().title)
    }

    @Test fun deletingFollowingEndsTheSeriesBeforeTheOccurrence() {
        // Tuesdays and Thursdays: the Tuesday two days before the deleted Thursday stays.
        val (activity, e) = weekly("Swim", 1 shl 1 or (1 shl 3))
        EventDetailsFragment.newInstance(e.id!!, startTS + 3 * week).show(activity.supportFragmentManager, "previewEvent")
        host.await { (activity.supportFragmentManager.findFragmentByTag("previewEvent") as? EventDetailsFragment)?.takeIf { p -> runCatching { p.mEvent }.isSuccess } }
        host.tap("id/img_delete")
        dialog().findViewById<RadioGroup>(R.id.delete_event_radio_view)!!.check(R.id.delete_event_future)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val limit = host.await { events().single().repeatLimit.takeIf { it != 0L } }
        assertTrue(limit in startTS + 3 * week - 2 * 86400 until startTS + 3 * week)
    }

    @Test fun deleteDialogWithoutRepetitionDeletesAll() {
        val (activity, _) = weekly("Solo")
        var scope = -1
        DeleteEventDialog(activity, listOf(1L), false) { scope = it }
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.settle(100)
        assertEquals(2, scope)
    }
}
