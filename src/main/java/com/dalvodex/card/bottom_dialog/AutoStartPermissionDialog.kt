package com.dalvodex.card.bottom_dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.dalvodex.card.R
import com.dalvodex.card.databinding.CallerCadDialogAutoStartPermissionBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerLogger

/**
 * Asks for the phone maker's auto-start permission, without which some phones stop the app in the
 * background and the card never shows. "Allow" opens the maker's auto-start screen (or the app's
 * details when the phone has none); "Later" closes; the check box stops the question for good.
 */
class AutoStartPermissionDialog(context: Context) : Dialog(context) {

    lateinit var binding: CallerCadDialogAutoStartPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = CallerCadDialogAutoStartPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        val config = context.getCallerCadBaseConfig()
        val dark = config.callerCardDarkTheme
        binding.rootLayout.background = ContextCompat.getDrawable(
            context,
            if (dark) R.drawable.callercad_rounded_darkdialog_background else R.drawable.callercad_rounded_dialog_background
        )
        val textColor = ContextCompat.getColor(
            context, if (dark) R.color.callercad_text_color_white else R.color.callercad_text_color_black
        )
        binding.titleText.setText(R.string.callercad_auto_start)
        binding.titleText.setTextColor(textColor)
        binding.messageText.setText(R.string.callercad_auto_start_message)
        binding.messageText.setTextColor(textColor)
        binding.dontShowAgainCheckBox.setText(R.string.callercad_dont_show_again)
        binding.dontShowAgainCheckBox.setTextColor(textColor)
        binding.dontShowAgainCheckBox.isChecked = config.autoStartDontAskAgain
        binding.allowButton.setText(R.string.callercad_allow)
        binding.laterButton.setText(R.string.callercad_later)

        binding.dontShowAgainCheckBox.setOnClickListener { onCheckBoxClick(binding.dontShowAgainCheckBox, this, it) }
        binding.allowButton.setOnClickListener { handleClick(this, it) }
        binding.laterButton.setOnClickListener { handleClick(this, it) }
    }

    /** The maker's auto-start screen, when this phone has one the system can open. */
    private fun autoStartIntent(): Intent? {
        val maker = Build.MANUFACTURER.lowercase()
        val component = AUTO_START_SCREENS.entries.firstOrNull { maker.contains(it.key) }?.value ?: return null
        val intent = Intent().setComponent(ComponentName(component.first, component.second))
        return intent.takeIf { context.packageManager.resolveActivity(it, 0) != null }
    }

    private fun openAutoStartSettings() {
        val intent = autoStartIntent() ?: Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
        CallerLogger.logEvent("caller_cad_auto_start_allow")
    }

    companion object {
        private val AUTO_START_SCREENS = mapOf(
            "xiaomi" to ("com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            "oppo" to ("com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            "vivo" to ("com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            "huawei" to ("com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            "honor" to ("com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            "letv" to ("com.letv.android.letvsafe" to "com.letv.android.letvsafe.AutobootManageActivity"),
            "asus" to ("com.asus.mobilemanager" to "com.asus.mobilemanager.entry.FunctionActivity")
        )

        /** "Allow" opens the settings, both buttons close the dialog. */
        @JvmStatic
        fun handleClick(dialog: AutoStartPermissionDialog, view: View?) {
            if (view?.id == dialog.binding.allowButton.id) dialog.openAutoStartSettings()
            dialog.dismiss()
        }

        @JvmStatic
        fun onCheckBoxClick(checkBox: CheckBox, dialog: AutoStartPermissionDialog, view: View?) {
            dialog.context.getCallerCadBaseConfig().autoStartDontAskAgain = checkBox.isChecked
        }
    }
}
