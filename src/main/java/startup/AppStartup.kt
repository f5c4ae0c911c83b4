package startup

import android.content.Context

/**
 * The ad SDK's process start-up that App runs after Firebase. That SDK (its start-up is among the
 * merged library code in app/util3/AppUtils.kt) is not part of this build: ads never fill here, so
 * there is nothing to start.
 */
object AppStartup {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
