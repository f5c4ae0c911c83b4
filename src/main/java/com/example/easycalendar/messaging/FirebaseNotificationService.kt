package com.example.easycalendar.messaging

import android.content.Intent

import app.calendar.actions.getPreferences

import com.example.easycalendar.sales2.Sales2AlarmReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseNotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {

            // Only data messages whose type is exactly "sales2" are forwarded, with no extras. All
            // others are dropped.
            if (remoteMessage.data["type"] == "sales2") {
                val intent = Intent(this, Sales2AlarmReceiver::class.java)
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
