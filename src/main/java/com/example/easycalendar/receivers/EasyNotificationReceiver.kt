package com.example.easycalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.actions.launchInScope
import app.calendar.actions.notificationManager
import reminders.ReminderAlarmLambda

/** Receives the reminder alarms (event_id, event_occurrence_ts) and the home notification's close button. */
class EasyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_CLOSE_NOTIFICATION") context.notificationManager.cancel(4488)
        else launchInScope(ReminderAlarmLambda(this, context, intent))
    }

    companion object {
        /** Request code of the home notification's close broadcast. */
        const val requestCode = 0
    }
}
