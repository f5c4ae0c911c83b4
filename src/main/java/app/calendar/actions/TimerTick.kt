/*
 * Shows its fixed minutes and seconds in textFirst as zero-padded mm:ss, so 3 and 7 display as
 * 03:07.
 */
package app.calendar.actions

import com.example.easycalendar.views.CustomTextView
import app.ui.binding.MemoMenuBinding

/** @suppress */
class TimerTick(
    val layout: MemoMenuBinding,
    val minutes: Long,
    val seconds: Long
) : Runnable {
    override fun run() {
        (layout.textFirst as CustomTextView).text = String.format("%02d:%02d", minutes, seconds)
    }
}
