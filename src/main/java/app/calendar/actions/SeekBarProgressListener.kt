/*
 * Seeks the memo's MediaPlayer to the SeekBar position only for user drags, and only while the
 * binding's cardFirst view, cast to SeekBar, has tag 1.
 */
package app.calendar.actions

import android.media.MediaPlayer
import android.widget.SeekBar
import app.ui.binding.MemoMenuBinding

class SeekBarProgressListener(
	private val holder: MemoMenuBinding,
	private val mediaPlayer: MediaPlayer,
) :
	SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

		if ((holder.cardFirst as SeekBar).tag == 1 && fromUser) {
			mediaPlayer.seekTo(progress);
		}

	}

	override fun onStartTrackingTouch(seekBar: SeekBar) {
	}

	override fun onStopTrackingTouch(seekBar: SeekBar) {
	}

}
