/*
 * Closes the dialog when the media player finishes, which also fires any dismiss listener set on
 * the dialog.
 */
package app.calendar.actions

import android.media.MediaPlayer
import androidx.appcompat.app.AlertDialog

/** @suppress */
class DismissOnCompletionListener(val alertDialog: AlertDialog) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        alertDialog.dismiss()
    }
}
