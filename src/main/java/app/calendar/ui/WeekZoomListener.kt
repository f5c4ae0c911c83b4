/*
 * Turns vertical pinches into a row-height multiplier for the week view, stored under
 * weekly_view_item_height_multiplier. onScaleBegin must run first. It records the focus ratio, the
 * row under the pinch, the starting span, the stored multiplier and the screen height, then
 * disables scrolling and sets isScaling. onScale adjusts the multiplier by the span change and
 * clamps it to minMultiplier and maxMultiplier. It saves the new value, updates the row height,
 * and scrolls so the focused row stays under the fingers.
 */
package app.calendar.ui

import android.view.ScaleGestureDetector
import app.calendar.actions.getRealScreenSize

class WeekZoomListener(
    private val weekView: CalendarFragment
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // If the span shrinks by a tenth of the screen height, this gives 0.1, which zoomSpeed
        // scales and subtracts, so pinching in lowers the multiplier.
        val gestureMultiplier = (weekView.prevSpanY - detector.currentSpanY) /
            weekView.screenHeight
        weekView.prevSpanY = detector.currentSpanY
        var itemHeightMultiplier = Math.max(
            Math.min(
                weekView.config.prefs.getFloat(
                    "weekly_view_item_height_multiplier",
                    1f
                )
                    - weekView.zoomSpeed * gestureMultiplier,
                weekView.maxMultiplier
            ),
            weekView.minMultiplier
        )

        // don't allow them to "over-zoom" so there isn't enough content to fill the height of the screen.
        if (weekView.scrollView.height.toFloat() > weekView.defaultRowHeight * itemHeightMultiplier * 24f) {
            // Uses the smallest multiplier at which 24 rows fill the scroll view: a height of 1200
            // with defaultRowHeight 40 gives 1.25.
            itemHeightMultiplier = weekView.scrollView.height / 24f / weekView.defaultRowHeight
        }
        // Changes smaller than minMultiplierChange are ignored, so preferences and row height are
        // not rewritten on every scale event.
        if (Math.abs(itemHeightMultiplier - weekView.lastMultiplier) > weekView.minMultiplierChange) {
            weekView.lastMultiplier = itemHeightMultiplier
            weekView.config
                .prefs
                .edit()
                .putFloat("weekly_view_item_height_multiplier", itemHeightMultiplier).apply()
            weekView.updateRowHeight()
            weekView.listener?.onRowHeightChanged(weekView.rowHeight.toInt())

            // try to preserve the focus during the zoom action
            val newScrollY =
                weekView.focusRow * weekView.rowHeight -
                    weekView.scrollView.height / (weekView.rowHeight * 24f) * (weekView.rowHeight * 24f) *
                    weekView.focusRatio
            (weekView.scrollView.scrollTo(
                0,
                newScrollY.toInt()
            ))
        }
        return super.onScale(detector)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        val gestureFocusY = detector.focusY

        weekView.focusRatio = gestureFocusY / weekView.scrollView.height
        // The height expression reduces to the scroll view height. This gives the focus offset
        // plus scrollY, divided by rowHeight, as a fractional row.
        weekView.focusRow =
            (weekView.scrollView.height / (weekView.rowHeight * 24) * (weekView.rowHeight * 24) * weekView.focusRatio +
                weekView.scrollView.scrollY) /
            weekView.rowHeight
        weekView.scrollView.setScrollable(false)
        weekView.prevSpanY = detector.currentSpanY
        weekView.lastMultiplier = weekView
            .config
            .prefs
            .getFloat("weekly_view_item_height_multiplier", 1f)
        weekView.isScaling = true
        weekView.screenHeight = getRealScreenSize(
            weekView.context!!
        ).y.toFloat()

        return super.onScaleBegin(detector)
    }
}
