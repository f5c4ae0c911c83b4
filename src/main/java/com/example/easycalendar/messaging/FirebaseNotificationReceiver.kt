/*
 * Reacts to a broadcast whose string extra "type" starts with sales2, sales1 or event_count by
 * querying the event repository for a date range and handing each result to a callback that holds
 * this receiver. The sales flows start three queries over today, one per item kind.
 * sendSales2Alarm then sends the totals kept on the instance to Sales2AlarmReceiver, widening the
 * range once to the next 30 days if all totals are zero. The event_count flow runs a single query
 * for today, tomorrow or the upcoming range. forwardToHandler packs the extras that
 * FirebaseNotificationHandler reads.
 */
package com.example.easycalendar.messaging

import android.content.Context
import android.content.Intent

import app.calendar.helpers.DateFormatter

import com.example.easycalendar.sales2.Sales2AlarmReceiver

import app.calendar.actions.getEventRepository
import app.calendar.actions.getPreferences

import app.widget.AppUtils

import base.ReceiverBase

import org.joda.time.DateTime

class FirebaseNotificationReceiver : ReceiverBase() {
    /**
     * These per-kind totals and the one-time upcoming flag are read by sendSales2Alarm. They live
     * on this instance, which every query callback receives.
     */
    var totalTask = 0
    var totalEvent = 0
    var totalBirthDay = 0
    var fetchUpComing = false
    /**
     * Three queries run over the same range. Each listener gets index 0, 1 or 2 and counts its kind
     * of item in the result: events, tasks or birthdays.
     */
    fun scheduleNotifications(startTS: Long, endTS: Long, context: Context, title: String, body: String, type: String) {
        getEventRepository(context).getEvents(startTS, endTS, SalesCountCallback(this, context, title, body, type, 0))
        getEventRepository(context).getEvents(startTS, endTS, SalesCountCallback(this, context, title, body, type, 1))
        getEventRepository(context).getEvents(startTS, endTS, SalesCountCallback(this, context, title, body, type, 2))
    }

    fun notifyCurrentRange(context: Context, title: String, body: String, type: String) {
        val todayCode = DateFormatter.todayDayCode()
        scheduleNotifications(DateFormatter.startOfDayEpochSeconds(todayCode), DateFormatter.endOfDayEpochSeconds(todayCode), context, title, body, type)
    }

    /**
     * sendSales2Alarm does nothing while this is above zero. It starts at 3, the number of queries
     * scheduleNotifications starts, and is set back to 3 whenever a new batch begins.
     */
    var throttleCounter: Int = 3
    fun sendSales2Alarm(context: Context, title: String, body: String, type: String) {
        if (throttleCounter > 0)
            return
        // This happens only once. With nothing counted in today's range, counting is repeated from
        // tomorrow through the end of the day 30 days ahead. After that fetchUpComing is true, so
        // a second all-zero result is broadcast rather than searched again.
        if (totalTask == 0 && totalEvent == 0 && totalBirthDay == 0 && fetchUpComing == false) {
            fetchUpComing = true
            throttleCounter = 3
            val startTS = DateFormatter.startOfDayEpochSeconds(DateFormatter.tomorrowDayCode()!!)
            val endTS = DateFormatter.endOfDayEpochSeconds(DateFormatter.toDayCode(DateTime().plusDays(30)))
            scheduleNotifications(startTS, endTS, context, title, body, type)
            return
        }
        // Title and body are added only when non-empty. The counts and fetchUpComing are always
        // sent, for example 0, 2, 1 and true after a widened search.
        Intent(context, Sales2AlarmReceiver::class.java).apply {
            if (title.isNotEmpty())
                putExtra("title", title)
            if (body.isNotEmpty())
                putExtra("body", body)
            putExtra("type", type)
            putExtra("totalTask", totalTask)
            putExtra("totalEvent", totalEvent)
            putExtra("totalBirthDay", totalBirthDay)
            putExtra("fetchUpComing", fetchUpComing)
        }.also {
            context.sendBroadcast(it)
        }
    }


