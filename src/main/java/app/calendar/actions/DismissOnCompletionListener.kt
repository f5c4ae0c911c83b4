package app.calendar.actions

import android.media.MediaPlayer
import app.dispatch.AppAlertDialog

/** @suppress */
class DismissOnCompletionListener(val alertDialog: AppAlertDialog) : MediaPlayer.OnCompletionListener {
    /**
     * Closes the dialog as soon as playback finishes.
     */
    override fun onCompletion(player: MediaPlayer) {
        alertDialog.dismiss()
    }
}
