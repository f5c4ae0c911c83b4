/*
 * Builds the caller card customization screen. It pads the edge-to-edge layout for the system
 * bars, colors the toolbar, texts and preview popup from the dark-theme flag and the selected card
 * theme, and gives each option row, radio button, back and apply button its own
 * CustomizeOptionClickListener with a numeric code. The stored "callerCardOptionType" (default 6)
 * picks the radio button that starts checked and whether the preview shows one card or auto-flips.
 * onCreate and onDestroy both reach the PreviewSwitcher through getPreviewSwitcher, and onDestroy
 * stops it.
 */
package com.example.easycalendar.callSDK

import android.graphics.Color
import android.os.Bundle
import android.widget.RadioButton

import androidx.activity.enableEdgeToEdge

import calendar.agenda.planner.app.R

import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.extensions.getCallerCadThemeList
import com.dalvodex.card.extensions.getThemeCallerResources

import app.ui.BaseActivity

import app.customize.CustomizeOptionClickListener
import app.customize.PreviewSwitcher

import viewbinding.DialogActionHolder

import app.calendar.actions.getBottomInset
import app.calendar.actions.getPreferences
import app.calendar.actions.getStatusBarHeight

import utils.CursorUtils
import androidx.core.view.WindowInsetsControllerCompat

import androidx.core.content.ContextCompat as ColorResources

