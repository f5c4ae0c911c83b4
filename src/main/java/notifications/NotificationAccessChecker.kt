package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications: switched on in the system settings (and granted from Android 13). */
class NotificationAccessChecker(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
