/*
 * Turns a broadcast carrying a title, a body, a format string and two counts into one
 * high-priority notification that opens EasyStartActivity. Nothing is shown unless the
 * event_count_type extra is non-empty. When it is, the body is rebuilt from the format string and
 * the counts, the app's channels are created, and the notification is posted under a fixed id, so
 * each new one replaces the last.
 */
package com.example.easycalendar.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri

import calendar.agenda.planner.app.R

import com.example.easycalendar.activities.EasyStartActivity

import app.calendar.actions.cancelFcmNotifications
import app.calendar.actions.createNotificationChannels
import app.calendar.actions.getPreferences
import app.calendar.actions.getReminderSoundUri

import androidx.core.app.NotificationCompat

import base.ReceiverBase

class FirebaseNotificationHandler : ReceiverBase() {
    override fun onReceive(context: Context, intent: Intent) {

        var title: String? = intent.getStringExtra("title")
        var body: String? = intent.getStringExtra("body")
        var formatter: String? = intent.getStringExtra("formatter")
        val event_count_type: String = intent.getStringExtra("event_count_type") ?: ""
        formatter = formatter ?: ""
        title ?: run {
            title = ""
        }
        body ?: run {
            body = ""
        }
        // Missing counts read as 0. When both are 0, the action is switched to sales2 below.
        val eventCount = intent.getIntExtra("eventCount", 0)
        val taskCount = intent.getIntExtra("taskCount", 0)
        if (event_count_type.isEmpty() == false) {
            try {
                // Fills in the two counts in order: "%d events, %d tasks" with 2 and 1 gives "2
                // events, 1 tasks". A format that throws leaves the body taken from the extras in
                // place.
                body = String.format(formatter, eventCount, taskCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (eventCount == 0 && taskCount == 0)
                // The action is copied onto the launch intent below, so the opened screen receives
                // sales2 when there is nothing to count.
                intent.action = "sales2"
            context.cancelFcmNotifications()
            context.createNotificationChannels()
            val reminderSoundUri = context.getReminderSoundUri()
            val launchIntent = Intent(context, EasyStartActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // All incoming extras, including title, body and both counts, travel on to
            // EasyStartActivity.
            launchIntent.putExtras(intent)
            launchIntent.action = intent.action
            // The request code 3322 is fixed, so FLAG_UPDATE_CURRENT makes each newer notification
            // overwrite the extras of the pending intent built for an earlier one.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 3322, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val builder = NotificationCompat.Builder(context, getPreferences(context).channelId())
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setAutoCancel(true)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSmallIcon(R.drawable.ic_calendar_vector)
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
            builder.setCategory(Notification.CATEGORY_EVENT)
            builder.setSound(Uri.parse(reminderSoundUri), getPreferences(context).prefs.getInt("reminder_audio_stream", AudioManager.STREAM_NOTIFICATION))
            builder.setChannelId(getPreferences(context).channelId())
            builder.setContentIntent(pendingIntent)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notification_channel_name = getPreferences(context).prefs.getString("NOTIFICATION_CHANNEL_NAME", "Calendar Reminder")
                ?: "Calendar Reminder"
            // Uses the same channel id the builder posts to. The name falls back to "Calendar
            // Reminder" when none is stored.
            val notificationChannel = NotificationChannel(getPreferences(context).channelId(), notification_channel_name!!, importance)
            notificationManager.createNotificationChannel(notificationChannel)
            val myNotification = builder.build()
            // The fixed id 1456 means a new notification replaces the previous one instead of
            // stacking beside it.
            notificationManager.notify(1456, myNotification)
        }
    }
}
