package app.calendar.actions

import android.app.Activity
import android.media.MediaPlayer
import android.widget.SeekBar
import app.ui.binding.MemoMenuBinding
import com.example.easycalendar.views.CustomTextView
import java.util.TimerTask

/** Each second while a memo recording plays: the seek bar and the position text follow the player. */
class ProgressUpdateTask(private val mediaPlayer: MediaPlayer, private val activity: Activity, private val layout: MemoMenuBinding) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            try {
                val position = mediaPlayer.currentPosition
                (layout.cardFirst as SeekBar).progress = position
                (layout.textSecond as CustomTextView).text = String.format("%02d:%02d", position / 60000, position / 1000 % 60)
            } catch (e: IllegalStateException) {
                cancel()
            }
        }
    }
}
