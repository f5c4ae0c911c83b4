package app.memo

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A registered result launcher with the context its intents are built from. */
class ActivityLauncher(private val context: () -> Any, val resultLauncher: ActivityResultLauncher<Intent>) {
    fun contextProvider(): Context = context() as Context
}
