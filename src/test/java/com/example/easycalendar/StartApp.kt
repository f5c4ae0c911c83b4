package com.example.easycalendar

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command. Robolectric is Android here: it creates the Application the manifest
 * names and starts the launcher activity (or -Dstart.activity) with the launcher intent, then runs
 * the steps of -Dstart.steps and writes the screen to target/start/screen.png and screen.txt.
 *
 * -Dstart.action=A           the intent's action
 * -Dstart.extras=k=v,l:n=5   extras; a prefix b:, i: or l: makes a Boolean, Int or Long
 * -Dstart.prefs=file/k=v,..  saved state, written before the start (same prefixes)
 * -Dstart.grant=p,overlay    permissions granted earlier (a manifest name, or overlay for drawing over apps)
 * -Dstart.steps=tap:id/btnNext;tap:text/Continue;type:id/etTitle=Lunch;wait:500
 *                            (none given: wait:1000, past the start screen's half-second dated icon)
 * The screen is a common phone's, 360 x 800 dp at xhdpi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private fun prop(name: String) = System.getProperty("start.$name")?.takeIf { it.isNotEmpty() }

    private fun typed(pair: String, put: (String, Any) -> Unit) {
        val (key, value) = pair.split("=", limit = 2)
        when (key.substringBefore(":", "")) {
            "b" -> put(key.substringAfter(":"), value.toBoolean())
            "i" -> put(key.substringAfter(":"), value.toInt())
            "l" -> put(key.substringAfter(":"), value.toLong())
            else -> put(key, value)
        }
    }

    @Test
    fun start() {
        val host = AppHost()
        prop("prefs")?.split(",")?.forEach { entry ->
            val prefs = host.app.getSharedPreferences(entry.substringBefore("/"), 0).edit()
            typed(entry.substringAfter("/")) { k, v ->
                when (v) { is Boolean -> prefs.putBoolean(k, v); is Int -> prefs.putInt(k, v); is Long -> prefs.putLong(k, v); else -> prefs.putString(k, v as String) }
            }
            prefs.commit()
        }
        prop("grant")?.split(",")?.forEach {
            if (it == "overlay") org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
            else org.robolectric.Shadows.shadowOf(host.app).grantPermissions(it)
        }
        val intent = host.launcherIntent(prop("activity"))
        prop("action")?.let { intent.action = it; intent.removeCategory(android.content.Intent.CATEGORY_LAUNCHER) }
        prop("extras")?.split(",")?.forEach { extra ->
            typed(extra) { k, v ->
                when (v) { is Boolean -> intent.putExtra(k, v); is Int -> intent.putExtra(k, v); is Long -> intent.putExtra(k, v); else -> intent.putExtra(k, v as String) }
            }
        }
        host.start(intent)
        (prop("steps") ?: "wait:1000").split(";").forEach { step ->
            val (verb, arg) = step.split(":", limit = 2)
            when (verb) {
                "tap" -> host.tap(arg)
                "type" -> host.type(arg.substringBefore("="), arg.substringAfter("="))
                // The clock moves in steps while the app's worker threads get real time, as on a phone.
                "wait" -> repeat((arg.toInt() / 100).coerceAtLeast(1)) { Thread.sleep(20); host.settle(100) }
                else -> error("unknown step $step")
            }
            host.returnToBelow()
        }
        val out = File(prop("out") ?: "target/start")
        host.png(File(out, "screen.png"))
        val screen = listOf("screen: ${host.current?.javaClass?.name}") + host.texts()
        File(out, "screen.txt").writeText(screen.joinToString("\n", postfix = "\n"))
        println(screen.joinToString("\n"))
    }
}
