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

    /** The top dialog still showing (a closed picker leaves the sheet it was opened from on top). */
    private val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(current?.window?.decorView, dialog?.window?.decorView)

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
        generateSequence(find(target)) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: find(target).performClick()
        settle()
    }

    fun type(target: String, text: String) { (find(target) as EditText).setText(text); settle() }

    /** The visible texts, each with its view id. */
    fun texts(): List<String> = views().mapNotNull { v ->
        (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "${idName(v).ifEmpty { "-" }}: $it" }
    }

    /** The window as a PNG, with a showing dialog drawn at its centre. */
    fun png(file: File) {
        val windows = roots().ifEmpty { return }
        // Frames wait for the clock (see start), so the window is laid out here at the screen's size.
        val metrics = app.resources.displayMetrics
        windows[0].measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        windows[0].layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(windows[0].width.coerceAtLeast(1), windows[0].height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach {
            canvas.save()
            canvas.translate((bitmap.width - it.width) / 2f, (bitmap.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
