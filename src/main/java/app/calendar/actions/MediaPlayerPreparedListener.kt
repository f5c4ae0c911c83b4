/*
 * When the player is prepared, this starts playback, tags the seek bar with 1 and sets its maximum
 * to the track duration in milliseconds. It shows that duration as mm:ss and starts a timer that
 * runs progressUpdate at once and then every second. The new Timer replaces whatever timerRef held
 * before.
 */
package app.calendar.actions

import android.media.MediaPlayer
import android.widget.SeekBar
import com.example.easycalendar.views.CustomTextView
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.ui.binding.MemoMenuBinding

class MediaPlayerPreparedListener internal constructor(private val mediaPlayer: MediaPlayer,
                                                       private val layout: MemoMenuBinding,
                                                       private val timerRef: Ref.ObjectRef<Timer?>,
                                                       private val progressUpdate: ProgressUpdateTask) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayer.start()
        (layout.cardFirst as SeekBar).tag = 1
        (layout.cardFirst as SeekBar).max = mediaPlayer.duration
        val minutes = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.duration.toLong())
        // For example, a duration of 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as
        // 02:05.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.duration.toLong()) % 60
        (layout.cardSecond as CustomTextView).text =
            String.format(
                "%02d:%02d",
                *arrayOf<Any>(minutes, seconds)
            )
        // A TimerTask can be scheduled only once, so a second onPrepared with the same
        // progressUpdate would make schedule throw IllegalStateException.
        timerRef.element = Timer()
        (timerRef.element as Timer).schedule(progressUpdate, 0, 1000)
    }
}
