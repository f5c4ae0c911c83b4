package startup

import android.app.Activity

/**
 * The splash's start-up step for returning users who never chose a language (q9.g_2.o in the
 * obfuscated build): a library call whose SDK is not part of this build, so there is nothing to run.
 */
object StartupTasks {
    @JvmStatic
    fun prepare(activity: Activity) {
    }
}
