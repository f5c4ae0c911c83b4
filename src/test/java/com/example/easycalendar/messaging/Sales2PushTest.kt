package com.example.easycalendar.messaging

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.example.easycalendar.sales2.Sales2Activity
import com.example.easycalendar.sales2.Sales2AlarmReceiver
import calendar.agenda.planner.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Sales2PushTest {
    @Test
    fun aSales2MessageWithCountsShowsThemBehindItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        // The app is in the background, as a sales notification needs.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(emptyList())

        // A data message as the push service delivers it: every value a string.
        val message = Intent(app, FirebaseNotificationService::class.java)
            .putExtra("type", "sales2").putExtra("title", "Your week")
            .putExtra("totalTask", "3").putExtra("totalEvent", "5").putExtra("totalBirthDay", "1")
            .putExtra("fetchUpComing", "true")
        Robolectric.buildService(FirebaseNotificationService::class.java, message).create().startCommand(0, 1)

        val forwarded = shadowOf(app).broadcastIntents.last()
        assertEquals(Sales2AlarmReceiver::class.java.name, forwarded.component!!.className)
        Sales2AlarmReceiver().onReceive(app, forwarded)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your week", shadowOf(notification).contentTitle)
        val tap = notification.contentIntent ?: notification.fullScreenIntent
        val screen = Robolectric.buildActivity(Sales2Activity::class.java, shadowOf(tap).savedIntent).setup().get()

        assertEquals(app.getString(R.string.upcoming_event_task), screen.binding.titleText.text.toString())
        assertEquals("03 tasks", screen.binding.taskCountText.text.toString())
        assertEquals("05 events", screen.binding.eventCountText.text.toString())
        assertEquals("01 birthdays", screen.binding.birthdayCountText.text.toString())
    }
}
