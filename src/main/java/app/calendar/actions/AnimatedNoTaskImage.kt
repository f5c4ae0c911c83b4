/*
 * Recolours the empty-task vector image to the current theme. The five calPath paths take the
 * theme path colour. The 28 calWhitePath paths take the white-path colour, or, when that colour
 * counts as dark, the theme's entry in darkTextColors, with a fixed grey if the theme has none.
 */
package app.calendar.actions

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import calendar.agenda.planner.app.R
import utils.CursorUtils
import app.widget.ThemeAssets
import theme.ThemeColors
import com.devs.vectorchildfinder.VectorChildFinder

/**
 * Applies no task image dark color.
 */
fun animatedNoTaskImage(imageView: AppCompatImageView) {
    imageView.setImageResource(R.drawable.svg_no_task)
    // VectorChildFinder exposes the drawable's named paths so each can be recoloured after the
    // image is set on the view.
    val svgDrawable = VectorChildFinder(imageView.context, R.drawable.svg_no_task, imageView)

    for (i in 1..5) {
        val svgPath = svgDrawable.findPathByName("calPath$i")
        svgPath.fillColor = ThemeColors.getPathColor(imageView.context)
    }

    for (i in 1..28) {
        val svgPath = svgDrawable.findPathByName("calWhitePath$i")
        // The condition depends only on the theme, not on i, so every white path gets the same
        // colour.
        if (CursorUtils.isDarkColor(ThemeColors.getWhitePathColor(imageView.context))) {
            if (ThemeAssets.darkTextColors[imageView.context.getPreferences().getThemeName()] != null) {
                svgPath.fillColor =
                    Color.parseColor(ThemeAssets.darkTextColors[imageView.context.getPreferences().getThemeName()])
            } else {
                svgPath.fillColor = Color.parseColor("#A5A4A8")
            }
        } else {
            svgPath.fillColor = ThemeColors.getWhitePathColor(imageView.context)
        }
    }
}
