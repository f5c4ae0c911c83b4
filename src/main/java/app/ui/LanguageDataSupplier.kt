/*
 * Supplies language-screen data on demand, picked by kind. Kinds 0 to 3 load one of the four
 * language string arrays and kind 4 builds a LanguageAdapter. Any other kind posts d_2(activity,
 * 14) to the UI thread and returns Unit, since runOnUiThread returns nothing. Callers must cast
 * the Any result to match the kind they asked for.
 */
package app.ui

import androidx.activity.d_2
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyLanguageSelectionActivity

class LanguageDataSupplier(private val activity: EasyLanguageSelectionActivity, private val kind: Int) : (() -> Any) {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.resources.getStringArray(R.array.language_char)
            }

            1 -> {
                activity.resources.getStringArray(R.array.language_code)
            }

            2 -> {
                activity.resources.getStringArray(R.array.language_tr)
            }

            3 -> {
                activity.resources.getStringArray(R.array.language_text)
            }

            4 -> {
                LanguageAdapter(activity)
            }

            else -> {
                activity.runOnUiThread(d_2(activity, 14))
            }
        }
    }
}
