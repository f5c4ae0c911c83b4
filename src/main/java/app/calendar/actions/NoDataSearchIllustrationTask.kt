package app.calendar.actions

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import theme.getPrimaryColor
import theme.getTextColor
import app.calendar.viewutils.isLightColor
import app.widget.ThemeAssets
import x3.c_2

/**
 * Recolours the named paths of the no-results search drawable to the current theme.
 */
class NoDataSearchIllustrationTask(private val view: AppCompatImageView) {
    fun run() {
        view.setImageResource(calendar.agenda.planner.app.R.drawable.svg_no_data_search)

        val mySVG = c_2(
            view.context, calendar.agenda.planner.app.R.drawable.svg_no_data_search, view
        )
        for (i in 1..2) {
            val path = mySVG.w("calPath${i}")
            path.f = getPrimaryColor(view.context)
        }

        val value = mySVG.w("calPath3")
        // calPath3 sets d rather than f, unlike calPath1 and calPath2.
        value.d = getPrimaryColor(view.context)


        val svgWhitePathCount = 14
        // 1..<14 covers calWhitePath1 through calWhitePath13, with the same light-text fallback as
        // the memo illustration.
        for (i in 1..<svgWhitePathCount) {
            val whitePath = mySVG.w("calWhitePath${i}")


            if (getTextColor(view.context).isLightColor()) {
                val darkTextColor =
                    ThemeAssets.TextDarkPlaceholderColor[getPreferences(view.context).selectedTheme]
                if (darkTextColor != null) {
                    whitePath.f = darkTextColor.toColorInt()
                } else {
                    whitePath.f = android.graphics.Color.parseColor("#A5A4A8")
                }
            } else {
                whitePath.f = getTextColor(view.context)
            }
        }
    }
}
