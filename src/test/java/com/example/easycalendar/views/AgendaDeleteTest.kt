package com.example.easycalendar.views

import android.content.Intent
import app.adapters.EventListAdapter
import app.calendar.actions.getEventDao
import app.calendar.actions.getEventRepository
import app.calendar.ui.EventListFragment
import app.data.forgetEarlierDatabase
import app.data.io
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import org.joda.time.DateTime
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events picked in the main screen's event list go by the scope chosen in the delete dialog. */
@RunWith(RobolectricTestRunner::class)
class AgendaDeleteTest {
    @get:Rule val host = AppHost()
    private val day = DateTime().withTimeAtStartOfDay().plusDays(2)
    private val s = day.withHourOfDay(10).millis / 1000

    /** Picks the second occurrence (or the event) in the list, deletes it with the [choice] radio and returns what is left. */
    private fun delete(title: String, repeat: Int, choice: Int?, done: (List<Event>) -> Boolean): Boolean {
        // A returning user: the overlay question the main screen asks once was answered earlier.
        host.savePrefs("view" to EasyMainActivity.EVENTS_LIST_VIEW, "HINT_VIEW" to true, "callerCardPermissionCheck" to false)
        forgetEarlierDatabase()
        io { host.app.getEventRepository().insertEvent(Event(null, s, s + 3600, title, repeatInterval = repeat, repeatRule = 1 shl (day.dayOfWeek - 1)), false, false) }
        val activity = host.start(Intent(host.app, EasyMainActivity::class.java)) as EasyMainActivity
        val list = activity.fragmentStack.last() as EventListFragment
        val picked = s + repeat
        host.await { (list.binding.eventsList.adapter as? EventListAdapter)?.items?.any { it is ListEvent && it.startTS == picked } == true }
        val adapter = list.binding.eventsList.adapter as EventListAdapter
        activity.startActionMode(adapter.observer)
        adapter.setItemSelected(adapter.items.indexOfFirst { it is ListEvent && it.startTS == picked }, true, true)
        adapter.observer.onActionItemClicked(adapter.actionMode!!, adapter.actionMode!!.menu.findItem(R.id.cab_delete))
        host.settle(100)
        choice?.let { host.tap("id/" + host.app.resources.getResourceEntryName(it)) }
        host.tap("text/" + host.app.getString(R.string.delete_deletion))
        // The list drops the picked row, then the rows go on a worker thread.
        val left = { io { activity.getEventDao().getAllEvents() }.filter { it.title == title } }
        host.await { adapter.items.none { it is ListEvent && it.startTS == picked } && done(left()) }
        assertTrue(adapter.items.none { it is ListEvent && it.startTS == picked })
        return done(left())
    }

    @Test fun oneOccurrenceBecomesAnException() =
        assertTrue(delete("Gym class", Event.WEEK, R.id.delete_event_occurrence) { it.single().repetitionExceptions.size == 1 })

    @Test fun followingOccurrencesEndTheSeries() =
        assertTrue(delete("Morning run", Event.WEEK, R.id.delete_event_future) { it.single().repeatLimit in s until s + Event.WEEK })

    @Test fun allOccurrencesDeleteTheEvent() = assertTrue(delete("Choir practice", Event.WEEK, R.id.delete_event_all) { it.isEmpty() })

    @Test fun aSingleEventGoesWithoutAScopeChoice() = assertTrue(delete("Vet visit", 0, null) { it.isEmpty() })
}
