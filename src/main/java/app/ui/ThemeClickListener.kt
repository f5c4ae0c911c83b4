/*
 * Responds to taps on the theme screen's four category headers by selecting the first theme of the
 * tapped category. Each index pairs a localized title, the list whose adapter supplies the first
 * item, and a category key, and all four pass the same leading 0 to selectTheme.
 */
package app.ui

import android.view.View
import app.adapters.ThemeColorAdapter
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyThemeActivity

class ThemeClickListener internal constructor(
    private val activity: EasyThemeActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val title = activity.getString(R.string.sport)
                // The safe cast yields null when the list has no adapter or one of another type,
                // and null is then passed as the theme item.
                val adapter = activity.binding.sportList.adapter as? ThemeColorAdapter
                activity.selectTheme(
                    0,
                    title,
                    if (adapter == null) null else adapter.getFirstItem(),
                    "SPORT"
                )
            }

            1 -> {
                val title2 = activity.getString(R.string.pro_colors)
                val adapter2 = activity.binding.colorList.adapter as? ThemeColorAdapter
                activity.selectTheme(
                    0,
                    title2,
                    if (adapter2 == null) null else adapter2.getFirstItem(),
                    "COLOR"
                )
            }

            2 -> {
                val title3 = activity.getString(R.string.light)
                val adapter3 = activity.binding.lightList.adapter as? ThemeColorAdapter
                activity.selectTheme(
                    0,
                    title3,
                    if (adapter3 == null) null else adapter3.getFirstItem(),
                    "LIGHT"
                )
            }

            else -> {
                // Any index other than 0, 1 and 2 selects the dark category.
                val title4 = activity.getString(R.string.dark)
                val adapter4 = activity.binding.darkList.adapter as? ThemeColorAdapter
                activity.selectTheme(
                    0,
                    title4,
                    if (adapter4 == null) null else adapter4.getFirstItem(),
                    "DARK"
                )
            }
        }
    }
}
