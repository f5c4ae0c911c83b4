/*
 * Applies one of two fixed widget themes to the configure activity. Mode 0 sets light text on a
 * dark background and shows the dark card, and any other mode does the reverse. Both colours are
 * assigned before updatePreview and updateColors run, so the preview draws the final pair.
 */
package app.ui

import android.view.View
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import app.ui.binding.WidgetConfigViews
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyWidgetMonthlyConfigureActivity

class WidgetThemeClickListener(

    val activity: EasyWidgetMonthlyConfigureActivity,
    val views: WidgetConfigViews,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (mode) {

            0 -> {
                activity.textColor = (activity.resources.getColor(R.color.md_grey_white))
                activity. backgroundColor = activity.getColor(R.color.md_grey_black_dark)
                // Showing one card and hiding the other keeps exactly one theme marked as
                // selected.
                views. cardThemeBlack.show()
                views. cardThemeWhite.hide()
                activity. updateBackground()
                activity. updateTextColor()
                activity. updatePreview()
                activity. updateColors()
            }

            else -> {
                activity. backgroundColor = activity.getColor(R.color.md_grey_white)
                views. cardThemeWhite.show()
                views. cardThemeBlack.hide()
                activity. updateBackground()
                activity. textColor =
                    (activity.resources.getColor(R.color.md_grey_black_dark))
                activity. updateTextColor()
                activity. updatePreview()
                activity. updateColors()
            }
        }
    }
}
