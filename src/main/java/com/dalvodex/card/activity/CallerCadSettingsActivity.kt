package com.dalvodex.card.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvodex.card.R
import com.dalvodex.card.bottom_dialog.AutoStartPermissionDialog
import com.dalvodex.card.bottom_dialog.CallerCadDarkThemeDialog
import com.dalvodex.card.extensions.CallerCadBaseConfig
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.keep.CallerCadGlobal
import com.dalvodex.card.utils.CallerCadPermissionManager
import com.dalvodex.card.utils.CallerLogger
import com.dalvodex.card.utils.CallerOnSingleClickListener
import kotlin.reflect.KMutableProperty0

/**
 * The caller card's settings: the three switches (the card, the ringing information, the screen
 * after a call), the app's customize screen, the card theme, the quick replies, dark or light, and
 * the auto-start permission.
 */
class CallerCadSettingsActivity : CallerCadBaseActivity() {

    private lateinit var config: CallerCadBaseConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caller_cad_settings)
        if (shouldLockPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        config = getCallerCadBaseConfig()
        val text = config.dynamicText

        findViewById<TextView>(R.id.callerCadSettingsTitle).text = text.settingsText
        findViewById<ImageView>(R.id.callerCadSettingsBack).apply {
            setImageResource(config.callerCadBackIcon)
            setOnClickListener { onBackPressed() }
        }

        bindSwitch(R.id.callerCadSettingsEnableRow, R.id.callerCadSettingsEnableSwitch, config::callerCadEnable)
        bindSwitch(R.id.callerCadSettingsCallInfoRow, R.id.callerCadSettingsCallInfoSwitch, config::isShowCallInfo)
        bindSwitch(R.id.callerCadSettingsAfterCallRow, R.id.callerCadSettingsAfterCallSwitch, config::switchUnknownCallerSaved)

        findViewById<TextView>(R.id.callerCadSettingsCustomizeTitle).text = text.customizeSettingText
        findViewById<View>(R.id.callerCadSettingsCustomizeRow).apply {
            visibility = if (CallerCadGlobal.isCustomizeEnabled && CallerCadGlobal.customizeActivityClass != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener(object : CallerOnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    CallerCadGlobal.customizeActivityClass?.let {
                        startActivity(Intent(this@CallerCadSettingsActivity, it))
                    }
                }
            })
        }
        openOnClick(R.id.callerCadSettingsThemeRow, CallerCadThemeActivity::class.java)
        openOnClick(R.id.callerCadSettingsQuickRepliesRow, EditQuickMessagesActivity::class.java)
        findViewById<View>(R.id.callerCadSettingsDarkThemeRow).setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(view: View) {
                CallerCadDarkThemeDialog(this@CallerCadSettingsActivity).apply {
                    setOnDismissListener { onSettingsDialogDismissed(this@CallerCadSettingsActivity, it) }
                    show()
                }
            }
        })
        findViewById<View>(R.id.callerCadSettingsAutoStartRow).setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(view: View) {
                AutoStartPermissionDialog(this@CallerCadSettingsActivity).show()
            }
        })
        CallerLogger.logEvent("caller_cad_settings_show")
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun bindSwitch(rowId: Int, switchId: Int, property: KMutableProperty0<Boolean>) {
        val switch = findViewById<Switch>(switchId)
        switch.isChecked = property.get()
        findViewById<View>(rowId).setOnClickListener { onSwitchRowClick(switch, this, property, it) }
    }

    private fun openOnClick(rowId: Int, screen: Class<*>) {
        findViewById<View>(rowId).setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(view: View) {
                startActivity(Intent(this@CallerCadSettingsActivity, screen))
            }
        })
    }

    /** Redraws the values and colours: after a dialog closes and when the screen comes back. */
    fun refresh() {
        val dark = config.callerCardDarkTheme
        findViewById<Switch>(R.id.callerCadSettingsEnableSwitch).isChecked = config.callerCadEnable
        findViewById<Switch>(R.id.callerCadSettingsCallInfoSwitch).isChecked = config.isShowCallInfo
        findViewById<Switch>(R.id.callerCadSettingsAfterCallSwitch).isChecked = config.switchUnknownCallerSaved
        setValue(R.id.callerCadSettingsCustomizeValue, config.customizeSettingDefaultText)
        setValue(
            R.id.callerCadSettingsDarkThemeValue,
            getString(if (dark) R.string.callercad_dark else R.string.callercad_light)
        )
        // The rows under the main switch only apply while the card is on.
        val enabled = config.callerCadEnable
        listOf(
            R.id.callerCadSettingsCallInfoRow, R.id.callerCadSettingsAfterCallRow,
            R.id.callerCadSettingsCustomizeRow, R.id.callerCadSettingsThemeRow,
            R.id.callerCadSettingsQuickRepliesRow
        ).forEach {
            findViewById<View>(it).apply {
                isEnabled = enabled
                alpha = if (enabled) 1f else 0.5f
            }
        }

        findViewById<View>(R.id.callerCadSettingsRoot).setBackgroundColor(
            ContextCompat.getColor(this, if (dark) R.color.callercad_screen_bg_dark else R.color.callercad_screen_bg_light)
        )
        findViewById<View>(R.id.callerCadSettingsToolbar).setBackgroundColor(
            ContextCompat.getColor(this, if (dark) R.color.callercad_card_bg_dark else R.color.callercad_card_bg_light)
        )
        findViewById<ImageView>(R.id.callerCadSettingsBack).imageTintList = ContextCompat.getColorStateList(
            this, if (dark) R.color.callercad_icon_color_dark else R.color.callercad_icon_color_light
        )
        val textColor = ContextCompat.getColor(
            this, if (dark) R.color.callercad_text_color_white else R.color.callercad_text_color_black
        )
        listOf(
            R.id.callerCadSettingsTitle, R.id.callerCadSettingsEnableTitle, R.id.callerCadSettingsCallInfoTitle,
            R.id.callerCadSettingsAfterCallTitle, R.id.callerCadSettingsCustomizeTitle, R.id.callerCadSettingsThemeTitle,
            R.id.callerCadSettingsQuickRepliesTitle, R.id.callerCadSettingsDarkThemeTitle,
            R.id.callerCadSettingsAutoStartTitle, R.id.callerCadSettingsCustomizeValue,
            R.id.callerCadSettingsDarkThemeValue
        ).forEach { findViewById<TextView>(it).setTextColor(textColor) }
    }

    private fun setValue(id: Int, value: String?) {
        findViewById<TextView>(id).apply {
            text = value
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * A switch row was tapped: the switch flips and its setting follows. Turning the card on
         * without the phone and overlay permissions asks for them first.
         */
        @JvmStatic
        fun onSwitchRowClick(
            switch: Switch,
            activity: CallerCadSettingsActivity,
            property: KMutableProperty0<Boolean>,
            view: View
        ) {
            val checked = !switch.isChecked
            if (checked && property.name == "callerCadEnable" &&
                !CallerCadPermissionManager.hasAllPermissions(activity)
            ) {
                CallerCadPermissionManager.askPermissions(activity)
                return
            }
            switch.isChecked = checked
            property.set(checked)
            CallerLogger.logEvent(if (checked) "caller_cad_${property.name}_on" else "caller_cad_${property.name}_off")
            activity.refresh()
        }

        @JvmStatic
        fun onSettingsDialogDismissed(activity: CallerCadSettingsActivity, dialogInterface: DialogInterface?) {
            activity.refresh()
        }
    }
}
