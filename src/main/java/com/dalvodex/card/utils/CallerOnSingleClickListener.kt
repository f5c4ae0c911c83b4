package com.dalvodex.card.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets through one click per [minInterval] ms, so a double tap does not open
 * a screen or a dialog twice.
 */
abstract class CallerOnSingleClickListener(private val minInterval: Long = 600L) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSingleClick(view: View)

    final override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < minInterval) return
        lastClickTime = now
        onSingleClick(view)
    }
}
