package com.dalvodex.card.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.calendar.actions.getEventRepository
import com.dalvodex.card.R
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerCardOverlay
import com.dalvodex.card.utils.CallerLogger
import com.example.easycalendar.models.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * "Remind me to call back": the after-call screen's reminder. The chosen time (in 15 minutes, in
 * an hour, tomorrow at 9) becomes a task of the calendar with a reminder at that time, titled with
 * the note (by default "Call back" and the number).
 */
class CallerCadReminderActivity : CallerCadBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldLockPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val dark = getCallerCadBaseConfig().callerCardDarkTheme
        val textColor = ContextCompat.getColor(
            this, if (dark) R.color.callercad_text_color_white else R.color.callercad_text_color_black
        )
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val number = CallerCardOverlay.callerCadCallNumber.orEmpty()
        val note = EditText(this).apply {
            setText(getString(R.string.callercad_call_back, number).trim())
            setTextColor(textColor)
        }
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(
                ContextCompat.getColor(
                    this@CallerCadReminderActivity,
                    if (dark) R.color.callercad_screen_bg_dark else R.color.callercad_screen_bg_light
                )
            )
            addView(note)
        }
        fun choice(label: Int, at: () -> DateTime) {
            list.addView(TextView(this).apply {
                setText(label)
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(0, padding, 0, padding)
                setOnClickListener { save(note.text.toString().trim(), at()) }
            })
        }
        choice(R.string.callercad_in_15_minutes) { DateTime.now().plusMinutes(15) }
        choice(R.string.callercad_in_1_hour) { DateTime.now().plusHours(1) }
        choice(R.string.callercad_tomorrow_morning) { DateTime.now().plusDays(1).withTime(9, 0, 0, 0) }
        setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun save(title: String, at: DateTime) {
        val seconds = at.millis / 1000L
        val task = Event(
            null, seconds, seconds, title.ifEmpty { getString(R.string.callercad_call_back, "").trim() },
            reminder1Minutes = 0, eventType = TASK_TYPE_ID, type = Event.TYPE_TASK
        )
        val appContext = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            appContext.getEventRepository().addTask(task, false) {}
        }
        CallerLogger.logEvent("caller_cad_reminder_set")
        Toast.makeText(this, R.string.callercad_reminder_set, Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
        /** The built-in "personal" task category. */
        private const val TASK_TYPE_ID = 1114L
    }
}
