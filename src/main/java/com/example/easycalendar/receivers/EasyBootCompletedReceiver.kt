package com.example.easycalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.actions.launchInScope
import app.calendar.actions.reloadWeekEvents
import reminders.RescheduleAllLambda

class EasyBootCompletedReceiver : BroadcastReceiver() {
    @Override
    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast reaching this receiver, whatever its action, triggers a full reminder
        // reschedule.
        launchInScope(
            RescheduleAllLambda(context)
        )
        // Alarms end with a reboot: the ongoing "today" notification and its morning refresh start again.
        context.reloadWeekEvents()
    }
}
