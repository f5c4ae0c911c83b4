/*
 * Watches pinch gestures for a recycler view and stores the detector's scale factor as the current
 * scale. This happens only while the current scale is exactly 1 and at least a second has passed
 * since the last change.
 */
package app.calendar.listeners

import android.view.ScaleGestureDetector

class ZoomGestureListener(private val owner: RecyclerViewWrapper) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private val zoomOutThreshold = -0.4f

    private val zoomInThreshold = 0.15f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val now = System.currentTimeMillis()
        val recyclerView = owner.recyclerView

        // 1 second gate after a change
        if (now - recyclerView.lastScaleChangeTime < 1000L) return false

        // With current 1 and factor 1.5, diff is -0.5, under -0.4, so the first branch runs;
        // factor 0.8 gives 0.2, over 0.15, taking the second.
        val scaleDiff = recyclerView.currentScaleFactor - detector.scaleFactor

        if (scaleDiff < zoomOutThreshold && recyclerView.currentScaleFactor == 1f) {
            recyclerView.currentScaleFactor = detector.scaleFactor

        } else if (scaleDiff > zoomInThreshold && recyclerView.currentScaleFactor == 1f) {
            recyclerView.currentScaleFactor = detector.scaleFactor

        }

        return false
    }
}
