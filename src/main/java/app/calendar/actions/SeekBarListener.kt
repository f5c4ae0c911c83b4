/*
 * Forwards every progress change to the callback, whether from the user or set in code; touch
 * start and stop are ignored.
 */
package app.calendar.actions

import android.widget.SeekBar

/** @suppress */
class SeekBarListener(val callback: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        callback(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
