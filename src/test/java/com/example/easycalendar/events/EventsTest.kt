package com.example.easycalendar.events

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.provider.CalendarContract
import app.data.TestCalendarProvider
import com.example.easycalendar.models.EventType
import org.robolectric.Robolectric
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.calendar.actions.getEventDao
import app.calendar.actions.getEventRepository
import app.calendar.actions.getEventTypeDao
import app.calendar.events.AddEventBottomSheet
import app.calendar.events.EventDetailsFragment
import app.calendar.helpers.DateFormatter
import app.data.forgetEarlierDatabase
import app.data.io
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.AppHost
import com.example.easycalendar.attendees.AttendeesPickerActivity
import com.example.easycalendar.dialogactivity.EasyEventDescriptionActivity
import com.example.easycalendar.dialogactivity.EasyEventSuggestionAIActivity
import com.example.easycalendar.location.LocationActivity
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
import org.robolectric.shadows.ShadowToast
import stubserver.SuggestionServer
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Android's geocoder, answering every position with one address. */
@Implements(android.location.Geocoder::class)
class SampletonGeocoder {
    @Implementation fun getFromLocation(lat: Double, lng: Double, max: Int) =
        listOf(android.location.Address(java.util.Locale.US).apply { setAddressLine(0, "1 Main Street, Sampleton"); locality = "Sampleton" })
}

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @get:Rule val host = AppHost()
    private val startTS = 1_767_261_600L // 2026-01-01 10:00 UTC, a Thursday

    @Before fun freshDatabase() = forgetEarlierDatabase()

    private fun mainScreen(intent: Intent = Intent(host.app, EasyMainActivity::class.java)): EasyMainActivity {
        host.savePrefs("HINT_VIEW" to true, "callerCardPermissionCheck" to false)
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return host.start(intent) as EasyMainActivity
    }

    /** The main screen with the add-event sheet its + button opens. */
    private fun newEventSheet(): Pair<EasyMainActivity, AddEventBottomSheet> {
        val activity = mainScreen()
        host.settle(500)
        host.tap("id/calendarFab")
        return activity to sheet(activity, "newEvent")
    }

    private fun events() = io { host.app.getEventDao().getAllEvents() }

    private fun sheet(activity: EasyMainActivity, tag: String) = host.await {
        (activity.supportFragmentManager.findFragmentByTag(tag) as? AddEventBottomSheet)?.takeIf { s -> runCatching { s.mEvent }.isSuccess }
    }

    private fun preview(activity: EasyMainActivity, e: Event, ts: Long): EventDetailsFragment {
        EventDetailsFragment.newInstance(e.id!!, ts).show(activity.supportFragmentManager, "previewEvent")
        return host.await { (activity.supportFragmentManager.findFragmentByTag("previewEvent") as? EventDetailsFragment)?.takeIf { p -> runCatching { p.mEvent }.isSuccess } }
    }

    private fun dialog() = host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    @Test fun typedEventIsSavedWithReminderAndRepeat() {
        val (activity, sheet) = newEventSheet()
        host.type("id/eventTitle", "Team sync")
        sheet.setReminders(arrayListOf(10))
        sheet.setRepeatInterval(Event.WEEK)
        host.tap("id/btnBottomSave")
        val e = host.await { events().singleOrNull() }
        assertEquals("Team sync", e.title)
        assertEquals(sheet.mEventStartDateTime.millis / 1000, e.startTS)
        assertEquals(10, e.reminder1Minutes)
        assertEquals(Event.WEEK, e.repeatInterval)
        assertEquals(1 shl (sheet.mEventStartDateTime.dayOfWeek - 1), e.repeatRule)
        host.await { activity.supportFragmentManager.findFragmentByTag("newEvent") == null }
    }

    @Test fun emptyTitleIsRefused() {
        val activity = newEventSheet().first
        host.tap("id/btnBottomSave")
        host.settle(300)
        assertEquals(activity.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(events().isEmpty())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("newEvent")!!.isAdded)
    }

    @Test fun previewSharesEditsAndDeletes() {
        val weekly = Event(null, startTS, startTS + 3600, "Review", repeatInterval = Event.WEEK, repeatRule = 1 shl 3)
        io { host.app.getEventRepository().insertEvent(weekly, false, false) }
        val opened = Intent(host.app, EasyMainActivity::class.java).setAction("SHORTCUT_OPEN_EVENT_ITEM")
            .putExtra("event_id", weekly.id!!).putExtra("event_occurrence_ts", startTS + 7 * 86400)
        val activity = mainScreen(opened)
        host.await { (activity.supportFragmentManager.findFragmentByTag("previewEvent") as? EventDetailsFragment)?.takeIf { p -> runCatching { p.mEvent }.isSuccess } }
        host.find("id/img_share").performClick()
        assertTrue(host.sharedFileText().contains("SUMMARY:Review"))

        host.tap("id/img_edit")
        sheet(activity, "editEvent")
        host.type("id/eventTitle", "Review all")
        host.tap("id/btnBottomSave")
        dialog().findViewById<View>(R.id.option2)!!.performClick()
        val edited = host.await { events().singleOrNull()?.takeIf { it.title == "Review all" } }
        assertEquals(startTS, edited.startTS)

        preview(activity, edited, startTS + 7 * 86400)
        host.tap("id/img_delete")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(listOf(DateFormatter.dayCodeFromSeconds(startTS + 7 * 86400)), host.await { io { host.app.getEventDao().getEventWithId(edited.id!!) }!!.repetitionExceptions.ifEmpty { null } })

        preview(activity, edited, startTS + 14 * 86400)
        host.tap("id/img_delete")
        dialog().findViewById<RadioGroup>(R.id.delete_event_radio_view)!!.check(R.id.delete_event_all)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.await { events().isEmpty() }
    }

    /** Hands the finished [picker]'s result back to [activity] and brings it to the front again. */
    private fun returnTo(activity: Activity, picker: Activity) {
        assertTrue(picker.isFinishing)
        host.returnToBelow()
        assertTrue(host.current === activity)
        host.settle(100)
    }

    @Test @Config(shadows = [SampletonGeocoder::class]) fun locationPickedOnItsScreenIsStored() {
        System.setProperty("stubs.places.file", "stubs/places.json")
        val activity = newEventSheet().first
        host.type("id/eventTitle", "Book club")
        host.tap("id/btnMoreOption")
        host.tap("id/llLocation")
        val picker = host.current as LocationActivity
        picker.search("Library")
        host.settle(500)
        picker.onPlaceSelected(picker.adapter.predictions.first())
        host.settle(500)
        picker.binding.btnDone.performClick()
        returnTo(activity, picker)
        host.tap("id/btnBottomSave")
        assertEquals("1 Main Street, Sampleton", host.await { events().singleOrNull() }.location)
    }

    /** A preset tag tapped again is let go and saves no tag; "other" tapped to close opens again on the next tap. */
    @Test fun aTagTappedAgainIsLetGoAndCanBeChosenAgain() {
        fun picker() = (host.start(Intent(host.app, LocationActivity::class.java)) as LocationActivity).also { host.tap("id/tvEditAddress") }
        picker()
        repeat(3) { host.tap("id/otherTag") }
        assertTrue(host.find("id/addOtherField").isShown)
        host.closeAll()
        val home = picker()
        repeat(2) { host.tap("id/homeTag") }
        host.tap("id/saveAddress")
        assertEquals("", shadowOf(home).resultIntent.getStringExtra("location_tag"))
    }

    @Test fun descriptionTypedOnItsScreenIsStored() {
        val activity = newEventSheet().first
        host.type("id/eventTitle", "Dinner")
        host.tap("id/btnMoreOption")
        host.tap("id/llDescription")
        val screen = host.current as EasyEventDescriptionActivity
        host.type("id/tvDescription", " Bring bread ")
        host.tap("id/tvSecondAction")
        returnTo(activity, screen)
        host.tap("id/btnBottomSave")
        assertEquals("Bring bread", host.await { events().singleOrNull() }.description)
    }

    @Test fun typePickedInTheTypeDialogIsStored() {
        val activity = mainScreen()
        host.settle(500)
        val type = host.await { io { host.app.getEventTypeDao().getEventType(1113L) } }
        host.tap("id/calendarFab")
        val sheet = sheet(activity, "newEvent")
        host.type("id/eventTitle", "Party")
        host.tap("id/eventCaldavCalendarHolder1")
        dialog().findViewById<View>(type.id!!.toInt())!!.performClick()
        host.await { sheet.eventTypeId.takeIf { it == type.id } }
        sheet.binding.adBinding.btnBottomSave.performClick() // the closed picker is the host's latest dialog
        assertEquals(type.id, host.await { events().singleOrNull() }.eventType)
    }

    /** The add sheet of a new event titled [title] in the phone's calendar "Work" (id 5), which offers one event colour, red. */
    private fun calendarSheet(title: String): Pair<EasyMainActivity, AddEventBottomSheet> {
        Robolectric.setupContentProvider(TestCalendarProvider::class.java, TestCalendarProvider.AUTHORITY)
        host.app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put("_id", 5); put("calendar_displayName", "Work"); put("account_name", "me@example.com"); put("account_type", "com.google")
            put("ownerAccount", "me@example.com"); put("calendar_color", Color.BLUE); put("calendar_access_level", 700)
        })
        host.app.contentResolver.insert(CalendarContract.Colors.CONTENT_URI, ContentValues().apply {
            put("account_name", "me@example.com"); put("account_type", "com.google"); put("color_type", 1); put("color", Color.RED); put("color_index", "1")
        })
        val type = EventType(null, "Work", Color.BLUE, 5, "Work", "me@example.com")
        val activity = mainScreen()
        host.settle(500)
        host.await { io { host.app.getEventTypeDao().getEventType(1117L) } } // the seeded types first
        io { type.id = host.app.getEventTypeDao().insertEventType(type) }
        host.tap("id/calendarFab")
        val sheet = sheet(activity, "newEvent")
        host.type("id/eventTitle", title)
        host.tap("id/eventCaldavCalendarHolder1")
        dialog().findViewById<View>(type.id!!.toInt())!!.performClick()
        host.await { sheet.calDavCalendarId.takeIf { it == 5 } }
        sheet.binding.adBinding.btnMoreOption.performClick()
        return activity to sheet
    }

    @Test fun colourPickedInTheCalendarsGridIsStored() {
        val sheet = calendarSheet("Lunch").second
        sheet.binding.adBinding.eventColor.performClick()
        host.await { host.views().firstOrNull { host.idName(it) == "checkable_color_button" } }.performClick()
        sheet.binding.adBinding.btnBottomSave.performClick()
        assertEquals(Color.RED, host.await { events().singleOrNull() }.color)
    }

    @Test fun attendeesPickedOnTheirScreenAreStored() {
        val (activity, sheet) = calendarSheet("Planning")
        host.await { sheet.binding.adBinding.llAttendeeHolder.takeIf { it.isShown } }.performClick()
        host.settle()
        val picker = host.current as AttendeesPickerActivity
        picker.getBinding().inputField.setText("ann@example.com")
        picker.getBinding().btnDone!!.performClick()
        returnTo(activity, picker)
        host.await { host.texts().any { it.endsWith(": ann@example.com") } } // listed in the sheet
        sheet.binding.adBinding.btnBottomSave.performClick()
        assertEquals(listOf("ann@example.com"), host.await { events().singleOrNull() }.attendees.map { it.email })
    }

    @Test fun suggestionFromTheServerIsPickedIntoTheDescription() {
        SuggestionServer(0).use { server ->
            host.savePrefs("suggestion_base_url" to server.baseUrl)
            host.goOnline()
            val screen = host.start(Intent(host.app, EasyEventDescriptionActivity::class.java).putExtra("eventTitleAl", "Trip")) as EasyEventDescriptionActivity
            host.tap("id/imgUI")
            val suggestions = host.current as EasyEventSuggestionAIActivity
            host.await { host.views().lastOrNull { host.idName(it) == "imgPlus" } }.performClick()
            returnTo(screen, suggestions)
            assertEquals("Set a reminder the day before Trip.", screen.binding.tvDescription.text.toString())
        }
    }
}
