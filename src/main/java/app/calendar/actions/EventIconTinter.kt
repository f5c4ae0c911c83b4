/*
 * Recolours the empty-event vector illustration to the current theme. Paths calPath1 to calPath5
 * take the primary colour. Paths calWhitePath1 to calWhitePath13 take one of two colours. On a
 * light background they use the theme image's dark text colour from ThemeAssets, or a grey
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

class EventIconTinter (private val imageView: AppCompatImageView){
    suspend fun tint(){
        imageView.setImageResource(R.drawable.svg_no_event)
        val drawable = VectorChildFinder(imageView.context, R.drawable.svg_no_event, imageView)

        for (i in 1..5) {
            val path = drawable.findPathByName("calPath$i")
            path.fillColor = imageView.context.getPrimaryColor()
        }

        // The bound of 13 must match the number of calWhitePath names in svg_no_event.
        for (i in 1..13) {
            val path = drawable.findPathByName("calWhitePath$i")
            path.fillColor =
                if (imageView.context.getBackgroundColor().isLightColor()) {
                    if (ThemeAssets.darkTextColors[imageView.context.getPreferences().themeImage] != null) {
                        Color.parseColor(ThemeAssets.darkTextColors[imageView.context.getPreferences().themeImage])
                    } else {
                        Color.parseColor("#A5A4A8")
                    }
                } else {
                    imageView.context.getBackgroundColor()
                }

        }

    }
}
