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
 * -Dstart.calendars=Work,Home the phone's calendars (a calendar provider holding them and three event colours)
 * -Dstart.steps=tap:id/btnNext;tap:text/Continue;type:id/etTitle=Lunch;wait:500;allow
 *                            (none given: wait:1000, past the start screen's half-second dated icon;
 *                            allow: the system's permission dialog, answered Allow; sleep:ms waits in real time;
 *                            online: a network; nav:id/mainMenu taps a toolbar's navigation button)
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
        // Android creates the manifest's permission-helper provider at start.
        org.robolectric.Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java)
        prop("calendars")?.let { names ->
            org.robolectric.Robolectric.setupContentProvider(app.data.TestCalendarProvider::class.java, android.provider.CalendarContract.AUTHORITY)
            names.split(",").forEach { host.app.contentResolver.insert(android.provider.CalendarContract.Calendars.CONTENT_URI, android.content.ContentValues().apply {
                put("calendar_displayName", it); put("account_name", "me@example.com"); put("account_type", "com.example"); put("calendar_access_level", 700)
            }) }
            // The account's event colours (color_type 1), as its calendar app offers them.
            listOf(0xFFD50000, 0xFF0B8043, 0xFF3F51B5).forEachIndexed { i, color -> host.app.contentResolver.insert(android.provider.CalendarContract.Colors.CONTENT_URI, android.content.ContentValues().apply {
                put("account_name", "me@example.com"); put("account_type", "com.example"); put("color_type", 1); put("color", color.toInt()); put("color_index", "$i")
            }) }
        }
        val intent = host.launcherIntent(prop("activity"))
        prop("action")?.let { intent.action = it; intent.removeCategory(android.content.Intent.CATEGORY_LAUNCHER) }
        prop("extras")?.split(",")?.forEach { extra ->
            typed(extra) { k, v ->
                when (v) { is Boolean -> intent.putExtra(k, v); is Int -> intent.putExtra(k, v); is Long -> intent.putExtra(k, v); else -> intent.putExtra(k, v as String) }
            }
        }
        host.start(intent)
        // Android binds the app's own services; Robolectric binds the memo's recording service only when told.
        val recording = org.robolectric.Robolectric.setupService(com.example.easycalendar.memo.recording.RecordingService::class.java)
        org.robolectric.Shadows.shadowOf(host.app).setComponentNameAndServiceForBindService(android.content.ComponentName(host.app, recording.javaClass), recording.binder)
        (prop("steps") ?: "wait:1000").split(";").forEach { step ->
            val verb = step.substringBefore(":")
            val arg = step.substringAfter(":")
            when (verb) {
                "tap" -> host.tap(arg)
                "type" -> host.type(arg.substringBefore("="), arg.substringAfter("="))
                // The clock moves in steps while the app's worker threads get real time, as on a phone.
                "wait" -> repeat((arg.toInt() / 100).coerceAtLeast(1)) { Thread.sleep(20); host.settle(100) }
                "sleep" -> { Thread.sleep(arg.toLong()); host.settle(20) }
                "online" -> host.goOnline()
                // A finger scrolls the view into sight.
                "show" -> host.find(arg).let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
                "nav" -> { // a toolbar's navigation button (the drawer's menu icon)
                    val toolbar = host.find(arg) as android.view.ViewGroup
                    (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
                    // A drawer slides as it is drawn, and Robolectric draws no frames: the window is drawn as the clock moves.
                    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
                    repeat(20) { host.settle(20); host.current!!.window.decorView.draw(canvas) }
                }
                "allow" -> host.answerPermissions(allow = true)
                else -> error("unknown step $step")
            }
            // The phone's alarm clock fires the alarms that have fallen due (a reminder); Robolectric keeps one list per screen.
            listOfNotNull(host.app, host.current).map { org.robolectric.Shadows.shadowOf(it.getSystemService(android.app.AlarmManager::class.java)) }.distinct().forEach { alarms ->
                alarms.scheduledAlarms.filter { it.triggerAtTime <= System.currentTimeMillis() }.forEach { alarms.fireAlarm(it); host.settle(100) }
            }
            host.returnToBelow()
        }
        // Worker threads end what the last step started (a screen handed back its result), as the phone's screen shows.
        repeat(3) { Thread.sleep(100); host.settle(100) }
        val out = File(prop("out") ?: "target/start")
        host.png(File(out, "screen.png"))
        // The notifications the app has posted, each with the texts of its own view.
        fun textsOf(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.takeIf { it.visibility == android.view.View.VISIBLE }?.text?.takeIf { it.isNotBlank() }?.toString())
        val notifications = host.app.getSystemService(android.app.NotificationManager::class.java).activeNotifications.map { posted ->
            val texts = posted.notification.contentView?.apply(host.app, android.widget.FrameLayout(host.app))?.let(::textsOf)
            val extras = posted.notification.extras
            "notification ${posted.id}: " + (texts ?: listOfNotNull(extras.getCharSequence("android.title"), extras.getCharSequence("android.text"))
                + posted.notification.actions.orEmpty().map { it.title }).joinToString(" | ")
        }
        val screen = listOf("screen: ${host.current?.javaClass?.name}") + host.texts() + notifications
        File(out, "screen.txt").writeText(screen.joinToString("\n", postfix = "\n"))
        println(screen.joinToString("\n"))
    }
}
