package com.dalvodex.card.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dalvodex.card.activity.CallerCadHomeActivity
import com.dalvodex.card.keep.CallerCadGlobal

/**
 * The caller card's notifications, used where the overlay or the after-call screen cannot show:
 * each one opens the after-call screen. They share one id, so a newer one replaces the older.
 */
object CallerCardNotification {

    const val CHANNEL_ID = "caller_cad_channel"
    const val NOTIFICATION_ID = 7301

    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = context.applicationInfo.loadLabel(context.packageManager).toString()
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** An answered call: [text] is the "call started" line. */
    @JvmStatic
    fun startCallNotification(context: Context, text: String) {
        post(context, text, fullScreen = false)
    }

    /** A ringing call while the overlay cannot be drawn: [text] asks to see the call's details. */
    @JvmStatic
    fun startNormalNotification(context: Context, text: String) {
        post(context, text, fullScreen = false)
    }

    /** A call ended on a locked screen: the after-call screen opens over the lock screen. */
    @JvmStatic
    fun startIntentNoti(context: Context) {
        val text = CallerCardOverlay.cadformattedTime.ifEmpty { CallerCardOverlay.callerCadCallType }
        post(context, text, fullScreen = true)
    }

    private fun post(context: Context, text: String, fullScreen: Boolean) {
        createChannel(context)
        val intent = Intent(context, CallerCadHomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("fromwhere", "noti")
        val pendingIntent = PendingIntent.getActivity(
            context, NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val number = CallerCardOverlay.callerCadCallNumber
        val title = if (number.isNullOrEmpty()) {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } else {
            number
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(CallerCadGlobal.appCategoriesIcon.iconRes)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        if (fullScreen) builder.setFullScreenIntent(pendingIntent, true)
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        try {
            manager.notify(NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            // Without the notification permission there is nothing to post.
        }
    }

    fun cancel(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
