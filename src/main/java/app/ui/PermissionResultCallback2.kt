/*
 * Boolean callback with two modes chosen by constructor. The main-activity mode forwards true
 * directly, and on false shows NoPermissionDialog holding a settings-mode instance. The settings
 * mode, on true, opens this app's details screen through the activity's settingsLauncher, and on
 * false reports false.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import app.dialogs.NoPermissionDialog
import com.example.easycalendar.activities.EasyMainActivity

class PermissionResultCallback2 private constructor(
    val index: Int,
    val contextLocale: LocalizedActivity,
    val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {

    constructor(contextLocale: LocalizedActivity, callback: (Boolean) -> Unit) : this(0, contextLocale, callback)

    constructor(callback: (Boolean) -> Unit, activity: EasyMainActivity) : this(1, activity, callback)

    override fun invoke(z: Boolean) {
        when (index) {
            0 -> {
                if (z) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", contextLocale.packageName, null)
                    app.calendar.viewutils.d_2.h = true
                    contextLocale.settingsLauncher.launch(intent)
                    // Registered after the launch; it reports the settings result to callback,
                    // mapping null to false through it == true.
                    contextLocale.languageCallback = { callback(it == true) }
                } else {
                    callback.invoke(false)
                }
            }

            else -> {
                if (z) {
                    callback.invoke(true)
                } else {
                    NoPermissionDialog(contextLocale, PermissionResultCallback2(contextLocale, callback)).show()
                }
            }
        }
    }
}
