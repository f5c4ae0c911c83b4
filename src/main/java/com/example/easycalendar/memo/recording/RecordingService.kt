package com.example.easycalendar.memo.recording

import android.app.Service
import android.content.Intent
import android.media.MediaRecorder
import android.os.IBinder

import app.ui.RecordingTimerTask

class RecordingService : Service() {

    @JvmField
    var recorder: MediaRecorder? = null

    var startTimeMillis = 0L
    /** The time recorded so far: the timer task adds 100 ms a tick while recording. */
    @JvmField
    var pausedMillis = 0L
    var lastTickMillis = 0L

    val binder = RecordingBinder(this)

    var fileName: String? = null
    var filePath: String? = null
    var timerTask: RecordingTimerTask? = null
    var isRecording = false

    /** The bound screen: the timer task reports ticks and levels to it. */
    @JvmField
    var host: RecordingListener? = null

    // Receives the saved file path and the recorded duration once recording stops
    var mCallback: ((filePath: String, duration: Long) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
    }

    fun prepareOutputFile() {
        fileName = "memo_" + System.currentTimeMillis()
        filePath = "${filesDir.absolutePath}/$fileName.m4a"
    }

    /**
     * Call only while recorder is set; the !! throws otherwise. Duration is taken after stop() and
     * before release(), measured from startTimeMillis.
     */
    fun stopRecording() {
        try {
            recorder!!.stop()
        } catch (e: RuntimeException) {
            // stop() throws when no audio was captured yet; the recorder is still released below
        }
        val millis = System.currentTimeMillis() - startTimeMillis
        recorder!!.release()
        isRecording = false
        recorder = null

        mCallback?.let {
            val path = filePath!!
            val duration = millis

            it(path, duration)
        }

        timerTask?.apply {
            cancel()
            timerTask = null
        }

        // With no listener the service stops itself; with one it stays alive for the bound client.
        // Foreground is dropped in both cases.
        if (mCallback == null)
            stopSelf()

        stopForeground(true)
    }

    override fun onBind(p0: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // An unfinished recording is stopped before mCallback is cleared, so the listener still
        // receives the path and duration.
        if (recorder != null)
            stopRecording()

        if (mCallback != null)
            mCallback = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    companion object {
        val DEFAULT_STATE = 0
    }
}
