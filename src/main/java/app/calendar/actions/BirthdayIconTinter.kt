/*
 * Recolours the empty-birthday vector illustration to the current theme. Paths calPath1 to
 * calPath6 take the primary colour. Paths calWhitePath1 to calWhitePath19 take one of two colours.
 * On a light background they use the theme image's dark text colour from ThemeAssets, or a grey
 * fallback. On a dark background they use the background colour.
 */
package app.calendar.actions

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import calendar.agenda.planner.app.R
import app.calendar.viewutils.isLightColor
import app.widget.ThemeAssets
import theme.getBackgroundColor
import theme.getPrimaryColor
import com.devs.vectorchildfinder.VectorChildFinder

class BirthdayIconTinter (private val imageView: AppCompatImageView){
    suspend fun tint(){
        imageView.setImageResource(R.drawable.svg_no_birth_anni)
        val drawable = VectorChildFinder(imageView.context, R.drawable.svg_no_birth_anni, imageView)

        // The loop bounds must match the path names defined inside svg_no_birth_anni.
        for (i in 1..6) {
            val path = drawable.findPathByName("calPath$i")
            path.fillColor = imageView.context.getPrimaryColor()
        }

        for (i in 1..19) {
            val path = drawable.findPathByName("calWhitePath$i")
            path.fillColor =
                if (imageView.context.getBackgroundColor().isLightColor()) {
                    if (ThemeAssets.darkTextColors[imageView.context.getPreferences().themeImage] != null) {
                        Color.parseColor(ThemeAssets.darkTextColors[imageView.context.getPreferences().themeImage])
                    } else {
                        Color.parseColor("#A5A4A8")
                    }
                } else {
                    // On dark backgrounds, path 19 alone gets a fixed dark shade instead of the
                    // background colour.
                    if (i == 19) {
                        Color.parseColor("#181B1C")
                    } else {
                        imageView.context.getBackgroundColor()
                    }
                }
        }
    }
}
