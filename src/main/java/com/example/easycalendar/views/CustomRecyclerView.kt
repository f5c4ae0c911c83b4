package com.example.easycalendar.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.calendar.listeners.PageChangeListener

/**
 * The app's list view. Besides a RecyclerView it offers drag selection: after a long press hands
 * the pressed row to [setDragSelectActive], moving the finger selects the rows it passes through
 * (reported to the [DragSelectListener] given to [setupDragListener]), and the list scrolls by
 * itself while the finger rests near its top or bottom edge. It also keeps the pinch state the
 * zoom gesture listener works with, and tells a [PageChangeListener] when the list reaches its
 * first or last row.
 */
class CustomRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Receives the rows picked by a drag selection. */
    interface DragSelectListener {
        /** The row the drag selection started on. */
        fun selectItem(position: Int)

        /**
         * The finger is now over [lastDraggedIndex]. Rows between [initialSelection] and it are to
         * be selected; rows from [minReached] to [maxReached] outside that span were passed
         * earlier in this drag and are to be unselected again.
         */
        fun selectRange(initialSelection: Int, lastDraggedIndex: Int, minReached: Int, maxReached: Int)
    }

    /** Item count remembered for paging through the list; adapters set it to 0 when they replace all items. */
    var lastItemCount = 0

    /** Scale factor of the pinch in progress; back to 1 when the finger lifts. */
    var currentScaleFactor = 1f

    /** When the last finger lifted (System.currentTimeMillis); pinches right after it are ignored. */
    var lastScaleChangeTime = 0L

    private var endlessScrollListener: PageChangeListener? = null
    private var dragListener: DragSelectListener? = null
    private var dragSelectActive = false
    private var initialSelection = 0
    private var lastDraggedIndex = -1
    private var minReached = -1
    private var maxReached = -1

    private val hotspotHeight = (56 * resources.displayMetrics.density).toInt()
    private var inTopHotspot = false
    private var inBottomHotspot = false
    private var autoScrollVelocity = 0
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (inTopHotspot || inBottomHotspot) {
                scrollBy(0, if (inTopHotspot) -autoScrollVelocity else autoScrollVelocity)
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY)
            }
        }
    }

    /** Reports reaching the top or bottom of the list, once for each item count; null turns it off. */
    fun setEndlessScrollListener(listener: PageChangeListener?) {
        endlessScrollListener = listener
        lastItemCount = 0
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val listener = endlessScrollListener ?: return
        val count = adapter?.itemCount ?: return
        if (count == 0 || count == lastItemCount) return
        if (dy < 0 && !canScrollVertically(-1)) {
            lastItemCount = count
            listener.onPreviousPage()
        } else if (dy > 0 && !canScrollVertically(1)) {
            lastItemCount = count
            listener.onNextPage()
        }
    }

    /** Enables drag selection, reported to [listener]; null turns it off. */
    fun setupDragListener(listener: DragSelectListener?) {
        dragListener = listener
    }

    /**
     * Starts a drag selection at [initialSelection] (an adapter position). Nothing happens while
     * one is running or when no listener was set up.
     */
    fun setDragSelectActive(initialSelection: Int) {
        val listener = dragListener
        if (dragSelectActive || listener == null) return
        this.initialSelection = initialSelection
        lastDraggedIndex = -1
        minReached = -1
        maxReached = -1
        dragSelectActive = true
        listener.selectItem(initialSelection)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragSelectActive
                stopDragSelection()
                currentScaleFactor = 1f
                lastScaleChangeTime = System.currentTimeMillis()
                if (wasDragging) {
                    // The rows never saw the drag's moves; a cancel clears their pressed state.
                    val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> if (dragSelectActive) {
                dragTo(ev)
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        stopDragSelection()
        super.onDetachedFromWindow()
    }

    private fun stopDragSelection() {
        dragSelectActive = false
        inTopHotspot = false
        inBottomHotspot = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    private fun dragTo(ev: MotionEvent) {
        // Within hotspotHeight of an edge the list scrolls, faster the closer the finger is.
        val y = ev.y
        val wasScrolling = inTopHotspot || inBottomHotspot
        inTopHotspot = y < hotspotHeight
        inBottomHotspot = !inTopHotspot && y > height - hotspotHeight
        when {
            inTopHotspot -> autoScrollVelocity = ((hotspotHeight - y) / 2).toInt().coerceAtLeast(1)
            inBottomHotspot -> autoScrollVelocity = ((y - (height - hotspotHeight)) / 2).toInt().coerceAtLeast(1)
        }
        if ((inTopHotspot || inBottomHotspot) && !wasScrolling) {
            autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY)
        } else if (!inTopHotspot && !inBottomHotspot) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
        }

        val child = findChildViewUnder(ev.x, y) ?: return
        val position = getChildAdapterPosition(child)
        if (position == NO_POSITION || position == lastDraggedIndex) return
        lastDraggedIndex = position
        if (minReached == -1 || position < minReached) minReached = position
        if (maxReached == -1 || position > maxReached) maxReached = position
        dragListener?.selectRange(initialSelection, lastDraggedIndex, minReached, maxReached)
        if (initialSelection == lastDraggedIndex) {
            minReached = lastDraggedIndex
            maxReached = lastDraggedIndex
        }
    }

    private companion object {
        const val AUTO_SCROLL_DELAY = 25L
    }
}
