/*
 * Sets up a memo dialog once it exists. Tapping the binding's firstAux image closes it, and so
 * does the end of playback. Closing it, by either route, cancels the shared timer and releases the
 * media player.
 */
package app.calendar.actions

import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.app.AlertDialog
import app.ui.binding.MemoMenuBinding
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Wires the dialog's close button, dismiss handling and playback completion.
 */
class AlertDialogSetup(
    val layout: MemoMenuBinding,
    val mediaPlayer: MediaPlayer,
    val timer: Ref.ObjectRef<Timer?>
) : (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) {
        (layout.firstAux as AppCompatImageView).setOnClickListener(DismissOnClickListener(alertDialog, 0))
        alertDialog.setOnDismissListener(MediaPlayerDismissListener(timer, mediaPlayer))
        mediaPlayer.setOnCompletionListener(DismissOnCompletionListener(alertDialog))
    }
}
