package com.example.easycalendar.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import app.adapters.CalManageModel
import app.adapters.CalManageViewHolder
import app.adapters.ManageCalendarAdapter
import app.calendar.actions.buildHolidayUrl
import app.calendar.actions.getCalendarDao
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.saveEvent
import app.calendar.api.CalendarEvents
import app.calendar.api.CalendarRepository
import app.data.io
import app.ui.DataManageLambda
import app.ui.PremiumStatus
import app.widget.CalendarViewModel
import app.widget.EventExporter
import app.widget.EventsImportTask
import app.widget.ImportResult
import calendar.agenda.planner.app.R
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.*
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MemoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.HolidayServer
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = AppHost()
    private fun open(cls: Class<out Activity>, block: Intent.() -> Unit = {}) = host.start(Intent(host.app, cls).apply(block))
    private fun idleUntil(done: () -> Boolean) { repeat(200) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) } }

    @Test fun eachScreenOpensWithItsLayout() {
        val screens = mapOf(
            EasySettingsActivity::class.java to R.id.settingsHolder, EasyThemeActivity::class.java to R.id.colorList,
            EasyCalendarManageActivity::class.java to R.id.manageEventTypesList, EasyTaskManageActivity::class.java to R.id.manageTaskTypesList,
            EasyAddHolidayActivity::class.java to R.id.countryList, EasyDataManageActivity::class.java to R.id.importCalendar,
            EasyWhatNewActivity::class.java to R.id.manageEventTypesToolbar, MoreAppsActivity::class.java to R.id.mRecyclerView,
            EasyViewsOptionActivity::class.java to R.id.checkboxA, EasyCustomizeTabBarActivity::class.java to R.id.rvTaskTabBar)
        screens.forEach { (cls, id) -> assertTrue(cls.simpleName, open(cls).findViewById<android.view.View>(id) != null) }
        val preview = open(EasyThemePreviewActivity::class.java) { putExtra("view_type", "LIGHT"); putExtra("selection", "Light1") }
        assertTrue(preview.findViewById<android.view.View>(R.id.previewPager) != null)
    }

    @Test fun settingsRowsOpenWhatTheyName() {
        val settings = open(EasySettingsActivity::class.java) as EasySettingsActivity
        settings.binding.tvPrsnlty.performClick()
        assertEquals(EasyThemeActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        settings.binding.llTimeZone.performClick()
        assertEquals(EasyCalendarManageActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test fun firstDayOfWeekIsSavedWhereTheCalendarReadsIt() {
        val views = open(EasyViewsOptionActivity::class.java) as EasyViewsOptionActivity
        views.binding.rowB.performClick()
        assertEquals(Calendar.SATURDAY, views.getPreferences().firstDayOfWeek)
        views.binding.rowA.performClick()
        assertEquals(views.binding.checkboxA.isChecked, views.getPreferences().showWeekNumbers)
    }

    @Test fun pickedThemeIsSavedAndAppliedButPremiumStaysLocked() {
        val theme = open(EasyThemeActivity::class.java) as EasyThemeActivity
        fun pick(type: String, sel: String) = PremiumStatus(theme, 8).onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("view_type", type).putExtra("selection", sel)))
        pick("LIGHT", "Light1")
        assertEquals("LIGHT", theme.getPreferences().themeType)
        assertEquals(Color.parseColor("#006EA0"), theme.getPreferences().getPrimaryColor())
        pick("DARK", "Dark3")
        assertEquals("Light1", theme.getPreferences().themeImage)
    }

    @Test fun hiddenEventTypeLeavesTheEventQueries() {
        val activity = open(EasyCalendarManageActivity::class.java) as EasyCalendarManageActivity
        val repo = activity.getEventRepository()
        val work = EventType(null, "Work", Color.RED).apply { id = io { repo.insertOrUpdateEventType(this) } }
        io { repo.insertEvents(arrayListOf(Event(null, 1_767_261_600L, 1_767_265_200L, "Standup", eventType = work.id!!)), false) }
        activity.getPreferences().selectedEventTypeIds = activity.getPreferences().selectedEventTypeIds + work.id.toString()
        fun titles(): List<String> { var r = listOf<String>(); io { repo.fetchEventsSync(1_767_200_000L, 1_767_300_000L, -1, true, "", false, false, false) { r = it.map(Event::title) } }; return r }
        assertTrue(titles().contains("Standup"))
        val model = CalManageModel("", "", arrayListOf(work), "x")
        val adapter = ManageCalendarAdapter(activity, arrayListOf(model), activity, {}, false)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as CalManageViewHolder
        holder.switchBtn.isChecked = false
        ClickHandler(holder.binding, adapter, model, 3).onClick(holder.switchBtn)
        assertTrue(!titles().contains("Standup"))
    }

    @Test fun holidaysOfOneCountryAreImportedFromTheServer() {
        HolidayServer(0, Paths.get("stubs/holidays.json")).use { server ->
            System.setProperty("holiday.base.url", server.baseUrl)
            val activity = open(EasyAddHolidayActivity::class.java) as EasyAddHolidayActivity
            var fetched: CalendarEvents? = null
            CalendarRepository().fetchCalendar(activity.buildHolidayUrl("md", CalendarViewModel.getPastDate(), CalendarViewModel.getFutureDate())) { fetched = it }
            idleUntil { fetched != null }
            var typeId = -1L
            activity.saveEvent(fetched!!.summary!!, fetched!!.items!!, arrayListOf(-1, -1, -1), false) { typeId = it as Long }
            idleUntil { typeId != -1L }
            val saved = io { activity.getSubTaskDao().getAllEvents() }.filter { it.eventType == typeId }
            assertEquals(listOf("Independence Day"), saved.map { it.title })
            assertTrue(saved.single().isAllDay)
            System.clearProperty("holiday.base.url")
        }
    }

    @Test fun exportedEventsComeBackEqualInAFreshInstallAndDeleteAllEmptiesTheTables() {
        val activity = open(EasyDataManageActivity::class.java) as EasyDataManageActivity
        val repo = activity.getEventRepository()
        val sport = io { repo.insertOrUpdateEventType(EventType(null, "Sport", Color.GREEN)) }
        val events = arrayListOf(
            Event(null, 1_767_261_600L, 1_767_265_200L, "Run; 5k", "Park", "Bring water,\nshoes", reminder1Minutes = 10, eventType = sport, importId = "a1"),
            Event(null, 1_767_225_600L, 1_767_225_600L, "Holiday", flags = Event.FLAG_ALL_DAY, importId = "a2"),
            Event(null, 1_767_348_000L, 1_767_351_600L, "Weekly", repeatInterval = Event.WEEK, reminder1Minutes = 60, reminder2Minutes = 5, importId = "a3"))
        io { repo.insertEvents(events, false) }
        val file = File(activity.cacheDir, "three.ics")
        io { EventExporter(activity).export(FileOutputStream(file), ArrayList(activity.getSubTaskDao().getAllEvents()), false) {} }
        io { activity.getCalendarDao().insertMemo(MemoModel(null, "Note", "", 0, 0L, 0L)) }
        DataManageLambda(activity, 1).invoke(); DataManageLambda(activity, 2).invoke()
        idleUntil { io { activity.getSubTaskDao().getAllEvents().isEmpty() && activity.getCalendarDao().getAll().isEmpty() } }
        assertTrue(io { activity.getSubTaskDao().getAllEvents().isEmpty() && activity.getCalendarDao().getAll().isEmpty() })
        assertEquals(ImportResult.IMPORT_OK, io { EventsImportTask(activity).importEvents(file.path, 1111L, 0, false, null) })
        val types = io { repo.getEventTypes() }
        fun key(e: Event) = listOf(e.title, e.location, e.description, e.startTS, e.endTS, e.isAllDay, e.reminder1Minutes, e.reminder2Minutes, e.repeatInterval, e.importId,
            types.firstOrNull { it.id == e.eventType }?.title)
        assertEquals(events.map(::key).sortedBy { it.toString() }, io { activity.getSubTaskDao().getAllEvents() }.map(::key).sortedBy { it.toString() })
        assertEquals(ImportResult.IMPORT_NOTHING_NEW, io { EventsImportTask(activity).importEvents(file.path, 1111L, 0, false, null) })
    }

    @Test fun whatsNewAddOpensTheFeatureAndAppearanceStaysOpen() {
        val preview = open(EasyWhatNewPreviewActivity::class.java) { putExtra("whatsNewType", WhatsNewType.HOLIDAY) } as EasyWhatNewPreviewActivity
        assertEquals(7, preview.binding.previewFlipper.displayedChild)
        preview.findViewById<android.view.View>(R.id.btnAdd).performClick()
        assertEquals(EasyAddHolidayActivity::class.java.name, shadowOf(preview).nextStartedActivity.component?.className)
        assertTrue(preview.isFinishing)
        val appearance = open(EasyWhatNewPreviewActivity::class.java) { putExtra("whatsNewType", WhatsNewType.APPEARANCE) }
        appearance.findViewById<android.view.View>(R.id.btnAdd).performClick()
        assertTrue(!appearance.isFinishing)
    }

    @Test fun rateDialogSendsHighRatingsToTheInAppReview() {
        val settings = open(EasySettingsActivity::class.java)
        val dialog = app.calendar.events.RateUsDialog(settings).apply { show() }
        dialog.binding.btRatingBar.rating = 5f
        assertTrue(dialog.binding.btnOk.isEnabled)
        dialog.binding.btnOk.performClick()
        host.settle(500)
        assertTrue(!dialog.isShowing)
    }
}
