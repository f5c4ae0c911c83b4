/*
 * Builds round avatars that show a name's initial, and loads contact photos into image views with
 * such an avatar as the fallback. createAvatarBitmap draws a filled circle with a centred
 * upper-case letter. loadAvatar wraps that bitmap as the placeholder and error drawable of a Glide
 * request that crops the photo to a circle. Both use the Context held by the factory.
 */
package app.attendee

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import calendar.agenda.planner.app.R
import com.bumptech.glide.Glide
import app.calendar.actions.normalizeString
import theme.textColorFor
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class AvatarFactory(val context: Context) {

    fun createAvatarBitmap(name: String): Bitmap {
        // The first character left after normalizeString is upper-cased in the default locale;
        // when no character is left, the avatar shows "A".
        val initial = name.normalizeString().toCharArray().getOrNull(0)?.toString()?.uppercase(Locale.getDefault()) ?: "A"
        // The icon size dimension is truncated to whole pixels and used for both sides, so the
        // bitmap is always square.
        val dimension = context.resources.getDimension(R.dimen.normal_icon_size).toInt()
        val bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val dummyView = TextView(context)
        dummyView.layout(0, 0, dimension, dimension)
        val paint = Paint().apply {
            color = Color.parseColor("#EEF5FF")
            isAntiAlias = true
        }
        val radius = dimension / 2f

        val textPaint = Paint().apply {
            color = textColorFor(context)
            isAntiAlias = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
            // The text size equals the radius, so the letter is about half the circle's width; for
            // a 48 px icon, the radius and the text size are both 24.
            textSize = radius
            style = Paint.Style.FILL
        }
        canvas.drawCircle(radius, radius, radius, paint)
        // Initial centred both horizontally and vertically in the circle
        canvas.drawText(
            initial,
            canvas.width / 2f,
            (canvas.height / 2).toFloat() - (textPaint.descent() + textPaint.ascent()) / 2f,
            textPaint
        )
        dummyView.draw(canvas)
        return bitmap
    }
}

/**
 * The placeholder bitmap is drawn anew on every call, even when the photo loads. The same drawable
 * is shown while loading and when the load fails, so a broken URL still shows the initial.
 */
fun AvatarFactory.loadAvatar(url: String?, target: ImageView?, placeholderName: String) {
    val placeholder = BitmapDrawable(context.resources, createAvatarBitmap(placeholderName))
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .error(placeholder)
        .centerCrop()
    Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade())
        .placeholder(placeholder)
        .apply(options)
        .apply(RequestOptions.circleCropTransform())
        .into(target!!)
}
