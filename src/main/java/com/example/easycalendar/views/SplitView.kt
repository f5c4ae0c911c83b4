package com.example.easycalendar.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

/**
 * Two panels stacked vertically with a draggable divider between them; the layout's children are,
 * in order, the top panel (given the remaining height by its weight), the divider and the bottom
 * panel. Dragging the divider gives the bottom panel the height below the finger. Let go with
 * [COLLAPSE_HEIGHT] pixels or less left and the bottom panel counts as closed: the divider is
 * hidden and [collapsed] set. [refresh] opens it again.
 */
class SplitView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
    }

    /** The divider the user drags, the second child. */
    val divider: View get() = getChildAt(1)

    /** The panel below the divider, the third child. */
    val bottomPanel: View get() = getChildAt(2)

    /** True once the bottom panel was dragged closed; [refresh] clears it. */
    var collapsed = false

    /** The screen's split listener, as given to [setSplitViewEvent]. */
    var listener: Any? = null

    /** Bottom panel height to reopen with: the last one dragged to, else the layout's own. */
    private var openHeight = 0

    fun setSplitViewEvent(listener: Any?) {
        this.listener = listener
    }

    /** Opens the bottom panel again at its last height, with the divider shown. */
    fun refresh() {
        if (childCount < 3) return
        collapsed = false
        divider.visibility = View.VISIBLE
        if (openHeight > COLLAPSE_HEIGHT) {
            bottomPanel.layoutParams = bottomPanel.layoutParams.apply { height = openHeight }
        }
        requestLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount < 3) return
        openHeight = bottomPanel.layoutParams.height
        divider.setOnTouchListener { _, event -> onDividerTouch(event) }
    }

    private fun onDividerTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val location = IntArray(2)
                getLocationOnScreen(location)
                val fingerY = event.rawY - location[1]
                val available = height - divider.height
                val panelHeight = (height - fingerY - divider.height / 2f).toInt().coerceIn(0, maxOf(0, available))
                bottomPanel.layoutParams = bottomPanel.layoutParams.apply { height = panelHeight }
                if (panelHeight > COLLAPSE_HEIGHT) openHeight = panelHeight
            }

            // Checked after the layout of the last move, so the measured height is the new one.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> post { collapseIfClosed() }
        }
        return true
    }

    private fun collapseIfClosed() {
        if (childCount < 3 || bottomPanel.measuredHeight > COLLAPSE_HEIGHT) return
        divider.visibility = View.GONE
        collapsed = true
    }

    private companion object {
        /** A bottom panel this high or lower (pixels) is closed when the drag ends. */
        const val COLLAPSE_HEIGHT = 50
    }
}
