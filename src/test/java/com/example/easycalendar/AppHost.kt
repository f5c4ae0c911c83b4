package com.example.easycalendar

import android.app.Activity
import app.data.closeDatabase
import app.data.forgetEarlierDatabase
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Android's part, played by Robolectric: starts an activity the way the launcher does, lets the
 * main looper run, starts each activity that the app starts in turn, and reads back the screen.
 * As a test's rule, it closes the app's screens and lets its worker threads end before the next
 * test's app starts.
 */
class AppHost : ExternalResource() {
    override fun after() {
        closeAll()
        closeDatabase()
        // FileProvider keeps each authority's roots for the process; the next test's app has new directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val app get() = RuntimeEnvironment.getApplication()
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activity on top: the last one started that has not finished. */
    val current: Activity? get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** The launcher intent of the manifest's launcher activity, or of [activity] when given. */
    fun launcherIntent(activity: String? = null): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = activity ?: app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        return main.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun start(intent: Intent = launcherIntent()): Activity {
        // Frames are drawn only as the clock moves: an endless animation (a shimmer while an ad
        // loads, a pulsing button) would otherwise keep the main looper busy for ever.
        ShadowChoreographer.setPaused(true)
        forgetEarlierDatabase()
        launch(intent)
        settle()
        return current ?: controllers.last().get()
    }

    /** Closes the started activities, the last first, as leaving the app does. */
    fun closeAll() {
        controllers.reversed().forEach { c ->
            runCatching { c.pause() }
            runCatching { c.stop() }
            runCatching { c.destroy() }
        }
        controllers.clear()
    }

    /** As a phone does when screens finish: the one below comes back to the front with their result. */
    fun returnToBelow() {
        val finished = controllers.filter { it.get().isFinishing }.ifEmpty { return }
        controllers.removeAll(finished)
        val below = controllers.lastOrNull() ?: return
        finished.forEach { c ->
            runCatching { shadowOf(below.get()).receiveResult(c.get().intent, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent) }
            runCatching { c.pause().stop().destroy() }
        }
        below.restart().resume()
        settle()
    }

    /** Runs the main looper and starts what the app started, until nothing more is pending. */
    fun settle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idle()
            if (ms > 0 && it == 0) looper.idleFor(java.time.Duration.ofMillis(ms))
            val next = shadowOf(app).nextStartedActivity ?: return
            launch(next)
        }
    }

    /**
     * Lets the main looper run (starting what the app starts, unless [idleOnly]) while the app's work
     * ends on its own threads, until [what] gives a value other than null or false; fails after [ms].
     */
    fun <T> await(ms: Long = 10_000, idleOnly: Boolean = false, what: () -> T?): T {
        val end = System.currentTimeMillis() + ms
        while (true) {
            if (idleOnly) shadowOf(Looper.getMainLooper()).idle() else settle(20)
            what()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The system's permission dialog over the current screen, answered Allow or Deny. */
    fun answerPermissions(allow: Boolean) {
        val screen = current!!
        val request = shadowOf(screen).lastRequestedPermission
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { if (allow) 0 else -1 })
        settle()
    }

    /** The text of the file the app last shared: the system's chooser leaves the app, so it is read here, not started. */
    fun sharedFileText(): String {
        val chooser = await(idleOnly = true) { shadowOf(app).nextStartedActivity }
        check(chooser.action == Intent.ACTION_CHOOSER) { "not a chooser: $chooser" }
        @Suppress("DEPRECATION") val file = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        return app.contentResolver.openInputStream(file)!!.reader().readText()
    }

    private fun launch(intent: Intent) {
        // A system screen (the permission dialog) has no component here: the test answers for it.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component?.className ?: return) as Class<Activity>
        current?.let { controllers.last { c -> c.get() === it }.pause().stop() }
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    /** A phone on the internet: Robolectric's active network has no capabilities of its own. */
    fun goOnline() {
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Saved state in the app's "Prefs" file, as a previous run would have left it. */
    fun savePrefs(vararg entries: Pair<String, Any>) {
        val prefs = app.getSharedPreferences("Prefs", 0).edit()
        entries.forEach { (k, v) ->
            when (v) { is Boolean -> prefs.putBoolean(k, v); is Int -> prefs.putInt(k, v); is Long -> prefs.putLong(k, v); else -> prefs.putString(k, v.toString()) }
        }
        prefs.commit()
    }

    /** The activities started so far, by simple class name and intent action. */
    fun started(): List<Pair<String, String?>> = controllers.map { it.get().javaClass.simpleName to it.get().intent.action }

    /** The showing dialogs, the latest last (a sheet and the dialog it opened). */
    private val dialogs: List<Dialog> get() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(current?.window?.decorView) + dialogs.mapNotNull { it.window?.decorView }

    private fun walk(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
        return out
    }

    fun views(): List<View> = roots().flatMap { walk(it) }.filter { it.isShown }

    fun idName(v: View): String =
        if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /** A view by its id name or its text, as a step names it: "id/btnNext" or "text/Continue"; the last match, or the n-th with "#n" ("id/ivThemeImage#1"). */
    fun find(target: String): View {
        val (kind, name) = target.substringBeforeLast("#").split("/", limit = 2)
        val matches = views().filter { if (kind == "id") idName(it) == name else (it as? TextView)?.text?.toString() == name }
        return (if ("#" in target) matches.getOrNull(target.substringAfterLast("#").toInt() - 1) else matches.lastOrNull())
            ?: error("no view $target on ${current?.javaClass?.simpleName}: ${texts()}")
    }

    /** A touch goes to the view, or to the nearest clickable view around it, as on a phone. */
    fun tap(target: String) {
        val view = find(target)
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        settle()
    }

    fun type(target: String, text: String) { (find(target) as EditText).setText(text); settle() }

    /** The visible texts, each with its view id. */
    fun texts(): List<String> = views().mapNotNull { v ->
        (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "${idName(v).ifEmpty { "-" }}: $it" }
    }

    /** The window as a PNG, with a showing dialog drawn over it where its window's gravity puts it (centre or bottom). */
    fun png(file: File) {
        val windows = roots().ifEmpty { return }
        // Frames wait for the clock (see start), so each window is laid out here: the screen's at its
        // size, a dialog's as its window asks (a set size, the screen's, or its content's within it).
        val metrics = app.resources.displayMetrics
        fun spec(size: Int?, max: Int) = if (size == null || size == ViewGroup.LayoutParams.MATCH_PARENT) View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(if (size > 0) size else max, if (size > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST)
        windows.forEachIndexed { i, w ->
            val lp = w.layoutParams.takeIf { i > 0 }
            w.measure(spec(lp?.width, metrics.widthPixels), spec(lp?.height, metrics.heightPixels))
            w.layout(0, 0, w.measuredWidth, w.measuredHeight)
        }
        // A state change's animation (a ticked checkbox) is drawn at its end.
        windows.forEach { it.jumpDrawablesToCurrentState() }
        val bitmap = Bitmap.createBitmap(windows[0].width.coerceAtLeast(1), windows[0].height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach {
            // A dialog dims what lies behind it, as the phone does.
            val lp = it.layoutParams as? android.view.WindowManager.LayoutParams
            if (lp != null && lp.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(android.graphics.Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save()
            val bottom = lp != null && lp.gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK == android.view.Gravity.BOTTOM
            canvas.translate((bitmap.width - it.width) / 2f, if (bottom) (bitmap.height - it.height).toFloat() else (bitmap.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
