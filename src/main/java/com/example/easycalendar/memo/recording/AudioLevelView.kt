package com.example.easycalendar.memo.recording

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The recording's level meter: one bar per amplitude (0..32767 from MediaRecorder), the newest at
 * the right, drawn in [activeColor] while [isRunning] and [idleColor] otherwise.
 */
class AudioLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val amplitudes = ArrayList<Int>()
    var currentIndex = 0
    var scrollOffset = 0
    var isRunning = false
    var activeColor = 0
    var idleColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barWidth = 3 * resources.displayMetrics.density

    fun reset() {
        amplitudes.clear()
        currentIndex = 0
        scrollOffset = 0
        isRunning = false
        invalidate()
    }

    fun addAmplitude(amplitude: Int) {
        amplitudes.add(amplitude)
        currentIndex = amplitudes.size - 1
        scrollOffset = ((amplitudes.size * 2 * barWidth) - width).toInt().coerceAtLeast(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (isRunning) activeColor else idleColor
        val middle = height / 2f
        amplitudes.forEachIndexed { index, amplitude ->
            val x = index * 2 * barWidth - scrollOffset
            if (x < -barWidth || x > width) return@forEachIndexed
            val half = (amplitude / 32767f).coerceIn(0.02f, 1f) * middle
            canvas.drawRect(x, middle - half, x + barWidth, middle + half, paint)
        }
    }
}
