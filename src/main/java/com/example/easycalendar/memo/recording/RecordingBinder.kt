package com.example.easycalendar.memo.recording

import android.os.Binder

/** What a bound client gets from [RecordingService]: the service itself. */
class RecordingBinder(val service: RecordingService) : Binder()
