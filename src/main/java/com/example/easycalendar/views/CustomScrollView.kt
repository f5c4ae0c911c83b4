package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import app.calendar.listeners.ScrollViewListener

/**
 * The app's vertical scroll view: a plain ScrollView whose scrollY the editors save and restore.
 * The week view reports its scrolling to a [ScrollViewListener] and stops it during a pinch
 * ([setScrollable]).
 */
class CustomScrollView : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var scrollable = true
    private var scrollViewListener: ScrollViewListener? = null

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    fun setOnScrollviewListener(listener: ScrollViewListener?) {
        scrollViewListener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        scrollViewListener?.onScrolled(this, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = if (scrollable) super.onTouchEvent(ev) else false
}
