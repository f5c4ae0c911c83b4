package com.example.easycalendar.core

import android.content.Intent
import app.adapters.EventListAdapter
import app.calendar.actions.getEventDao
import app.calendar.actions.getEventRepository
import app.calendar.viewutils.Refreshable
import app.datastore.SwitchLambda
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.views.CustomRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events picked in the agenda list are deleted by the scope the delete dialog hands on (0 this, 1 following, 2 all). */
@RunWith(RobolectricTestRunner::class)
class AgendaDeleteTest {
    private val host = AppHost()
    private val s = 1_767_261_600L
    private var refreshed = 0

    private fun delete(title: String, repeat: Int, scope: Int): List<Event> {
        val activity = host.start(Intent(host.app, EasyMainActivity::class.java)) as EasyMainActivity
        activity.getEventRepository().insertEvent(Event(null, s, s + 3600, title, repeatInterval = repeat), false, false)
        val id = activity.getEventDao().getAllEvents().single { it.title == title }.id!!
        val row = ListEvent(id, s + repeat, s + repeat + 3600, title, "", false, 0, "", false, repeat > 0, false, false, false)
        val adapter = EventListAdapter(activity, arrayListOf(row), Refreshable { refreshed++ }, CustomRecyclerView(activity), null)
        SwitchLambda(adapter, listOf(row), listOf(row.startTS), 1)(scope)
        repeat(40) { if (refreshed == 0) { Thread.sleep(50); host.settle() } }
        assertTrue(adapter.items.isEmpty())
        assertEquals(1, refreshed)
        return activity.getEventDao().getAllEvents().filter { it.title == title }
    }

    @Test fun oneOccurrenceBecomesAnException() = assertEquals(1, delete("Gym", Event.WEEK, 0).single().repetitionExceptions.size)

    @Test fun followingOccurrencesEndTheSeries() = assertTrue(delete("Run", Event.WEEK, 1).single().repeatLimit in s until s + Event.WEEK)

    @Test fun allOccurrencesDeleteTheEvent() = assertTrue(delete("Choir", Event.WEEK, 2).isEmpty())

    @Test fun aSingleEventGoesWhateverTheScope() = assertTrue(delete("Dentist", 0, 0).isEmpty())
}
