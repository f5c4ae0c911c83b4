/*
 * Recolors the empty-memo vector illustration to the current theme. After the drawable loads,
 * VectorChildFinder looks up named paths on the same resource. calPath1 to calPath3 take the
 * primary color, the calWhitePath shapes follow the text color as the search illustration's do,
 * and the calBlackPath shapes change only under a light text color.
 */
package app.calendar.actions

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import theme.getPrimaryColor
import theme.getTextColor
import app.calendar.viewutils.isLightColor
import app.widget.ThemeAssets
import com.devs.vectorchildfinder.VectorChildFinder

class NoMemoIllustrationTask(private val view: AppCompatImageView) {
    fun run() {
        view.setImageResource(calendar.agenda.planner.app.R.drawable.ic_no_memo)

        val mySVG = VectorChildFinder(view.context, calendar.agenda.planner.app.R.drawable.ic_no_memo, view)
        for (i in 1..3) {
            val path = mySVG.findPathByName("calPath$i")
            path.fillColor = getPrimaryColor(view.context)
        }
        val svgWhitePathCount = 18
        // Covers calWhitePath1 to calWhitePath17, because the half-open range stops before the
        // count.
        for (i in 1..<svgWhitePathCount) {
            val whitePath = mySVG.findPathByName("calWhitePath$i")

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
        val svgBlackPathCount = 5
        for (i in 1..<svgBlackPathCount) {
            val blackPath = mySVG.findPathByName("calBlackPath$i")

            // The black paths, calBlackPath1 to calBlackPath4, keep their drawable color unless
            // the text color is light; then they take the same fixed fallback color used for white
            // paths.
            if (getTextColor(view.context).isLightColor()) {
                blackPath.fillColor = android.graphics.Color.parseColor("#A5A4A8")
            }
        }
    }
}
