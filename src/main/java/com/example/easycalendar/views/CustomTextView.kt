package com.example.easycalendar.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view: a plain AppCompatTextView that the theme code recolours through [setColors]. */
class CustomTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The text takes [textColor] and links take [accentColor]. [backgroundColor] is accepted so
     * every themed view can be given the same three colours; a text view leaves its background as
     * it is.
     */
    @JvmOverloads
    fun setColors(textColor: Int, accentColor: Int, backgroundColor: Int = 0) {
        setTextColor(textColor)
        setLinkTextColor(accentColor)
    }

    private var gradientColors: IntArray? = null

    /** Draws the text in a left-to-right gradient from [startColor] to [endColor]. */
    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientColors = intArrayOf(startColor, endColor)
        applyGradient()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient()
    }

    private fun applyGradient() {
        val colors = gradientColors ?: return
        paint.shader = LinearGradient(0f, 0f, width.coerceAtLeast(1).toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        invalidate()
    }
}
