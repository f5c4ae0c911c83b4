package com.example.easycalendar.activities

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.ui.DelayedActionActivity
import app.ui.RecordingTimerTask
import app.ui.binding.TextRowBinding
import java.util.Timer
import kotlin.LazyThreadSafetyMode
import theme.ThemeColors

class EasyCalendarPrepareActivity : DelayedActionActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TextRowBinding.inflate(layoutInflater) }
    var refreshTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ThemeColors.getPrimaryColor(this)
        if (!ThemeColors.isDarkTheme(this)) window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(binding.rootLayout)
        binding.titleText.setColors(
            ThemeColors.getTextColor(this),
            ThemeColors.getPrimaryColor(this)
        )

        // Cancel any earlier timer before replacing it, so only one timer from this activity is
        // ever running.
        refreshTimer?.cancel()
        // The task first runs after 2000 ms and then repeats every 2000 ms.
        refreshTimer = Timer().also { timer ->
            timer.schedule(RecordingTimerTask(this, 0), 2000, 2000)
        }

        onBackPressedDispatcher.addCallback(this) {}
    }

    /**
     * Empty on purpose, so a back press routed through this override does nothing.
     */
    override fun onBackPressed() {}
}
