/*
 * Background handler for an ACTION_MARK_COMPLETED intent: it loads the event named by the event_id
 * extra, then marks that event and all its sub-tasks completed.
 */
package com.example.easycalendar.services

import android.app.IntentService
import android.content.Intent
import app.calendar.actions.getSubTaskDao
import app.calendar.actions.setEventCompletion

class EasyMarkCompletedService : IntentService("MarkCompleted") {

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        if (intent.action == "ACTION_MARK_COMPLETED") {
            // A missing extra gives id 0; when the lookup finds no event, the let block is skipped
            // and nothing changes.
            val event = getSubTaskDao(this).getEventById(intent.getLongExtra("event_id", 0))
            event?.let {
                setEventCompletion(it, completed = true, completeAllSubTasks = true)
            }
        }
    }
}
