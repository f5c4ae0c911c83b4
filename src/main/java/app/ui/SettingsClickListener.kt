/*
 * Routes clicks on the settings screen to sharing, feedback mail, rating, the privacy policy and
 * the various settings sub-screens, picking the action from the actionId given at construction.
 * Each branch acts on the EasySettingsActivity it holds and then returns, and most just start an
 * activity through an explicit Intent. Any id outside 0 to 14 opens EasyViewsOptionActivity.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.calendar.actions.getAppPrefs
import app.calendar.actions.getPreferences
import app.calendar.actions.openPrivacyPolicy
import app.dialogs.IntervalPickerDialog
import app.calendar.callbacks2.CallbackLambda
import app.calendar.events.RateUsDialog
import calendar.agenda.planner.app.R
import app.calendar.viewutils.d_2
import com.dalvodex.card.keep.CallerCadGlobal
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyCustomizeTabBarActivity
import com.example.easycalendar.activities.EasyDataManageActivity
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyThemeActivity
import com.example.easycalendar.activities.EasyViewsOptionActivity
import com.example.easycalendar.activities.EasyWidgetListActivity
import com.example.easycalendar.activities.MoreAppsActivity
import com.example.easycalendar.activities.OverlayPermissionActivity

class SettingsClickListener(
    val settingsActivity: EasySettingsActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val settingsActivity = settingsActivity
        when (actionId) {
            0 -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyDataManageActivity::class.java))
                return
            }
            1 -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyNotificationReminderActivity::class.java))
                return
            }
            2 -> {
                d_2.h = true
                // Shares the app name and its store link as plain text. The Intent is started
                // directly, without a chooser, so the system picks the handling app or asks the
                // user for one.
                val intent = Intent("android.intent.action.SEND")
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Download now " + settingsActivity.getString(R.string.app_name) +
                        " : https://play.google.com/store/apps/details?id=calendar.agenda.planner.app"
                )
                intent.type = "text/plain"
                settingsActivity.startActivity(intent)
                return
            }
            3 -> {
                RateUsDialog(settingsActivity).show()
                return
            }
            4 -> {
                d_2.h = true
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The
                // recipient comes from the "pref_FEEDBACK_EMAIL" preference, and a missing value
                // is sent as an empty address.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:")
                val email = settingsActivity.getAppPrefs().prefs.getString("pref_FEEDBACK_EMAIL", "")
                intent.putExtra("android.intent.extra.EMAIL", arrayOf(email ?: ""))
                intent.putExtra("android.intent.extra.SUBJECT", "FeedBack")
                intent.putExtra("android.intent.extra.TEXT", "")
                try {
                    settingsActivity.startActivity(Intent.createChooser(intent, "Choose Email Client..."))
                } catch (e: Exception) {
                    Toast.makeText(settingsActivity, e.message, Toast.LENGTH_LONG).show()
                }
                return
            }
            5 -> {
                d_2.h = true
                settingsActivity.openPrivacyPolicy()
                return
            }
            6 -> {
                settingsActivity.startActivity(Intent(settingsActivity, MoreAppsActivity::class.java))
                return
            }
            7 -> {
                // The caller card settings need both the phone-state check and the overlay
                // permission. Missing either one sends the user to OverlayPermissionActivity
                // instead.
                if (settingsActivity.hasPhoneStatePermission() && Settings.canDrawOverlays(settingsActivity)) {
                    CallerCadGlobal.openCallerCadSettingScreen(settingsActivity)
                    return
                } else {
                    settingsActivity.startActivity(Intent(settingsActivity, OverlayPermissionActivity::class.java))
                    return
                }
            }
            8 -> {
                Intent(settingsActivity, EasyLanguageSelectionActivity::class.java).apply {
                    putExtra("reset", true)
                    settingsActivity.startActivity(this)
                }
                return
            }
            9 -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyTaskManageActivity::class.java))
                return
            }
            10 -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyWidgetListActivity::class.java))
                return
            }
            11 -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyCustomizeTabBarActivity::class.java))
                return
            }
            12 -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyCalendarManageActivity::class.java))
                return
            }
            13 -> {
                // Launched through resultLauncher rather than startActivity, so the theme screen's
                // result is delivered to the callback the activity registered with it.
                settingsActivity.resultLauncher.launch(Intent(settingsActivity.applicationContext, EasyThemeActivity::class.java))
                return
            }
            14 -> {
                IntervalPickerDialog(
                    settingsActivity,
                    settingsActivity.getPreferences().prefs.getInt("default_duration", 0) * 60,
                    false, 0
                ) { CallbackLambda(settingsActivity, 9).invoke(it) }
                return
            }
            else -> {
                settingsActivity.startActivity(Intent(settingsActivity, EasyViewsOptionActivity::class.java))
                return
            }
        }
    }
}
