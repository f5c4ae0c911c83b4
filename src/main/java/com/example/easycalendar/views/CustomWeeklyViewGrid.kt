package com.example.easycalendar.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import app.widget.PrefsStore

/**
 * The background grid of the week view: one row per hour of the day and one column per day of
 * the week, drawn in the saved theme's text colour at a quarter opacity.
 */
class CustomWeeklyViewGrid : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val hours = 24
    private val days = 7
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.setAlphaComponent(PrefsStore(context).getTextColor(), 0x40)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val rowHeight = h / hours
        for (i in 0 until hours) {
            val y = rowHeight * i
            canvas.drawLine(0f, y, w, y, paint)
        }
        val columnWidth = w / days
        for (i in 0 until days) {
            val x = columnWidth * i
            canvas.drawLine(x, 0f, x, h, paint)
        }
    }
}
