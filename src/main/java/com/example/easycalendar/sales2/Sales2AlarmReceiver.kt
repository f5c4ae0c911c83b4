/*
 * Turns an alarm broadcast into a high-priority notification, but only while no foreground process
 * lists this package. The sales1 and sales2 types are first checked against their enable
 * preferences. A tap or full-screen launch opens Sales2Activity with the alarm's extras, or
 * EasyStartActivity for sales1. The notification uses the Sale2Id channel and
 * Sales2Activity.NOTIFICATION_ID.
 */
package com.example.easycalendar.sales2

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import app.calendar.actions.cancelFcmNotifications
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import base.ReceiverBase
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyStartActivity
import java.util.Locale

class Sales2AlarmReceiver : ReceiverBase() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing preference counts as enabled, so only an explicit false stops sales1 or
        // sales2. Any other type, or an intent without a type extra, passes this check.
        if (intent != null && intent.hasExtra("type")) {
            var type = intent.getStringExtra("type").toString()
            if (type == "sales1") {
                val sales1Enabled =
                    getAdsHelper(context!!).sharedPreferences.getBoolean("pref_enable_sales1", true)
                if (!sales1Enabled) {
                    return
                }
            }
            if (type == "sales2") {
                val sales2Enabled =
                    getAdsHelper(context!!).sharedPreferences.getBoolean("pref_enable_sales2", true)
                if (!sales2Enabled) {
                    return
                }
            }
        }
        context!!
        // Only notify when the app is not in the foreground
        var isRunningOnBackground = true
        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskInfos: List<ActivityManager.RunningAppProcessInfo> =
                activityManager.runningAppProcesses
            // A process matches only when its importance is IMPORTANCE_FOREGROUND and its pkgList
            // contains this package; scanning continues after a match.
            for (activeTask in taskInfos) {
                if (activeTask.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeTaskName in activeTask.pkgList) {
                        if (activeTaskName == context.packageName) {
                            isRunningOnBackground = false
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // If the process query throws, the app is treated as in the background, so the
            // notification is still sent.
            isRunningOnBackground = true
        }
        if (isRunningOnBackground) {
            var cancelable = false
            var notTitle = ""
            var notBody = ""
            var type = ""
            try {
                notTitle = intent?.getStringExtra("title") ?: ""
                notBody = intent?.getStringExtra("body") ?: ""
                type = intent?.getStringExtra("type") ?: ""
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            intent!!
            val locale = Locale(getPreferences(context).getLanguageCode(context))
            val conf = Configuration()
            conf.setLocale(locale)
            context.resources.updateConfiguration(conf, context.resources.displayMetrics)
            val title = context.resources.getString(R.string.app_name)
            val body = context.resources.getString(R.string.sale2_desc)
            // An empty or missing title or body extra falls back to the resource strings just
            // loaded in the saved language.
            val notificationTitle = if (notTitle.isEmpty()) title else notTitle
            val notificationBody = if (notBody.isEmpty()) body else notBody
            context.cancelFcmNotifications()
            val notificationIntent = Intent(context, Sales2Activity::class.java)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Copying all of the alarm intent's extras passes along the count extras, such as
            // totalTask, that Sales2Activity reads in updateCounts.
            notificationIntent.putExtras(intent)
            val flag = PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
            // its extras, so it opens with the latest alarm's counts.
            var contentIntent = PendingIntent.getActivity(context, 7799, notificationIntent, flag)
            // sales1 uses its own request code, 7798, so it does not overwrite the Sales2Activity
            // PendingIntent.
            if (type == "sales1") {
                val notificationIntent = Intent(context, EasyStartActivity::class.java)
                notificationIntent.action = "FINISH_AFFINITY"
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                notificationIntent.putExtras(intent)
                contentIntent = PendingIntent.getActivity(context, 7798, notificationIntent, flag)
            }
            val builder = NotificationCompat.Builder(context, "Sale2Id")
            builder.setSmallIcon(R.drawable.ic_app_icon)
            builder.setContentTitle(notificationTitle)
            builder.setContentText(notificationBody)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            // Use a full-screen intent while the device is locked or the screen is off
            val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Any one of three conditions counts as locked: keyguard input is restricted, the
            // screen is not interactive, or the keyguard is locked. Then only the full-screen
            // intent is set; otherwise only the tap intent is set.
            if (myKM.inKeyguardRestrictedInputMode() || !(context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .isInteractive || myKM.isKeyguardLocked
            ) cancelable = true
            if (cancelable) {
                builder.setFullScreenIntent(contentIntent, true)
            } else {
                builder.setContentIntent(contentIntent)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs before each notify. Creating a channel whose id already exists does not
            // reset an importance the user has changed.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "Sale2Id", "Sale2Id",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            // Reusing the id replaces any earlier notification of this kind, and
            // sendActionAndFinish cancels it.
            notificationManager.notify(Sales2Activity.NOTIFICATION_ID, builder.build())
        }
    }
}
