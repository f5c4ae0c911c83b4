package com.example.easycalendar.reminders

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.calendar.actions.getEventRepository
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.getTaskDao
import app.data.forgetEarlierDatabase
import app.data.io
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.models.Event
import com.example.easycalendar.receivers.EasyHomeNotificationReceiver
import com.example.easycalendar.receivers.EasyNotificationReceiver
import com.example.easycalendar.services.EasyMarkCompletedService
import com.example.easycalendar.services.EasySnoozeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The reminder jobs through the manifest's receiver and services, with Robolectric's alarms and notifications. */
@RunWith(RobolectricTestRunner::class)
class ReminderJobsTest {
    @get:Rule val host = AppHost()
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val now get() = System.currentTimeMillis() / 1000

    @Before
    fun grant() {
        forgetEarlierDatabase()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun save(start: Long, type: Int = Event.TYPE_TASK, minutes: Int = 0, fullScreen: Int = 0) =
        Event(null, start, start + 3600, "Dentist", reminder1Minutes = minutes, type = type, fullScreenAlarm = fullScreen).also {
            io { app.getEventRepository().insertEvent(it, false, false) }
        }

    private fun alarmFor(id: Long) = alarms.scheduledAlarms.firstOrNull {
        shadowOf(it.operation).savedIntent.getLongExtra("event_id", -1) == id
    }

    /** Runs the service a notification action started, as the system would. */
    private fun <S : Service> runStartedService(type: Class<S>) {
        val intent = shadowOf(app).nextStartedService
        assertEquals(type.name, intent.component!!.className)
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    private fun fireReminder(event: Event): Notification {
        alarms.fireAlarm(host.await(idleOnly = true) { alarmFor(event.id!!) })
        return host.await(idleOnly = true) { notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == event.title } }
    }

    @Test
    fun savingAnEventWithAReminderSetsItsExactAlarm() {
        val event = save(now + 300)
        val alarm = host.await(idleOnly = true) { alarmFor(event.id!!) }
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(EasyNotificationReceiver::class.java.name, intent.component!!.className)
        assertEquals(event.startTS, intent.getLongExtra("event_occurrence_ts", 0))
        assertEquals(event.startTS * 1000 + 1000, alarm.triggerAtTime)
        assertEquals(event.id!!.toInt(), shadowOf(alarm.operation).requestCode)
        assertTrue(alarm.allowWhileIdle)
    }

    @Test
    fun theFiredAlarmPostsTheReminderWithSnoozeAndMarkCompleted() {
        val notification = fireReminder(save(now + 300))
        assertEquals(listOf(app.getString(R.string.mark_completed), app.getString(R.string.snooze)), notification.actions.map { it.title.toString() })
    }

    @Test
    fun anEventThatAsksForTheFullScreenAlarmGetsItsAlarmWindow() {
        // Robolectric grants no full-screen intent on SDK 35, so the app shows its own alarm window.
        fireReminder(save(now + 300, Event.TYPE_EVENT, fullScreen = 1))
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        host.await(idleOnly = true) { windows.views.firstOrNull { it.findViewById<TextView>(R.id.txt_event_title)?.text == "Dentist" } }
    }

    @Test
    fun snoozeSetsANewAlarmTheSnoozeTimeLater() {
        app.getSharedPreferences("Prefs", 0).edit().putInt("snooze_delay", 10).commit()
        val event = save(now + 3600, minutes = 55)
        fireReminder(event).actions.first { it.title == app.getString(R.string.snooze) }.actionIntent.send()
        runStartedService(EasySnoozeService::class.java)
        val due = System.currentTimeMillis() + 10 * 60000 + 1000
        val alarm = host.await(idleOnly = true) { alarmFor(event.id!!)?.takeIf { it.triggerAtTime > due - 60000 } }
        assertTrue(Math.abs(alarm.triggerAtTime - due) < 10000)
    }

    @Test
    fun markCompletedMarksTheTaskDone() {
        val event = save(now + 300)
        fireReminder(event).actions.first { it.title == app.getString(R.string.mark_completed) }.actionIntent.send()
        runStartedService(EasyMarkCompletedService::class.java)
        val task = host.await(idleOnly = true) { io { app.getTaskDao().getTask(event.id!!, event.startTS) } }
        assertTrue(task.flags and Event.FLAG_TASK_COMPLETED != 0)
        assertTrue(io { app.getSubTaskDao().getEventById(event.id!!) }!!.flags and Event.FLAG_TASK_COMPLETED == 0)
    }

    @Test
    fun bootSetsTheAlarmsAgainForFutureEventsOnly() {
        val future = save(now + 7200, Event.TYPE_EVENT)
        val past = save(now - 7200, Event.TYPE_EVENT)
        host.await(idleOnly = true) { alarmFor(future.id!!) }
        ShadowAlarmManager.reset()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        host.await(idleOnly = true) { alarmFor(future.id!!) }
        assertEquals(null, alarmFor(past.id!!))
        host.await(idleOnly = true) { notifications.getNotification(4488) }
    }

    @Test
    fun theTodayNotificationShowsTodaysCount() {
        val today = org.joda.time.DateTime.now().withTimeAtStartOfDay().millis / 1000
        save(today + 3600, Event.TYPE_EVENT, -1)
        save(today + 7200, Event.TYPE_EVENT, -1)
        host.savePrefs("callerCardPermissionCheck" to false)
        host.start(host.launcherIntent("com.example.easycalendar.activities.EasyMainActivity"))
        val notification = host.await(idleOnly = true) { notifications.getNotification(4488) }
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(app.resources.getQuantityString(R.plurals.pl_item_today, 2, 2), view.findViewById<TextView>(R.id.tvTitle).text.toString())
        val refresh = alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.component?.className == EasyHomeNotificationReceiver::class.java.name }
        assertEquals("updateHomeNotification", shadowOf(refresh.operation).savedIntent.action)
        assertEquals(10002, shadowOf(refresh.operation).requestCode)
        val six = org.joda.time.DateTime.now().withTime(6, 0, 0, 0).let { if (it.isAfterNow) it else it.plusDays(1) }.millis
        assertTrue(refresh.triggerAtTime in six - 60000..six + 1000) // plus the milliseconds between its two clock reads
    }
}
