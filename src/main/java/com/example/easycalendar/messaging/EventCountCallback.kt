package com.example.easycalendar.messaging

import android.content.Context
import com.example.easycalendar.models.Event

/**
 * Counts the events and tasks of an event_count message's range (index 0 today, 1 tomorrow, 2
 * upcoming) and hands them to FirebaseNotificationHandler; today's notification opens today.
 */
class EventCountCallback(
    private val context: Context,
    private val startTS: Long,
    private val endTS: Long,
    private val receiver: FirebaseNotificationReceiver,
    private val title: String,
    private val body: String,
    private val formatter: String,
    private val eventCountType: String,
    private val index: Int
) : (ArrayList<Event>) -> Unit {
    override fun invoke(events: ArrayList<Event>) {
        val shown = events.filter { !it.isAdEvent() }
        FirebaseNotificationReceiver.forwardToHandler(
            context, title, body, formatter, eventCountType,
            shown.count { !it.isTask }, shown.count { it.isTask },
            if (index == 0) "OPEN_TODAY_EVENT_NEW_TASK" else "fromNotification"
        )
    }
}
