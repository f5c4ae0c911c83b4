package com.example.easycalendar.dialogactivity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import app.calendar.api.CalendarRepository
import app.calendar.viewutils.ViewUtils
import binding.SuggestionAiBinding
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.runOnMainThread
import app.dialog.SuggestionClickListener
import theme.ThemeColors
import app.ui.ActivityLazyInitializer
import utils.CursorUtils

/**
 * Bottom-anchored suggestion screen; it opens with the loader visible and the regenerate action
 * hidden.
 */
class EasyEventSuggestionAIActivity : AppCompatActivity() {
    val binding: SuggestionAiBinding by lazy(LazyThreadSafetyMode.NONE, ActivityLazyInitializer(this, 7));
    private val eventsRepository = CalendarRepository()

    /**
     * Starts empty for each new activity instance.
     */
    val suggestions = ArrayList<Any>()
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setGravity(Gravity.BOTTOM)
        // Set before super.onCreate, so the window has bottom gravity and no background from the
        // first layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Logged on every onCreate, which includes recreation after a configuration change.
        getAgendaHelper(this).logEvent("app_ai_description_clicked", "EasyEventSuggestionAIActivity")

        ViewUtils.applyColorFilter(binding.llMain.background, ThemeColors.getBackgroundColor(this))
        binding.imgIcon.setColorFilter(ThemeColors.getTextColor(this))
        binding.tvTitle.setTextColor(ThemeColors.getTextColor(this))
        ViewUtils.applyColorFilter(binding.llContent.background, ThemeColors.getBackgroundColor(this))
        ViewUtils.applyColorFilter(binding.llSuggestion.background, CursorUtils.adjustAlpha(0.15f, ThemeColors.getPrimaryColor(this)))
        ThemeColors.applyThemeColors(this, binding.llMain)
        ViewUtils.beVisible(binding.lavLoader)
        // Invisible rather than gone, so the action keeps its space and the layout does not shift
        // when it appears.
        ViewUtils.beInvisible(binding.tvRegenerate)
        // The four views share one listener class, told apart by the index 0 to 3.
        binding.tvRegenerate.setOnClickListener(SuggestionClickListener(this,0))
        binding.imgIcon.setOnClickListener(SuggestionClickListener(this,1))
        binding.tvFirstAction.setOnClickListener(SuggestionClickListener(this,2))
        binding.tvSecondAction.setOnClickListener(SuggestionClickListener(this,3))

    }

    override fun onDestroy() {
        super.onDestroy()
        runOnMainThread(this)
    }
}
