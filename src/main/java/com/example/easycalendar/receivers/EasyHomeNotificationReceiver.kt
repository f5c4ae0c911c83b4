/*
 * Reloads the week's events only when the action equals "updateHomeNotification" exactly, with
 * case counted; a null context, a null intent or any other action does nothing.
 */
package com.example.easycalendar.receivers

import android.content.Context
import android.content.Intent
import app.calendar.actions.reloadWeekEvents
import base.ReceiverBase

class EasyHomeNotificationReceiver : ReceiverBase() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action.equals("updateHomeNotification", false) && context != null)
            context.reloadWeekEvents()
    }
}
