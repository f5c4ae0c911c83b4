/*
 * Handles the two buttons of the language selection screen: mode 0 acts as back, and any other
 * mode saves the chosen language and restarts the app at its start screen. The selected code is
 * read from the activity's LanguageAdapter. An empty code only shows a toast and leaves
 * preferences and the screen unchanged.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import calendar.agenda.planner.app.R
import app.calendar.actions.getPreferences
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.activities.EasyStartActivity

class LanguageSelectionClickListener(
    private val activity: EasyLanguageSelectionActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                activity.onBackPressed()
            }

            else -> {
                // The cast assumes languageAdapter.value holds a LanguageAdapter; any other value
                // throws ClassCastException before anything is saved.
                val selectedLang = (activity.languageAdapter.value as LanguageAdapter).selectedCode
                if (selectedLang.isEmpty()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_select_language),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads of selected_language in this click already see
                    // the new code.
                    activity.getPreferences().prefs.edit().putString("selected_language", selectedLang)
                        .apply()
                    activity.restartWithLocale(activity.getPreferences().getLocaleContext(activity))
                    val intent = Intent(activity, EasyStartActivity::class.java)
                        .setAction("fromLanguage")

                    // NEW_TASK together with CLEAR_TASK drops the existing task's activities, so
                    // the start screen becomes the only one and back cannot return to the language
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("updateEventTypes", true)
                    intent.putExtra("afterPermission", true)
                    // fromLanguageSelection is added only when the done button is hidden, so the
                    // start screen receives that extra in that case alone.
                    if (!activity.showDoneButton) {
                        intent.putExtra("fromLanguageSelection", true)
                    }

                    activity.startActivity(intent)
                }
            }

        }
    }
}
