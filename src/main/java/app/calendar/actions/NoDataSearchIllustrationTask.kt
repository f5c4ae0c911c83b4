/*
 * Recolors the no-search-results vector illustration to the current theme. It loads the drawable,
 * then VectorChildFinder looks up named paths on the same resource and changes their colors.
 * calPath1 and calPath2 get a primary fill, and the calWhitePath shapes follow the text color.
 */
package app.calendar.actions

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import theme.getPrimaryColor
import theme.getTextColor
import app.calendar.viewutils.isLightColor
import app.widget.ThemeAssets
import com.devs.vectorchildfinder.VectorChildFinder

class NoDataSearchIllustrationTask(private val view: AppCompatImageView) {
    fun run() {
        view.setImageResource(calendar.agenda.planner.app.R.drawable.svg_no_data_search)

        val mySVG = VectorChildFinder(
            view.context, calendar.agenda.planner.app.R.drawable.svg_no_data_search, view
        )
        for (i in 1..2) {
            val path = mySVG.findPathByName("calPath${i}")
            path.fillColor = getPrimaryColor(view.context)
        }

        val value = mySVG.findPathByName("calPath3")
        // calPath3 sets the stroke rather than the fill, unlike calPath1 and calPath2.
        value.strokeColor = getPrimaryColor(view.context)


        val svgWhitePathCount = 14
        // The half-open range visits calWhitePath1 to calWhitePath13, which is thirteen paths.
        for (i in 1..<svgWhitePathCount) {
            val whitePath = mySVG.findPathByName("calWhitePath${i}")


            // With a light text color, these paths take the selected theme's entry in
            // darkTextColors, or a fixed fallback color when the theme has none; otherwise they
            // use the text color itself.
            if (getTextColor(view.context).isLightColor()) {
                val darkTextColor =
                    ThemeAssets.darkTextColors[getPreferences(view.context).selectedTheme]
                if (darkTextColor != null) {
                    whitePath.fillColor = darkTextColor.toColorInt()
                } else {
                    whitePath.fillColor = android.graphics.Color.parseColor("#A5A4A8")
                }
            } else {
                whitePath.fillColor = getTextColor(view.context)
            }
        }
    }
}
