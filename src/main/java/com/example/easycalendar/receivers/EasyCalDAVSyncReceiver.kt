/*
 * Requests a CalDAV sync for the stored account when the preference enables it. Separately, it
 * passes updateAllWidgets to runIfSyncEnabled with true, which is reached whether or not CalDAV
 * sync is enabled.
 */
package com.example.easycalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.actions.getPreferences
import app.calendar.actions.requestCalendarSync
import app.calendar.actions.runIfSyncEnabled
import app.calendar.actions.updateAllWidgets

class EasyCalDAVSyncReceiver : BroadcastReceiver() {
    @Override
    override fun onReceive(context: Context, intent: Intent) {
        if (getPreferences(context).isCalDavSyncEnabled()) {
            requestCalendarSync(
                context,
                getPreferences(context).getCalDavAccount(),
                false
            )
        }
        runIfSyncEnabled(context, true) { context.updateAllWidgets() }
    }
}
