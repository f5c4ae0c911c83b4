/*
 * When the dialog is dismissed, cancels the timer in the shared holder and clears it, then stops
 * and releases the player, which cannot be used after release.
 */
package app.calendar.actions

import android.content.DialogInterface
import android.media.MediaPlayer
import kotlin.jvm.internal.Ref
import java.util.Timer

/** @suppress */
class MediaPlayerDismissListener(
    val timer: Ref.ObjectRef<Timer?>,
    val mediaPlayer: MediaPlayer
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        timer.element?.cancel()
        timer.element = null
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
