package com.example.easycalendar.messaging

import android.content.Context
import com.example.easycalendar.models.Event

/**
 * One of the three counts behind a sales message: index 0 counts events, 1 tasks and 2 birthdays
 * (event type 1113) of the range. The last of the three to arrive lets sendSales2Alarm send them.
 */
class SalesCountCallback(
    private val receiver: FirebaseNotificationReceiver,
    private val context: Context,
    private val title: String,
    private val body: String,
    private val type: String,
    private val index: Int
) : (ArrayList<Event>) -> Unit {
    override fun invoke(events: ArrayList<Event>) {
        val shown = events.filter { !it.isAdEvent() }
        synchronized(receiver) {
            when (index) {
                0 -> receiver.totalEvent = shown.count { !it.isTask && it.eventType != BIRTHDAY_TYPE_ID }
                1 -> receiver.totalTask = shown.count { it.isTask }
                else -> receiver.totalBirthDay = shown.count { !it.isTask && it.eventType == BIRTHDAY_TYPE_ID }
            }
            receiver.throttleCounter--
            receiver.sendSales2Alarm(context, title, body, type)
        }
    }

    companion object {
        /** The "Birthday & anniversary" type the app creates. */
        const val BIRTHDAY_TYPE_ID = 1113L
    }
}
