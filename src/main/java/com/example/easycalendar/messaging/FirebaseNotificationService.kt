package com.example.easycalendar.messaging

import android.content.Intent

import app.calendar.actions.getPreferences

import com.example.easycalendar.sales2.Sales2AlarmReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseNotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {

            // Only data messages whose type is exactly "sales2" are forwarded, with their data as
            // extras: numbers as Int and "true"/"false" as Boolean, the types Sales2Activity reads
            // its counts in. A message without counts has them counted from the calendar first
            // (FirebaseNotificationReceiver). All others are dropped.
            val data = remoteMessage.data
            if (data["type"] == "sales2") {
                val hasCounts = listOf("totalTask", "totalEvent", "totalBirthDay").any { it in data }
                val intent = Intent(this, if (hasCounts) Sales2AlarmReceiver::class.java else FirebaseNotificationReceiver::class.java)
                for ((key, value) in data) {
                    when {
                        value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                        value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                        else -> intent.putExtra(key, value)
                    }
                }
                sendBroadcast(intent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        // Readers must use this exact key spelling to find the token.
        getPreferences(this).prefs.edit().putString("FITEBASE_TOKEN", token).apply()
    }
}
