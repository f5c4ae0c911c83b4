package app.ui

import android.net.Uri
import com.example.easycalendar.activities.FullAlarmLayoutActivity

class AlarmRingtoneStarter(private val activity: FullAlarmLayoutActivity) {

    fun start() {
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted.
            activity.mediaPlayer.reset()
            activity.mediaPlayer.setDataSource(
                activity,
                Uri.parse("android.resource://${activity.packageName}/raw/easy_calendar_notification")
            )
            activity.mediaPlayer.isLooping = true
            // Prepared synchronously, so start() only runs once the data source is ready.
            activity.mediaPlayer.prepare()
            activity.mediaPlayer.start()
        } catch (e: Exception) {
            // Any failure releases the player.
            activity.mediaPlayer.release()
        }
    }
}
