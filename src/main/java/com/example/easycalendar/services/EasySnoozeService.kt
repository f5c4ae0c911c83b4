/*
 * Background handler that loads the event named by the event_id extra and snoozes it for the
 * duration read from the app preferences.
 */
package com.example.easycalendar.services

import android.app.IntentService
import android.content.Intent
import app.calendar.actions.getPreferences
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.snoozeEvent

class EasySnoozeService : IntentService("Snooze") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            val eventId = getLongExtra("event_id", 0)
            // Inside run, this is the Intent, so the service is named explicitly wherever a
            // context is needed; unlike the completion service, no action is checked.
            val event = getSubTaskDao(this@EasySnoozeService).loadEventById(eventId)
            this@EasySnoozeService.snoozeEvent(event, getPreferences(this@EasySnoozeService).getSnoozeDuration())
        }
    }
}
