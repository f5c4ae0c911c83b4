/*
 * Takes a received list, stores its size in the shared eventCount, then on the main thread posts
 * an ongoing custom notification and schedules its next rebuild. The title shows a fixed message
 * when the count is zero and a plural item count otherwise, and the count also decides whether
 * tapping the text opens event creation or the today's-event intent. Buttons in the layout open
 * the new-event and new-task screens or send a close broadcast, and a date image is loaded from
 * assets by day of month. Finally, an alarm with action updateHomeNotification is set for
 * EasyHomeNotificationReceiver at about the next 6:00.
 */
package app.calendar.actions

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyStartActivity
import com.example.easycalendar.receivers.EasyHomeNotificationReceiver
import com.example.easycalendar.receivers.EasyNotificationReceiver
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemCountCallback(
    private val eventCount: Ref.IntRef,
    private val context: Context
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // The response must be an ArrayList or the cast throws; its size is written into the
        // shared eventCount before any UI work starts.
        val arrayList = response as ArrayList<*>
        eventCount.element = arrayList.size

        // The rest runs on the main thread in GlobalScope, so it is not tied to any lifecycle and
        // keeps the captured context until it finishes.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                var title = context.getString(R.string.have_a_nice_day)
                var description = context.getString(R.string.tap_to_create)

                // haveScheduled stays true only when the count is zero; it later decides what
                // tapping the title and description opens.
                var haveScheduled = true

                if (eventCount.element != 0) {
                    // With a non-zero count, the plural resource picks the matching form and
                    // formats the count into it; for example, 3 selects the form for three items.
                    title =
                        context.resources.getQuantityString(
                            R.plurals.pl_item_today, eventCount.element,
                            eventCount.element
                        )

                    description = context.getString(R.string.tap_for_details)
                    haveScheduled = false
                }

                // Channel setup runs before posting, since the notification below targets the
                // "HOME_NOTIFICATION" channel.
                context.createNotificationChannels()
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java) as NotificationManager

                val newEventPendingIntent: PendingIntent
                val newTaskPendingIntent: PendingIntent
                val bitmap: Bitmap?

                val todayEventPendingIntent = Intent(context, EasyStartActivity::class.java).apply {
                    action = "OPEN_TODAY_EVENT_NEW_TASK"

                    putExtra("fromHomeNotification", true)
                }.let { intent ->
                    PendingIntent.getActivity(
                        context, 103, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                val openApp = Intent(context, EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                }

                // Each activity PendingIntent has its own request code (101, 102, 103, 105) and
                // FLAG_UPDATE_CURRENT, so a repeat run reuses the existing one with fresh extras
                // instead of creating new ones.
                val appPendingIntent = PendingIntent.getActivity(
                    context, 105, openApp,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                var remoteViews: RemoteViews
                newEventPendingIntent = Intent(context, EasyStartActivity::class.java)
                    .apply {
                        action = "shortcut_new_event"
                        putExtra("fromHomeNotification", true)

                    }.let { intent ->
                        PendingIntent.getActivity(
                            context,
                            101,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                newTaskPendingIntent = Intent(context, EasyStartActivity::class.java).apply {
                    putExtra("fromHomeNotification", true)
                    action = "shortcut_new_task"
                }.let { intent ->
                    PendingIntent.getActivity(
                        context, 102, intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // The close button sends a broadcast to EasyNotificationReceiver instead of
                // opening an activity.
                var intentCloseNotification = Intent(
                    context,
                    EasyNotificationReceiver::class.java
                ).apply {
                    action = "ACTION_CLOSE_NOTIFICATION"
                }.let { intent ->
                    PendingIntent.getBroadcast(
                        context, 0, intent,
                        PendingIntent.FLAG_MUTABLE
                    )
                }

                // SDK 31 and later, where custom notification layouts get less room, use a
                // separate layout.
                if (Build.VERSION.SDK_INT >= 31) {
                    remoteViews = RemoteViews(context.packageName, R.layout.home_notification_13)
                } else {
                    remoteViews = RemoteViews(context.packageName, R.layout.home_notification_11)
                }
                remoteViews.setTextViewText(R.id.tvTitle, title)
                remoteViews.setTextViewText(R.id.tvDescription, description)
                remoteViews.setTextViewText(R.id.tvEvents, context.getString(R.string.events))
                remoteViews.setTextViewText(R.id.tvTasks, context.getString(R.string.tasks))


                remoteViews.setOnClickPendingIntent(
                    R.id.ivEvent,
                    newEventPendingIntent
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.ivTask,
                    newTaskPendingIntent
                )

                remoteViews.setOnClickPendingIntent(
                    R.id.ivClose,
                    intentCloseNotification
                )

                // The day of month, 1 to 31, picks the asset; for example, the 7th loads
                // date_widget/date_7.webp, and if the bitmap is null the image view is hidden.
                val entryColorCodesPosition =
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                bitmap =
                    context.loadBitmapFromAssets(
                        "date_widget/date_$entryColorCodesPosition.webp"
                    )

                if (bitmap == null) {
                    remoteViews.setViewVisibility(R.id.ivApp, View.GONE)
                } else {
                    remoteViews.setImageViewBitmap(
                        R.id.ivApp, Bitmap.createScaledBitmap(
                            bitmap, 120,
                            120, false
                        )
                    )
                    bitmap.recycle()
                }

                // With a zero count, the title and description open the new-event screen;
                // otherwise they open the today's-event intent.
                if (haveScheduled) {
                    remoteViews.setOnClickPendingIntent(R.id.tvTitle, newEventPendingIntent)
                    remoteViews.setOnClickPendingIntent(R.id.tvDescription, newEventPendingIntent)
                } else {
                    remoteViews.setOnClickPendingIntent(
                        R.id.tvTitle,
                        todayEventPendingIntent
                    )
                    remoteViews.setOnClickPendingIntent(
                        R.id.tvDescription,
                        todayEventPendingIntent
                    )
                }
                // One RemoteViews serves every notification size, and taps outside the buttons
                // open the app. Ongoing keeps the notification from being swiped away, and
                // onlyAlertOnce stops a repost from alerting again.
                val builder =
                    NotificationCompat.Builder(
                        context,
                        "HOME_NOTIFICATION"
                    ).setContent(remoteViews)
                        .setCustomContentView(remoteViews).setCustomBigContentView(remoteViews)
                        .setCustomHeadsUpContentView(remoteViews).setColor(Color.WHITE)
                        .setOnlyAlertOnce(true).setOngoing(true).setSmallIcon(
                            R.drawable.ic_calendar_vector
                        ).setLargeIcon(null as Bitmap?)
                        .setChannelId("HOME_NOTIFICATION")
                        .setContentIntent(appPendingIntent)
                val notification = builder.build()
                // The fixed id means each run replaces the earlier notification instead of adding
                // another.
                notificationManager.notify(4488, notification)
                getAgendaHelper(context).logEvent(
                    "app_notification_bar_created",
                    "EasyMainActivity"
                )


                // schedule the next refresh of the notification for 6 AM
                val now = Calendar.getInstance()
                // The next 6:00 is today if it is still ahead and tomorrow otherwise; for example,
                // at 22:30 it is 6:00 the next day.
                val next6 = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 6)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    if (before(now)) add(Calendar.DAY_OF_MONTH, 1)
                }
                val diffMillis = next6.timeInMillis - now.timeInMillis
                // The gap is split into whole hours and leftover minutes, dropping seconds; 7 h 30
                // min 20 s gives h 7 and m 30.
                val h = diffMillis / (60 * 60 * 1000)
                val m = diffMillis % (60 * 60 * 1000) / (60 * 1000)
                val intent = Intent(context, EasyHomeNotificationReceiver::class.java).apply {
                    action = "updateHomeNotification"
                }
                val pi = PendingIntent.getBroadcast(
                    context, 10002, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // The alarm time is rebuilt from the current time plus h and m, so with seconds
                // dropped it lands up to a minute before 6:00.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    add(Calendar.HOUR_OF_DAY, h.toInt())
                    add(Calendar.MINUTE, m.toInt())
                }
                val alarmManager = context.alarmManager
                // Cancelling the matching PendingIntent first leaves a single pending refresh;
                // set() is inexact, so delivery may come somewhat later.
                alarmManager.cancel(pi)
                alarmManager
                    .set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pi)
            }
        }
    }
}