    override fun onReceive(context: Context, intent: Intent) {

        if (intent.extras != null) {
            for (key in intent.extras!!.keySet()) {
                val bValue = intent.extras!!.getString(key)
            }
            // Scans the extras for the "type" key. The first match with a known prefix is handled
            // and ends the method; all other keys are passed over.
            for (key in intent.extras!!.keySet()) {
                val bValue = intent.extras!!.getString(key)


                // These are prefix matches, and sales2 is tested before sales1. bValue is null
                // when the extra is not a String, which the safe call treats as no match.
                if (key == "type" && bValue?.startsWith("sales2") == true) {
                    // The app-sales setting defaults to on. When it is off, the message is
                    // dropped, but the method still returns.
                    if (getPreferences(context).prefs.getBoolean(AppUtils.prefEnableAppSales, true)) {
                        var title = ""
                        var body = ""

                        try {
                            title = intent.extras!!.getString("title") ?: ""
                            body = intent.extras!!.getString("body") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        notifyCurrentRange(context, title, body, "sales2")
                    }
                    return
                }

                if (key == "type" && bValue?.startsWith("sales1") == true) {
                    var title = ""
                    var body = ""

                    try {
                        title = intent.extras!!.getString("title") ?: ""
                        body = intent.extras!!.getString("body") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Same flow as sales2 but without the settings check, and tagged sales1.
                    notifyCurrentRange(context, title, body, "sales1")
                    return
                }




                if (key == "type" && bValue?.startsWith("event_count") == true) {

                    var title = ""
                    var body = ""
                    var formatter = ""
                    var event_count = ""

                    try {
                        title = intent.extras!!.getString("title") ?: ""
                        body = intent.extras!!.getString("body") ?: ""
                        try {
                            formatter = intent.extras!!.getString("formatter") ?: ""
                            event_count = intent.extras!!.getString("event_count") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Each range passes its own index to EventCountCallback: 0 for today, 1 for
                    // tomorrow, 2 for upcoming. Any other event_count value starts no query, but
                    // the method still returns.
                    if (event_count == "today") {
                        val dayCode = DateFormatter.todayDayCode()
                        val startTS = DateFormatter.startOfDayEpochSeconds(dayCode)
                        val endTS = DateFormatter.endOfDayEpochSeconds(dayCode)
                        getEventRepository(context).getEvents(startTS, endTS, EventCountCallback(
                                context,
                                startTS,
                                endTS,
                                this,
                                title,
                                body,
                                formatter,
                                event_count,
                                0
                            )
                        )

                    } else if (event_count == "tomorrow") {
                        val dayCode = DateFormatter.tomorrowDayCode()!!
                        val startTS = DateFormatter.startOfDayEpochSeconds(dayCode)
                        val endTS = DateFormatter.endOfDayEpochSeconds(dayCode)

                        getEventRepository(context).getEvents(startTS, endTS, EventCountCallback(context, startTS, endTS, this, title, body, formatter, event_count, 1))

                    } else if (event_count == "upcoming") {
                        // The upcoming range begins tomorrow, so today's items are left out, and
                        // it ends with the day 30 days from now. When today is the 1st, it covers
                        // the 2nd through the 31st.
                        val startTs = DateFormatter.startOfDayEpochSeconds(DateFormatter.tomorrowDayCode()!!)
                        val endTs = DateFormatter.endOfDayEpochSeconds(DateFormatter.toDayCode(DateTime().plusDays(30)))
                        getEventRepository(context).getEvents(startTs, endTs, EventCountCallback(context, startTs, endTs, this, title, body, formatter, event_count, 2))

                    }

                    return
                }
            }

        }
    }


    companion object {
        /**
         * Sends the extras under the names FirebaseNotificationHandler reads. The handler shows
         * something only when event_count_type is non-empty, and it passes the action on to the
         * screen it opens.
         */
        fun forwardToHandler(
            context: Context,
            title: String,
            body: String,
            formatter: String,
            event_count_type: String,
            eventCount: Int,
            taskCount: Int,
            action: String?
        ) {
            val intent = Intent(context, FirebaseNotificationHandler::class.java)
            intent.putExtra("title", title)
            intent.putExtra("body", body)
            intent.putExtra("formatter", formatter)
            intent.putExtra("event_count_type", event_count_type)
            intent.putExtra("eventCount", eventCount)
            intent.putExtra("taskCount", taskCount)
            intent.action = action
            context.sendBroadcast(intent)
        }


    }


}
