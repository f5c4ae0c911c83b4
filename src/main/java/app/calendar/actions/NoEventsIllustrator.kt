/*
 * Sets the no-events illustration and recolors its named vector paths to match the current theme.
 */
package app.calendar.actions

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat.VFullPath
import theme.ThemeColors
import app.calendar.viewutils.isDark
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R

suspend fun NoEventsIllustrator(imageView: AppCompatImageView){
    imageView.setImageResource(R.drawable.svg_no_event_bottom)
    val svg = VectorChildFinder(imageView.context, R.drawable.svg_no_event_bottom, imageView)
    // The names are built from the loop index, so calPath1 through calPath7 take the primary
    // color.
    for (x in 1..7) {
        val path: VFullPath = svg.findPathByName("calPath$x")
        path.fillColor = ThemeColors.primaryColor(imageView.context)
    }
    // calWhitePath1 through calWhitePath15 take the background color on light backgrounds. On dark
    // backgrounds they take the current theme's entry in ThemeAssets.darkTextColors, or a fixed
    // fallback color when the theme has no entry.
    for (x in 1..15) {
        val path: VFullPath = svg.findPathByName("calWhitePath$x")
        path.fillColor = if (ThemeColors.backgroundColor(imageView.context).isDark){
            if (ThemeAssets.darkTextColors[imageView.context.getPreferences().currentThemeKey()]!=null) Color.parseColor(
                ThemeAssets.darkTextColors[imageView.context.getPreferences().currentThemeKey()]!!) else Color.parseColor("#A5A4A8")

        }else{
            ThemeColors.backgroundColor(imageView.context)
        }
    }
}
