package app.ui

import android.net.Uri
import android.util.Log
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
            // Any failure returns the player to the idle state, where the dismissal finds it not
            // playing and only releases it.
            Log.e("AlarmRingtoneStarter", "Unable to play alarm ringtone", e)
            activity.mediaPlayer.reset()
        }
    }
}
