package com.example.easycalendar.events

import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.calendar.actions.getEventDao
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventActionCoroutine2
import app.calendar.events.EventDetailsFragment
import app.dialogs.DeleteEventDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.models.Event
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Editing one, the following or all occurrences of a weekly series, and the delete scopes. */
@RunWith(RobolectricTestRunner::class)
class RepeatDeleteRulesTest {
    private val host = AppHost()
    private val startTS = 1_767_261_600L // 2026-01-01 10:00 UTC, a Thursday
    private val week = 7 * 86400L

    private fun sheet(args: Bundle): AddEventBottomSheet {
        val activity = host.start() as FragmentActivity
        return AddEventBottomSheet().apply { arguments = args; show(activity.supportFragmentManager, "addEvent"); host.settle(500) }
    }

    private fun weekly(title: String): Event {
        sheet(Bundle().apply { putLong("new_event_start_ts", startTS) }).apply {
            binding.adBinding.eventTitle.setText(title)
            setRepeatInterval(Event.WEEK)
            saveEvent()
        }
        host.settle(1000)
        return host.start().getEventDao().getAllEvents().single { it.title == title }
    }

    private fun editOccurrence(e: Event, ts: Long, title: String, option: Int) {
        sheet(Bundle().apply { putLong("event_id", e.id!!); putLong("event_occurrence_ts", ts) }).apply {
            binding.adBinding.eventTitle.setText(title)
            mEvent.title = title
            updateRepeating(option)
        }
        host.settle(1000)
    }

    @Test fun thisOccurrenceBecomesItsOwnEvent() {
        val e = weekly("Gym")
        editOccurrence(e, startTS + week, "Gym moved", 0)
        val all = host.start().getEventDao().getAllEvents()
        val single = all.single { it.title == "Gym moved" }
        assertEquals(e.id, single.parentId)
        assertEquals(0, single.repeatInterval)
        assertEquals(1, all.single { it.id == e.id }.repetitionExceptions.size)
    }

    @Test fun followingOccurrencesStartANewSeries() {
        val e = weekly("Run")
        editOccurrence(e, startTS + 2 * week, "Run later", 1)
        val all = host.start().getEventDao().getAllEvents()
        val old = all.single { it.id == e.id }
        assertTrue(old.repeatLimit in startTS until startTS + 2 * week)
        assertEquals(Event.WEEK, all.single { it.title == "Run later" }.repeatInterval)
    }

    @Test fun allOccurrencesKeepTheSeriesStart() {
        val e = weekly("Choir")
        editOccurrence(e, startTS + week, "Choir all", 2)
        val all = host.start().getEventDao().getAllEvents()
        assertEquals(1, all.size)
        assertEquals(startTS, all.single().startTS)
        assertEquals("Choir all", all.single().title)
    }

    @Test fun deletingFollowingEndsTheSeriesBeforeTheOccurrence() {
        val e = weekly("Swim")
        val activity = host.start() as FragmentActivity
        val preview = EventDetailsFragment.newInstance(e.id!!, startTS + 3 * week)
        preview.show(activity.supportFragmentManager, "previewEvent")
        host.settle(500)
        runBlocking { EventActionCoroutine2(1, preview).invoke() }
        host.settle(500)
        assertTrue(activity.getEventDao().getEventWithId(e.id!!)!!.repeatLimit < startTS + 3 * week)
    }

    @Test fun deleteDialogReportsTheCheckedScope() {
        val activity = host.start()
        var scope = -1
        DeleteEventDialog(activity, listOf(1L), true) { scope = it }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RadioGroup>(R.id.delete_event_radio_view)!!.check(R.id.delete_event_future)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(1, scope)
    }

    @Test fun deleteDialogWithoutRepetitionDeletesAll() {
        val activity = host.start()
        var scope = -1
        DeleteEventDialog(activity, listOf(1L), false) { scope = it }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(2, scope)
    }
}
