package com.example.easycalendar.memo.recording

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.example.easycalendar.memo.EasyAddMemoActivity

/** Binds the memo screen to [RecordingService]: a finished recording is added to the memo body. */
class RecordingConnection(private val activity: EasyAddMemoActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? RecordingBinder)?.service ?: return
        activity.recordingService = service
        activity.isBound = true
        service.host = RecordingListener(activity)
        service.mCallback = { path, _ -> activity.runOnUiThread { activity.onRecordingSaved(path) } }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.recordingService = null
        activity.isBound = false
    }
}
