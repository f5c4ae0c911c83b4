package app.calendar.actions

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import theme.getPrimaryColor
import theme.getTextColor
import app.calendar.viewutils.isLightColor
import app.widget.ThemeAssets
import x3.c_2

/**
 * Recolours the named paths of the empty-memo drawable to the current theme.
 */
class NoMemoIllustrationTask(private val view: AppCompatImageView) {
    fun run() {
        view.setImageResource(calendar.agenda.planner.app.R.drawable.ic_no_memo)

        val mySVG = c_2(view.context, calendar.agenda.planner.app.R.drawable.ic_no_memo, view)
        for (i in 1..3) {
            val path = mySVG.w("calPath$i")
            path.f = getPrimaryColor(view.context)
        }
        val svgWhitePathCount = 18
        // 1..<18 covers calWhitePath1 through calWhitePath17.
        for (i in 1..<svgWhitePathCount) {
            val whitePath = mySVG.w("calWhitePath$i")

            // With a light text colour, use the theme's dark placeholder colour, or a fixed grey
            // when the theme has no entry.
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
        val svgBlackPathCount = 5
        for (i in 1..<svgBlackPathCount) {
            val blackPath = mySVG.w("calBlackPath$i")

            // calBlackPath1 to 4 change only under a light text colour; otherwise they keep the
            // drawable's own colour.
            if (getTextColor(view.context).isLightColor()) {
                blackPath.f = android.graphics.Color.parseColor("#A5A4A8")
            }
        }
    }
}
