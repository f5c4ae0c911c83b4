package com.example.easycalendar.events

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.calendar.actions.getEventDao
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventActionCoroutine2
import app.calendar.events.EventDetailsFragment
import com.example.easycalendar.AppHost
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.dialogactivity.EasyEventSuggestionAIActivity
import com.example.easycalendar.location.LocationActivity
import com.example.easycalendar.models.Event
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.SuggestionServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private val host = AppHost()
    private val startTS = 1_767_261_600L // 2026-01-01 10:00 UTC

    private fun openSheet(args: Bundle): AddEventBottomSheet {
        val activity = host.start() as FragmentActivity
        val sheet = AddEventBottomSheet().apply { arguments = args }
        sheet.show(activity.supportFragmentManager, "addEvent")
        host.settle(500)
        return sheet
    }

    private fun saveWeekly(title: String): Event {
        val sheet = openSheet(Bundle().apply { putLong("new_event_start_ts", startTS) })
        sheet.binding.adBinding.eventTitle.setText(title)
        sheet.setReminders(arrayListOf(10))
        sheet.setRepeatInterval(Event.WEEK)
        sheet.saveEvent()
        host.settle(1000)
        return sheet.requireActivity().getEventDao().getAllEvents().single { it.title == title }
    }

    @Test fun typedEventIsSavedAndFound() {
        val e = saveWeekly("Team sync")
        assertEquals(startTS, e.startTS)
        assertEquals(10, e.reminder1Minutes)
        assertEquals(Event.WEEK, e.repeatInterval)
        assertEquals(1 shl 3, e.repeatRule) // Thursday
    }

    @Test fun emptyTitleIsRefused() {
        val sheet = openSheet(Bundle())
        sheet.saveEvent()
        host.settle(500)
        assertTrue(sheet.requireActivity().getEventDao().getAllEvents().isEmpty())
    }

    @Test fun previewSharesEditsAndDeletes() {
        val e = saveWeekly("Review")
        val activity = host.start() as FragmentActivity
        val preview = EventDetailsFragment().apply { arguments = Bundle().apply { putLong("event_id", e.id!!); putLong("event_occurrence_ts", e.startTS + 7 * 86400) } }
        preview.show(activity.supportFragmentManager, "previewEvent")
        host.settle(500)
        app.calendar.events.EventActionClickListener(preview, 0).onClick(null)
        host.settle(1000)
        val ics = File(activity.cacheDir, "events/events.ics").readText()
        assertTrue(ics.contains("SUMMARY:Review"))
        runBlocking { EventActionCoroutine2(0, preview).invoke() }
        host.settle(500)
        assertEquals(1, activity.getEventDao().getEventWithId(e.id!!)!!.repetitionExceptions.size)
        runBlocking { EventActionCoroutine2(2, preview).invoke() }
        host.settle(500)
        assertEquals(null, activity.getEventDao().getEventByIdOrNull(e.id!!))
    }

    @Test fun locationPickerReturnsAPlace() {
        System.setProperty("stubs.places.file", "stubs/places.json")
        val c = org.robolectric.Robolectric.buildActivity(LocationActivity::class.java).setup()
        c.get().search("Library")
        host.settle(500)
        org.robolectric.shadows.ShadowGeocoder.setFromLocation(listOf(android.location.Address(java.util.Locale.US).apply { setAddressLine(0, "1 Main Street, Sampleton"); locality = "Sampleton" }))
        c.get().onPlaceSelected(c.get().adapter.predictions.first())
        host.settle(500)
        c.get().binding.btnDone.performClick()
        val result = shadowOf(c.get()).resultIntent
        assertEquals("1 Main Street, Sampleton", result.getStringExtra("location_url"))
        assertEquals(0.0101, (result.getParcelableExtra<com.google.android.gms.maps.model.LatLng>("location_lat_long"))!!.latitude, 1e-6)
    }

    @Test fun attendeesPickerReturnsTypedAddress() {
        val c = org.robolectric.Robolectric.buildActivity(AttendeesPickerActivity::class.java).setup()
        c.get().getBinding().inputField.setText("ann@example.com")
        c.get().getBinding().btnDone!!.performClick()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val picked = shadowOf(c.get()).resultIntent.getSerializableExtra("selected_attendees") as List<com.example.easycalendar.models.Attendee>
        assertEquals("ann@example.com", picked.single().email)
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).resultCode)
    }

    @Test fun suggestionsComeFromTheServer() {
        SuggestionServer(0).use { server ->
            val html = java.net.URL(server.baseUrl + "suggestions?q=Trip").readText()
            val items = EasyEventSuggestionAIActivity.parseSuggestions(html)
            assertEquals(3, items.size)
            assertTrue(items[0].h5Text.contains("Trip"))
        }
    }
}
