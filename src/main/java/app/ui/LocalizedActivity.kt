/*
 * Base activity that pins every screen to one app language and offers a calendar permission
 * helper. Before creation, attachBaseContext records whether the system language is one the app
 * supports, reads the resulting app language and wraps the base context in that locale. onCreate
 * then applies the same language to the activity and application resources before super.onCreate.
 * The launchers are field initializers, so they are registered at construction, before the
 * activity starts as the activity result API requires.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.calendar.actions.getPreferences
import app.calendar.actions.hasCalendarPermissions
import androidx.appcompat.app.AppCompatActivity
import com.gun0912.tedpermission.normal.TedPermission
import app.widget.AppPreferences
import calendar.agenda.planner.app.R
import java.util.Locale

abstract class LocalizedActivity : AppCompatActivity() {

    var languageCallback: ((Any?) -> Any?)? = null
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ActivityHelpers(this, 4)
    )
    // Back from this app's settings screen, languageCallback learns whether the calendar permissions are held now.
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { languageCallback?.invoke(hasCalendarPermissions()) }

    fun setAppLanguage(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        // Notifications and widgets are built on the application's context; it takes the language too.
        applicationContext.resources.updateConfiguration(config, resources.displayMetrics)
    }

    final override fun attachBaseContext(newBase: Context) {
        // Check if the app's supported languages match the system language
        AppPreferences(newBase).apply {
            val supportedLanguages = newBase.resources.getStringArray(R.array.language_code)
            val systemLanguage = Locale.getDefault().language.lowercase(Locale.ROOT)
            // Both sides are lowercased, so a case-sensitive compare suffices: with supported
            // codes en and fr, a system language of fr stores fr and true, while de falls back to
            // en and false.
            val matchedLanguage = supportedLanguages.firstOrNull { lang ->
                lang.lowercase(Locale.ROOT).let {
                    systemLanguage.equals(
                        it,
                        ignoreCase = false
                    )
                }
            }
            // These two preferences are rewritten each time any subclass attaches a context.
            if (matchedLanguage.isNullOrEmpty()) {
                prefs.edit().putString("default_language", "en").apply()
                prefs.edit().putBoolean("isDefaultLanguage", false).apply()
            } else {
                prefs.edit().putString("default_language", systemLanguage).apply()
                prefs.edit().putBoolean("isDefaultLanguage", true).apply()
            }

        }
        // Check the updated language key before attaching the context
        val defaultLanguage = newBase.getPreferences().getAppLanguage(newBase)
        val locale = Locale(defaultLanguage)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        // createConfigurationContext returns a new context carrying the locale; handing it to
        // super makes resources resolved through this activity use the app language from the
        // start.
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the initial language
        setAppLanguage(this.getPreferences().getAppLanguage(this@LocalizedActivity))

        // Call the superclass onCreate
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun requestCalendarPermissions(onPermissionGranted: ((Any?) -> Any?)?) {
            // TedPermission asks for read and write calendar access together; the lambda passes
            // the result on to onPermissionGranted and does nothing when that is null.
            val callback = PermissionResultCallback(2) { onPermissionGranted?.invoke(it) }
            val builder = TedPermission.create()
            builder.setPermissionListener(callback)
            builder.setPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            builder.check()
        }

        const val DEFAULT_FLAG: Int = 0
    }
}
