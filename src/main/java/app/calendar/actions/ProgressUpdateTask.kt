package app.calendar.actions

import android.app.Activity
import android.media.MediaPlayer
import android.widget.SeekBar
import app.ui.binding.MemoMenuBinding
import java.util.TimerTask

/** The recording player's tick: the seek bar follows the playback position, on the UI thread. */
class ProgressUpdateTask(
    private val mediaPlayer: MediaPlayer,
    private val activity: Activity,
    private val layout: MemoMenuBinding
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { (layout.cardFirst as SeekBar).progress = mediaPlayer.currentPosition }
    }
}
