/*
 * Adapts a theme option callback of (value, index) to selectTheme on the theme activity. Each mode
 * adds its localized label and fixed style key: 0 light, 1 dark, 2 pro colors, and anything else
 * sport. Index is passed first and value third, both unchanged.
 */
package app.ui

import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyThemeActivity

class ThemeOptionLambda(
    private val activity: EasyThemeActivity,
    private val mode: Int
) : Function2<String, Int, Unit?> {
    override fun invoke(value: String, index: Int) {
        when (mode) {

            0 -> {
                activity.selectTheme(
                    index,
                    activity.getString(R.string.light),
                    value,
                    "LIGHT"

                )
            }

            1 -> {
                activity.selectTheme(
                    index,
                    activity.getString(R.string.dark),
                    value,
                    "DARK"

                )
            }


            2 -> {
                activity.selectTheme(
                    index,
                    activity.getString(R.string.pro_colors),
                    value,
                    "COLOR"

                )
            }

            else -> {
                activity.selectTheme(
                    index,
                    activity.getString(R.string.sport),
                    value,
                    "SPORT"

                )
            }
        }
    }
}
