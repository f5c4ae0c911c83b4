package app.ui

import com.example.easycalendar.activities.EasyThemeActivity

/**
 * Mode 0 applies the theme. Any other mode only reads the theme state.
 */
class ThemeLambda(private val activity: EasyThemeActivity,     private val modes: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (modes == 0)
        {
            activity.applyTheme()
        }
        else
        {
            if (!activity.getThemeState().isDone){activity.getThemeState()}

        }
    }
}
