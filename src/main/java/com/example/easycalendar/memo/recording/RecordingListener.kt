package com.example.easycalendar.memo.recording

import com.example.easycalendar.memo.EasyAddMemoActivity

/** The memo screen as the recording's host: the timer's ticks and levels are shown on it. */
class RecordingListener(val activity: EasyAddMemoActivity) {
    fun onTick(seconds: Int) = activity.runOnUiThread {
        activity.viewBinding().tvRecordingTime.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun onAmplitude(amplitude: Int) = activity.runOnUiThread { activity.viewBinding().audioLevelView.addAmplitude(amplitude) }
}
