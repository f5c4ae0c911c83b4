/*
 * Shows an event alarm as a full-screen overlay above other apps. The constructor wakes a
 * non-interactive screen, and if the keyguard is locked it disables the keyguard and keeps that
 * lock. It then inflates the layout named in preferences, formats the event's start and end times,
 * and starts TaskEditor with them on the main dispatcher. launchTask must be called afterwards to
 * add the view to the window, and dismiss removes the view and re-enables any keyguard it
 * disabled.
 */
package app.widget

import app.calendar.helpers.DateFormatter
import android.app.KeyguardManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.PowerManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import app.calendar.actions.getPreferences
import com.example.easycalendar.models.Event
import calendar.agenda.planner.app.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmOverlay(val context: Context, val event: Event) {
    /**
     * FLAG_NOT_FOCUSABLE leaves key input to the windows beneath, and FLAG_DISMISS_KEYGUARD lets
     * the overlay appear over a non-secure lock screen. The translucent format keeps transparent
     * parts of the layout see-through.
     */
    private val layoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
        PixelFormat.TRANSLUCENT
    )
    private val windowManager : WindowManager
    private val view : View?
    private var disabledKeyguardLock: KeyguardManager.KeyguardLock? = null

    init {
        // Waking the screen and handling the keyguard run only on API 27 and later; on older
        // devices the overlay is built without a wake-up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!powerManager.isInteractive) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
                // ON_AFTER_RELEASE keeps it on for a short time after release.
                val wakeLock = powerManager.newWakeLock(
                    (PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE),
                    "id:wakeupscreen"
                )

                val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                val locked = km.inKeyguardRestrictedInputMode()
                val keyguardLock = km.newKeyguardLock(AlarmOverlay::class.java.getSimpleName())
                // The lock is stored only when it was actually disabled, so dismiss re-enables
                // only a keyguard that this constructor disabled.
                if (locked) {
                    keyguardLock.disableKeyguard()
                    disabledKeyguardLock = keyguardLock
                }
                // No reference to the wake lock is kept, so this timeout of 600000 ms is the only
                // thing that releases it.
                wakeLock.acquire(10*60*1000L /*10 minutes*/)
            }
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Any other preference value leaves view null, which skips the time formatting and the
        // task.
        view = when (context.getPreferences().alarmLayout) {
            "alarm_layout_1" -> inflater.inflate(R.layout.alarm_layout_1, null)
            "alarm_layout_2" -> inflater.inflate(R.layout.alarm_layout_2, null)
            "alarm_layout_3" -> inflater.inflate(R.layout.alarm_layout_3, null)
            "alarm_layout_4" -> inflater.inflate(R.layout.alarm_layout_4, null)
            "alarm_layout_5" -> inflater.inflate(R.layout.alarm_layout_5, null)
            "alarm_layout_6" -> inflater.inflate(R.layout.alarm_layout_6, null)
            else -> null
        }

        if (view != null) {
            // startTS and endTS are in seconds, so 1700000000 becomes 1700000000000 ms before it
            // is formatted in the device's default time zone.
            val start = DateFormatter.formatTime(
                context,
                DateTime(event.startTS * 1000L, DateTimeZone.getDefault())
            )
            val end = DateFormatter.formatTime(
                context,
                DateTime(event.endTS * 1000L, DateTimeZone.getDefault())
            )
            CoroutineScope(Dispatchers.Main).launch(
                block = TaskEditor(view, this@AlarmOverlay, start, end)
            )
        }
        layoutParams.gravity = Gravity.CENTER
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * dismiss re-enables the keyguard before it touches the view. Any exception from removing or
     * clearing the view is caught and ignored, including the one for a view that was never added.
     */
    fun dismiss() {
        val tempView = view
        disabledKeyguardLock?.reenableKeyguard()
        disabledKeyguardLock = null
        try {
            val service = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            service.removeView(tempView)
            tempView!!.invalidate()
            val tempLayout = tempView as LinearLayout
            tempLayout.removeAllViews()
        } catch (e: Exception) {
        }
    }

    /**
     * The try covers only the start of the coroutine, because addView runs later inside it on the
     * main thread.
     */
    fun launchTask(){
        try {
            CoroutineScope(Dispatchers.Main).launch { windowManager.addView(view, layoutParams) }
        }catch (e:Exception){
        }

    }
}
