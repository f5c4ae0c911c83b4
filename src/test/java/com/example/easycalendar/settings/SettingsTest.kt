package com.example.easycalendar.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CalManageModel
import app.adapters.CalManageViewHolder
import app.adapters.ManageCalendarAdapter
import app.calendar.actions.getCalendarDao
import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences
import app.calendar.actions.getSubTaskDao
import app.data.io
import app.data.openSeededDatabase
import app.adapters.ThemeColorAdapter
import app.widget.EventsImportTask
import app.widget.ImportResult
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.example.easycalendar.activities.*
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MemoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.HolidayServer
import java.io.File
import java.nio.file.Paths
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val host = AppHost()
    private fun open(cls: Class<out Activity>, block: Intent.() -> Unit = {}) = host.start(Intent(host.app, cls).apply(block))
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
        open(EasySettingsActivity::class.java)
        mapOf("text/Themes" to EasyThemeActivity::class.java, "id/llTimeZone" to EasyCalendarManageActivity::class.java,
            "text/Import, export and delete data" to EasyDataManageActivity::class.java, "id/calVisibility" to EasyViewsOptionActivity::class.java).forEach { (label, cls) ->
            host.tap(label)
            assertEquals(label, cls, host.current!!.javaClass)
            host.current!!.finish()
        }
    }

    @Test fun viewOptionsShowAndSaveTheSettingsTheScreensRead() {
        host.savePrefs("use_24_hour_format" to true, "week_numbers" to false)
        val views = open(EasyViewsOptionActivity::class.java) as EasyViewsOptionActivity
        assertEquals(listOf(true, false), listOf(views.binding.checkboxA.isChecked, views.binding.checkboxD.isChecked))
        views.binding.rowB.performClick()
        assertEquals(Calendar.SATURDAY, views.getPreferences().firstDayOfWeek)
        views.binding.rowA.performClick()
        views.binding.rowD.performClick()
        assertEquals(listOf(false, true), listOf(views.getPreferences().is24HourFormat(), views.getPreferences().showWeekNumbers))
    }

    @Test fun tabBarScreenKeepsFourTabsAndFoldsAFifthIntoMore() {
        open(EasySettingsActivity::class.java)
        host.tap("id/llManagePermissions")
        val screen = host.current as EasyCustomizeTabBarActivity
        val rows = screen.findViewById<RecyclerView>(R.id.rvTaskTabBar)
        fun preview() = host.views().filter { it.parent?.parent === screen.findViewById(R.id.rvTabBarResult) }.mapNotNull { (it as? android.widget.TextView)?.text?.toString() }
        fun tap(title: String) {
            host.await { (0 until rows.adapter!!.itemCount).firstNotNullOfOrNull { (rows.findViewHolderForAdapterPosition(it) as? app.adapters.ItemViewHolder)?.takeIf { r -> r.titleView.text == title } } }.icon.performClick()
            host.settle(300)
        }
        val four = listOf(R.string.calendar_tab, R.string.task_tab, R.string.horoscope_tab, R.string.mine_tab).map(screen::getString)
        tap(four[3])
        assertEquals("Minimum 4 tab always shown", ShadowToast.getTextOfLatestToast())
        assertEquals(four, host.await { preview().ifEmpty { null } })
        tap(screen.getString(R.string.weather_tab))
        assertEquals(four.take(3) + "More", host.await { preview().takeIf { "More" in it } })
    }

    @Test fun pickedThemeIsSavedAndAppliedButPremiumStaysLocked() {
        val theme = open(EasyThemeActivity::class.java) as EasyThemeActivity
        fun pick(list: RecyclerView, name: String) {
            @Suppress("UNCHECKED_CAST") val themes = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val row = themes.createViewHolder(list, 0).also { themes.bindViewHolder(it, (themes as ThemeColorAdapter).themeNames.indexOf(name)) }
            row.itemView.performClick()
            val asked = shadowOf(theme).nextStartedActivityForResult.also { shadowOf(host.app).nextStartedActivity }
            val preview = Robolectric.buildActivity(EasyThemePreviewActivity::class.java, asked.intent).setup().get()
            preview.findViewById<View>(R.id.applyButton).performClick()
            shadowOf(theme).receiveResult(asked.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
            host.settle()
        }
        pick(theme.binding.lightList, "Light1")
        assertEquals("LIGHT", theme.getPreferences().themeType)
        assertTrue(theme.isFinishing && host.started().any { it.first == "EasyMainActivity" }) // the closed main screen opens again in it
        assertEquals(Color.parseColor("#006EA0"), theme.getPreferences().getPrimaryColor())
        pick(theme.binding.darkList, "Dark3")
        assertEquals("Light1", theme.getPreferences().themeImage)
    }

    @Test fun hiddenEventTypeLeavesTheEventQueries() {
        openSeededDatabase()
        val repo = host.app.getEventRepository()
        val work = EventType(null, "Work", Color.RED, caldavCalendarId = 5, caldavDisplayName = "Work", caldavEmail = "me@phone.example").apply { id = io { repo.insertOrUpdateEventType(this) } }
        io { repo.insertEvents(arrayListOf(Event(null, 1_767_261_600L, 1_767_265_200L, "Standup", eventType = work.id!!)), false) }
        host.app.getPreferences().selectedEventTypeIds = host.app.getPreferences().selectedEventTypeIds + work.id.toString()
        fun titles(): List<String> { var r = listOf<String>(); io { repo.fetchEventsSync(1_767_200_000L, 1_767_300_000L, -1, true, "", false, false, false) { r = it.map(Event::title) } }; return r }
        assertTrue(titles().contains("Standup"))
        val activity = open(EasyCalendarManageActivity::class.java) as EasyCalendarManageActivity
        val list = activity.binding.manageEventTypesList
        host.await(20_000) { list.adapter != null }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertTrue(list.childCount > 0)
        val adapter = list.adapter as ManageCalendarAdapter
        val holder = adapter.onCreateViewHolder(list, 0) as CalManageViewHolder
        adapter.onBindViewHolder(holder, adapter.items.indexOfFirst { m -> m.eventTypes.any { it.id == work.id } })
        assertTrue(holder.switchBtn.visibility == View.VISIBLE && holder.switchBtn.isChecked)
        holder.switchBtn.performClick()
        assertTrue(!titles().contains("Standup"))
    }

    private fun confirm() { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); host.settle() }
    private fun alertShowing() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true

    @Test fun holidaysOfOneCountryAreImportedFromTheServer() {
        HolidayServer(0, Paths.get("stubs/holidays.json")).use { server ->
            System.setProperty("holiday.base.url", server.baseUrl)
            shadowOf(host.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            Robolectric.setupContentProvider(TedPermissionProvider::class.java)
            openSeededDatabase()
            val activity = open(EasyAddHolidayActivity::class.java) as EasyAddHolidayActivity
            @Suppress("UNCHECKED_CAST") val countries = activity.binding.countryList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val row = countries.createViewHolder(activity.binding.countryList, 0)
            countries.bindViewHolder(row, EasyAddHolidayActivity.COUNTRY_CODES.keys.indexOf("Moldova"))
            row.itemView.performClick()
            activity.binding.addButton.performClick()
            host.await(20_000) { alertShowing() }
            confirm()
            host.await(20_000) { activity.isFinishing }
            System.clearProperty("holiday.base.url")
            val type = io { activity.getEventRepository().getEventTypes() }.single { it.title == "Holidays in Moldova" }
            val saved = io { activity.getSubTaskDao().getAllEvents() }.filter { it.eventType == type.id }
            assertEquals(listOf("Independence Day"), saved.map { it.title })
            assertTrue(saved.single().isAllDay)
        }
    }

    @Test fun exportedEventsComeBackEqualInAFreshInstallAndDeleteAllEmptiesTheTables() {
        openSeededDatabase()
        val activity = open(EasyDataManageActivity::class.java) as EasyDataManageActivity
        val repo = activity.getEventRepository()
        val sport = io { repo.insertOrUpdateEventType(EventType(null, "Sport", Color.GREEN)) }
        val events = arrayListOf(
            Event(null, 1_767_261_600L, 1_767_265_200L, "Run; 5k", "Park", "Bring water,\nshoes", reminder1Minutes = 10, eventType = sport, importId = "a1"),
            Event(null, 1_767_225_600L, 1_767_225_600L, "Holiday", flags = Event.FLAG_ALL_DAY, importId = "a2"),
            Event(null, 1_767_348_000L, 1_767_351_600L, "Weekly", repeatInterval = Event.WEEK, reminder1Minutes = 60, reminder2Minutes = 5, importId = "a3"))
        io { repo.insertEvents(events, false) }
        val file = File(activity.cacheDir, "three.ics")
        activity.getPreferences().prefs.edit().putString("last_export_path", activity.cacheDir.path).commit()
        activity.findViewById<View>(R.id.exportCalendar).performClick()
        host.await(20_000) { alertShowing() }
        host.settle(200)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.exportEventsFilename).setText("three")
        confirm()
        host.await(20_000) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.exporting_successful) }
        io { activity.getCalendarDao().insertMemo(MemoModel(null, "Note", "", 0, 0L, 0L)) }
        activity.findViewById<View>(R.id.manageBackupsHolder).performClick(); confirm()
        activity.findViewById<View>(R.id.showHiddenHolder).performClick(); confirm()
        host.await(20_000) { io { activity.getSubTaskDao().getAllEvents().isEmpty() && activity.getCalendarDao().getAll().isEmpty() } }
        assertTrue(io { activity.getSubTaskDao().getAllEvents().isEmpty() && activity.getCalendarDao().getAll().isEmpty() })
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.findViewById<View>(R.id.importCalendar).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.also { shadowOf(host.app).nextStartedActivity }
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        host.await(20_000) { alertShowing() }
        confirm()
        host.await(20_000) { io { activity.getSubTaskDao().getAllEvents().size } == 3 }
        val types = io { repo.getEventTypes() }
        fun key(e: Event) = listOf(e.title, e.location, e.description, e.startTS, e.endTS, e.isAllDay, e.reminder1Minutes, e.reminder2Minutes, e.repeatInterval, e.importId,
            types.firstOrNull { it.id == e.eventType }?.title)
        assertEquals(events.map(::key).sortedBy { it.toString() }, io { activity.getSubTaskDao().getAllEvents() }.map(::key).sortedBy { it.toString() })
        assertEquals(ImportResult.IMPORT_NOTHING_NEW, io { EventsImportTask(activity).importEvents(file.path, 1111L, 0, false, null) })
    }

    @Test fun whatsNewAddOpensTheFeatureAndAppearanceStaysOpen() {
        val cards = open(EasyWhatNewActivity::class.java).findViewById<android.view.ViewGroup>(R.id.whatsNewContainer)
        (0 until cards.childCount).map(cards::getChildAt).single { it.tag == WhatsNewType.HOLIDAY }.performClick()
        host.settle()
        assertTrue(host.app.getSharedPreferences("Prefs", 0).getString("WhatsNewSeen", "")!!.contains("HOLIDAY"))
        val preview = host.current as EasyWhatNewPreviewActivity
        assertEquals(7, preview.binding.previewFlipper.displayedChild)
        preview.findViewById<android.view.View>(R.id.btnAdd).performClick()
        assertEquals(EasyAddHolidayActivity::class.java.name, shadowOf(preview).nextStartedActivity.component?.className)
        assertTrue(preview.isFinishing)
        val appearance = open(EasyWhatNewPreviewActivity::class.java) { putExtra("whatsNewType", WhatsNewType.APPEARANCE) }
        appearance.findViewById<android.view.View>(R.id.btnAdd).performClick()
        assertTrue(!appearance.isFinishing)
    }

    @Test fun moreAppsListsTheStoredApps() {
        host.savePrefs("pref_moreApps" to """{"isNeedToShow":true,"data":[{"app_name":"Notes","short_description":"Write","app_image_link":"","app_package_name":"p.notes","app_playstore_link":"https://store.example/notes"}]}""")
        val list = open(MoreAppsActivity::class.java).findViewById<RecyclerView>(R.id.mRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(1, list.childCount)
        assertTrue(host.texts().toString(), host.texts().any { it.endsWith(": Notes") })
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
