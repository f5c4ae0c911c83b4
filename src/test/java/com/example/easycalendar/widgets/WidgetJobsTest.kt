package com.example.easycalendar.widgets

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import app.calendar.actions.getAlarmDao
import app.calendar.actions.getEventRepository
import app.data.forgetEarlierDatabase
import app.data.io
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetListActivity
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity
import com.example.easycalendar.helpers.DayViewWidget
import com.example.easycalendar.helpers.EasyEventListWidget
import com.example.easycalendar.helpers.EasyWidgetMonthAndDayProvider
import com.example.easycalendar.helpers.EasyWidgetMonthlyProvider
import com.example.easycalendar.helpers.TodayWidget
import com.example.easycalendar.models.Event
import com.example.easycalendar.services.EasyDayWidgetService
import com.example.easycalendar.services.EasyWidgetService
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The widgets through their providers, list services and configure screens, with Robolectric's AppWidgetManager as the host. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    @get:Rule val host = AppHost()
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private val today = DateTime.now().withTimeAtStartOfDay()
    private lateinit var events: List<Event>

    @Before
    fun twoEventsTodayAndOneTomorrow() {
        forgetEarlierDatabase()
        events = listOf(today.plusHours(11) to "Lunch", today.plusHours(9) to "Standup", today.plusDays(1).plusHours(9) to "Dentist").map { (start, title) ->
            Event(null, start.millis / 1000, start.millis / 1000 + 1800, title).also { io { app.getEventRepository().insertEvent(it, false, false) } }
        }
    }

    /** Android delivers an explicit broadcast to its component only; Robolectric also hands it to every provider whose filter matches. */
    private fun onlyProviders(vararg keep: Class<out AppWidgetProvider>) = shadowOf(app).registeredReceivers
        .filter { it.broadcastReceiver is AppWidgetProvider && keep.none { k -> k == it.broadcastReceiver.javaClass } }.forEach { app.unregisterReceiver(it.broadcastReceiver) }

    /** One AppWidgetManager for the device, as on Android: Robolectric gives each activity context its own. */
    private fun <A : Activity> A.onHost(): A = apply {
        (Shadow.extract<Any>(baseContext) as ShadowContextImpl).setSystemService(Context.APPWIDGET_SERVICE, AppWidgetManager.getInstance(app))
    }

    /** The configure screen saves the widget row and answers RESULT_OK with the widget's id. */
    private fun configure(provider: Class<out AppWidgetProvider>, layout: Int, screen: Class<out Activity>, save: Int): Int {
        val id = widgets.createWidget(provider, layout)
        val activity = Robolectric.buildActivity(screen, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get().onHost()
        activity.findViewById<View>(save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        host.await(idleOnly = true) { io { app.getAlarmDao().getById(id) } }
        return id
    }

    private fun lastViews(id: Int): RemoteViews? {
        val infos = widgets.javaClass.getDeclaredField("widgetInfos").apply { isAccessible = true }.get(widgets) as Map<*, *>
        val info = infos[id] ?: return null
        return info.javaClass.getDeclaredField("lastRemoteViews").apply { isAccessible = true }.get(info) as RemoteViews?
    }

    /** The Intent and PendingIntent values a RemoteViews holds for one view (adapter, click, template). */
    private fun RemoteViews.valuesFor(viewId: Int): List<Any> {
        fun fields(o: Any): List<Any> = generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.mapNotNull { it.isAccessible = true; it.get(o) }.toList()
        val actions = RemoteViews::class.java.getDeclaredField("mActions").apply { isAccessible = true }.get(this) as List<*>
        val idOf = Class.forName("android.widget.RemoteViews\$Action").getDeclaredField("mViewId").apply { isAccessible = true }
        return actions.filterNotNull().filter { a -> idOf.getInt(a) == viewId }
            .flatMap { a -> fields(a).flatMap { if (it.javaClass.name.startsWith("android.widget.RemoteViews$")) fields(it) else listOf(it) } }
            .filter { it is Intent || it is PendingIntent }
    }

    /** The list's rows as its service's factory builds them for the adapter intent of [listId], on a binder thread as the launcher asks. */
    private fun rows(id: Int, listId: Int, service: Class<out RemoteViewsService>): List<RemoteViews> {
        val intent = host.await(idleOnly = true) { lastViews(id)?.valuesFor(listId)?.filterIsInstance<Intent>()?.firstOrNull() }
        val factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent)
        return io { factory.onDataSetChanged(); (0 until factory.count).map { factory.getViewAt(it) } }
    }

    private fun RemoteViews.text(id: Int) = apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()

    /** The row's tap: the list's template filled in by the row, as the launcher sends it. */
    private fun tap(id: Int, listId: Int, row: RemoteViews): Intent {
        val template = lastViews(id)!!.valuesFor(listId).filterIsInstance<PendingIntent>().first()
        val fillIn = row.valuesFor(R.id.event_item_holder).filterIsInstance<Intent>().first()
        template.send(app, 0, fillIn)
        return shadowOf(app).nextStartedActivity
    }

    private fun titlesIn(from: DateTime, to: DateTime) = events.filter { it.startTS * 1000 in from.millis until to.millis }.sortedBy { it.startTS }.map { it.title }

    @Test
    fun dayWidgetListsTodaysEventsInOrderAndOpensTheTappedOne() {
        onlyProviders(DayViewWidget::class.java)
        val id = configure(DayViewWidget::class.java, R.layout.day_view_widget, EasyWidgetDayConfigureActivity::class.java, R.id.colorPreview)
        val rows = rows(id, R.id.widget_day_list, EasyDayWidgetService::class.java)
        assertEquals(listOf("Standup", "Lunch"), rows.map { it.text(R.id.event_item_title) })
        val opened = tap(id, R.id.widget_day_list, rows[0])
        assertEquals(EasyStartActivity::class.java.name, opened.component!!.className)
        assertEquals("fromNotification", opened.action)
        assertEquals(events[1].id, opened.getLongExtra("event_id", 0))
    }

    /** Waits until the list widget is redrawn for [month]: its adapter intent names that month. */
    private fun awaitListMonth(id: Int, month: DateTime) = host.await(idleOnly = true) {
        lastViews(id)?.valuesFor(R.id.widget_event_list)?.filterIsInstance<Intent>()?.firstOrNull {
            DateTime(it.getLongExtra("SELECTED_MONTH__IN_MILLIS", 0)).let { m -> m.monthOfYear == month.monthOfYear && m.year == month.year }
        }
    }

    @Test
    fun listWidgetListsTheMonthAndMovesWithNextAndPrev() {
        val month = today.withDayOfMonth(1)
        EasyEventListWidget.currentMonth = month
        onlyProviders(EasyEventListWidget::class.java)
        val id = configure(EasyEventListWidget::class.java, R.layout.widget_event_list, EasyWidgetListConfigureActivity::class.java, R.id.configureEventList)
        assertEquals(titlesIn(month, month.plusMonths(1)), rows(id, R.id.widget_event_list, EasyWidgetService::class.java).map { it.text(R.id.event_item_title) })
        val next = host.await(idleOnly = true) { lastViews(id)?.valuesFor(R.id.img_btn_next)?.filterIsInstance<PendingIntent>()?.firstOrNull() }
        next.send()
        awaitListMonth(id, month.plusMonths(1))
        lastViews(id)!!.valuesFor(R.id.img_btn_prev).filterIsInstance<PendingIntent>().first().send()
        awaitListMonth(id, month)
        val rows = rows(id, R.id.widget_event_list, EasyWidgetService::class.java)
        assertEquals(EasyMainActivity::class.java.name, tap(id, R.id.widget_event_list, rows[0]).component!!.className)
    }

    @Test
    fun listWidgetGoesBackToTodayAndItsAddButtonOpensANewEvent() {
        EasyEventListWidget.currentMonth = today.withDayOfMonth(1).plusMonths(3)
        onlyProviders(EasyEventListWidget::class.java)
        val id = configure(EasyEventListWidget::class.java, R.layout.widget_event_list, EasyWidgetListConfigureActivity::class.java, R.id.configureEventList)
        host.await(idleOnly = true) { lastViews(id)?.valuesFor(R.id.top_go_to_today)?.filterIsInstance<PendingIntent>()?.firstOrNull() }.send()
        awaitListMonth(id, today)
        val add = shadowOf(lastViews(id)!!.valuesFor(R.id.img_btn_add).filterIsInstance<PendingIntent>().first()).savedIntent
        assertEquals(EasyStartActivity::class.java.name to "shortcut_new_event", add.component!!.className to add.action)
    }

    @Test
    fun monthWidgetsListTheMonthsEventsInOrder() {
        val month = today.withDayOfMonth(1)
        onlyProviders(EasyWidgetMonthlyProvider::class.java, EasyWidgetMonthAndDayProvider::class.java)
        val id = configure(EasyWidgetMonthlyProvider::class.java, R.layout.widget_monthly, EasyWidgetMonthlyConfigureActivity::class.java, R.id.btnSave)
        assertEquals(titlesIn(month, month.plusMonths(1)), rows(id, R.id.widget_day_and_monthly_list, EasyDayWidgetService::class.java).map { it.text(R.id.event_item_title) })
        val both = configure(EasyWidgetMonthAndDayProvider::class.java, R.layout.widget_monthly, EasyWidgetMonthAndDayConfigureActivity::class.java, R.id.configureEventList)
        assertEquals(titlesIn(month, month.plusMonths(1)), rows(both, R.id.widget_day_and_monthly_list, EasyDayWidgetService::class.java).map { it.text(R.id.event_item_title) })
    }

    @Test
    fun eachWidgetsSettingsButtonOpensItsOwnSetup() {
        onlyProviders(DayViewWidget::class.java, EasyEventListWidget::class.java)
        fun settingsOf(id: Int) = shadowOf(host.await(idleOnly = true) { lastViews(id)?.valuesFor(R.id.img_settings)?.filterIsInstance<PendingIntent>()?.firstOrNull() })
            .savedIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        fun twoWidgets(provider: Class<out AppWidgetProvider>, layout: Int, screen: Class<out Activity>, save: Int) {
            val ids = List(2) { configure(provider, layout, screen, save) }
            assertEquals(ids, ids.map { settingsOf(it) })
        }
        twoWidgets(DayViewWidget::class.java, R.layout.day_view_widget, EasyWidgetDayConfigureActivity::class.java, R.id.colorPreview)
        twoWidgets(EasyEventListWidget::class.java, R.layout.widget_event_list, EasyWidgetListConfigureActivity::class.java, R.id.configureEventList)
    }

    @Test
    fun todayWidgetShowsTodaysFirstItemAndOpensToday() {
        val id = widgets.createWidget(TodayWidget::class.java, R.layout.today_widget)
        val views = host.await(idleOnly = true) { lastViews(id)?.takeIf { it.text(R.id.event_Name) == "Standup" } }
        val open = views.valuesFor(R.id.today_widget_holder).filterIsInstance<PendingIntent>().first()
        assertEquals("OPEN_TODAY_EVENT_NEW_TASK", shadowOf(open).savedIntent.action)
    }

    @Test
    fun widgetListScreenOpensTheDayWidgetsSetupAndChangesUpdateTheWidgets() {
        val screen = Robolectric.buildActivity(EasyWidgetListActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.button0).performClick()
        assertEquals(EasyWidgetDayConfigureActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val id = widgets.createWidget(DayViewWidget::class.java, R.layout.day_view_widget)
        io { app.getEventRepository().insertEvent(Event(null, today.plusHours(15).millis / 1000, today.plusHours(16).millis / 1000, "Gym"), false, false) }
        val update = shadowOf(app).broadcastIntents.last { it.component?.className == DayViewWidget::class.java.name }
        assertEquals(id, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.single())
    }
}
