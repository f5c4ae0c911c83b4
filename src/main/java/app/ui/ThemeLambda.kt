package app.ui

import app.calendar.actions.getPreferences
import com.example.easycalendar.activities.EasyThemeActivity

/**
 * Mode 0 leaves the theme screen (its result is already set). Any other mode marks the theme step
 * done if it is not yet.
 */
class ThemeLambda(private val activity: EasyThemeActivity,     private val modes: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (modes == 0)
        {
            activity.finish()
        }
        else
        {
            if (!activity.getPreferences().isThemeDone()) activity.getPreferences().prefs.edit().putBoolean("isThemeDone", true).apply()
        }
    }
}
