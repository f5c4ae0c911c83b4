/*
 * Click handler for the widget theme swatches: colorRes 0 selects the dark theme and any other
 * value selects the light one. Each branch sets the activity's base and text colors to opposite
 * greys, shows the chosen card and hides the other. It then calls updateBackgroundColor.
 */
package app.ui

import android.view.View
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import app.ui.binding.WidgetThemeBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyWidgetMonthAndDayConfigureActivity

class ThemeSwatchClickListener(
    val activity: EasyWidgetMonthAndDayConfigureActivity,
    val binding: WidgetThemeBinding,
    val colorRes: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (colorRes) {
            0 -> {
                EasyWidgetMonthAndDayConfigureActivity.UNSET_VALUE
                activity.baseColor = activity.getColor(R.color.md_grey_black_dark)
                binding.cardThemeBlack.showView()
                binding.cardThemeWhite.hideView()
                activity.textColor = activity.resources.getColor(R.color.md_grey_white)
                // Called last, after baseColor and textColor are set, so it sees the new pair
                // rather than one old color and one new.
                activity.updateBackgroundColor()
            }
            else -> {
                EasyWidgetMonthAndDayConfigureActivity.UNSET_VALUE
                activity.baseColor = activity.getColor(R.color.md_grey_white)
                binding.cardThemeWhite.showView()
                binding.cardThemeBlack.hideView()
                activity.textColor = activity.resources.getColor(R.color.md_grey_black_dark)
                activity.updateBackgroundColor()
            }
        }
    }
}