class CallerCustomizeActivity : BaseActivity() {
    private lateinit var binding: DialogActionHolder
    override fun onCreate(savedInstanceState: Bundle?) {
        // With edge-to-edge on, content draws behind the system bars, so the padding below adds
        // the bottom inset to the root and the status bar height to the toolbar.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = DialogActionHolder.inflate(layoutInflater)
        setContentView(requireBinding().root)
        val bottomInset = getBottomInset(this)
        requireBinding().root.setPadding(0, 0, 0, bottomInset)
        requireBinding().llToolbar.setPadding(0, getStatusBarHeight(this), 0, 0)
        requireBinding().root.setBackgroundColor(getScreenBgColor())
        val statusColor = Color.parseColor(
            if (getCallerCadBaseConfig(this).callerCardDarkTheme) "#1F1F1F" else "#FFFFFF"
        )
        requireBinding().llToolbar.setBackgroundColor(statusColor)
        window.navigationBarColor = getScreenBgColor()
        // Dark bar icons on a light background, light icons on a dark one
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !CursorUtils.isDarkColor(getScreenBgColor())
        insetsController.isAppearanceLightNavigationBars = !CursorUtils.isDarkColor(getScreenBgColor())
        requireBinding().mTitleAtTheme.setTextColor(getThemeTextColor())
        requireBinding().backBtnAtTheme.setColorFilter(getThemeTextColor())
        listOf(
            requireBinding().rbCountdown, requireBinding().rbUpComingEvent, requireBinding().rbTodayHoliday,
            requireBinding().rbTodayTask, requireBinding().rbMemo, requireBinding().rbRandom
        ).forEach { it.setTextColor(getThemeTextColor()) }
        val drawableRes = ColorResources.getDrawable(
            this, com.dalvodex.card.R.drawable.bg_caller_round_button_ripple
        )
        // The button tint comes from the btnColor of the theme at the stored index in the caller
        // card theme list.
        val myTheme = getCallerCadThemeList()[getCallerCadBaseConfig(this).callerCadSelectedTheme]
        val widgetColor = ColorResources.getColor(this, myTheme.btnColor)
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource. The title and the icon views each get their own tinted instance.
        drawableRes?.mutate()?.setTint(widgetColor)
        requireBinding().cadPopupView.titleView.setBackground(drawableRes)
        requireBinding().cadPopupView.iconView.setBackground(drawableRes?.constantState?.newDrawable()?.mutate())
        val themeList = getThemeCallerResources()
        val selectedTheme = getCallerCadBaseConfig(this).callerCadSelectedTheme
        // An index outside the resource list falls back to style 1; for example, a stored index of
        // 7 with five backgrounds shows style 1.
        val bg = if (selectedTheme in themeList.indices) {
            themeList[selectedTheme]
        } else {
            com.dalvodex.card.R.drawable.ic_caller_cad_theme_bg_style1
        }
        requireBinding().cadPopupView.containerView.setBackgroundResource(bg)
        val customizeText = getString(R.string.customize)
        requireBinding().mTitleAtTheme.text = customizeText
        // Every listener gets this activity and a distinct code, so a single listener class can
        // tell which view was tapped.
        requireBinding().backBtnAtTheme.setOnClickListener(CustomizeOptionClickListener(this, 0))
        requireBinding().llOptCountDown.setOnClickListener(CustomizeOptionClickListener(this, 5))
        requireBinding().rbCountdown.setOnClickListener(CustomizeOptionClickListener(this, 3))
        requireBinding().llOptEvent.setOnClickListener(CustomizeOptionClickListener(this, 7))
        requireBinding().rbUpComingEvent.setOnClickListener(CustomizeOptionClickListener(this, 6))
        requireBinding().llOptHoliday.setOnClickListener(CustomizeOptionClickListener(this, 9))
        requireBinding().rbTodayHoliday.setOnClickListener(CustomizeOptionClickListener(this, 8))
        requireBinding().llOptTask.setOnClickListener(CustomizeOptionClickListener(this, 11))
        requireBinding().rbTodayTask.setOnClickListener(CustomizeOptionClickListener(this, 10))
        requireBinding().llOptMemo.setOnClickListener(CustomizeOptionClickListener(this, 13))
        requireBinding().rbMemo.setOnClickListener(CustomizeOptionClickListener(this, 12))
        requireBinding().llOptRandom.setOnClickListener(CustomizeOptionClickListener(this, 2))
        requireBinding().rbRandom.setOnClickListener(CustomizeOptionClickListener(this, 1))
        requireBinding().mApplyBtn.setOnClickListener(CustomizeOptionClickListener(this, 4))

        // With no saved value the default 6 is used, and it is stored on the preview container's
        // tag.
        val selectedRadioType = getPreferences(this).prefs.getInt("callerCardOptionType", 6)
        val m = requireBinding().llPreview
        m.tag = selectedRadioType


        val selectedType = getPreferences(this).prefs.getInt("callerCardOptionType", 6)
        // Types 1 to 5 map in order to the countdown, upcoming event, holiday, task and memo
        // buttons. For example, a stored 3 checks rbTodayHoliday and shows preview index 2. Any
        // other value keeps the current checkedButton, which is null on a fresh create, so no
        // button is checked.
        checkedButton = when (selectedType) {
            1 -> requireBinding().rbCountdown
            2 -> requireBinding().rbUpComingEvent
            3 -> requireBinding().rbTodayHoliday
            4 -> requireBinding().rbTodayTask
            5 -> requireBinding().rbMemo
            6 -> {
                // The random option puts the preview back into automatic flipping instead of
                // fixing it on one card.
                PreviewSwitcher.resetAutoFlip(getPreviewSwitcher())
                requireBinding().rbRandom
            }
            else -> checkedButton
        }
        checkedButton?.isChecked = true
        // A chosen card shows its own preview.
        if (selectedType in 1..5) getPreviewSwitcher().showPreview(selectedType - 1)

    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the preview switching when the activity is destroyed.
        getPreviewSwitcher().stop()
    }
    /**
     * getPreviewSwitcher returns this holder's value, so onCreate and onDestroy both reach the
     * switcher through the same holder.
     */
    private val previewUpdaterLazy = CursorUtils.createLazy {
        PreviewSwitcher(
            this
        )
    }
    fun getPreviewSwitcher(): PreviewSwitcher {
        return previewUpdaterLazy.value
    }

    /**
     * The same color fills the root background and the navigation bar, and it decides whether the
     * bar icons are light or dark.
     */
    fun getScreenBgColor(): Int {
        return ColorResources.getColor(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme) R.color.callercad_screen_bg_dark else R.color.callercad_screen_bg_light
        )
    }
    /**
     * The binding is lateinit, so calling this before the binding is inflated in onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun requireBinding(): DialogActionHolder {
        return this.binding
    }
    /**
     * Supplies the color for the title, the back icon tint and every option radio button.
     */
    fun getThemeTextColor(): Int {
        return ColorResources.getColor(
            this,
            if (getCallerCadBaseConfig(this).callerCardDarkTheme) R.color.theme_dark_text_color else R.color.theme_light_text_color
        )
    }

    /**
     * The radio button chosen in onCreate from the stored option type.
     */
    var checkedButton: RadioButton? = null

}
