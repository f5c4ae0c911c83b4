package com.example.easycalendar.slidingPanel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/** Main content first, the sliding panel second; the panel sits at the bottom, panelHeight tall when collapsed. */
class SlidingUpPanelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    interface PanelSlideListener {
        fun onPanelSlide(panel: View, slideOffset: Float)
        fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState)
    }

    private val listeners = ArrayList<PanelSlideListener>()
    private var panelHeight = -1
    var isTouchEnabled = true
        private set

    var panelState: PanelState = PanelState.COLLAPSED
        set(value) {
            if (value == field || value == PanelState.DRAGGING) return
            val previous = field
            field = value
            applyState()
            val panel = slideableView ?: this
            listeners.toList().forEach {
                it.onPanelSlide(panel, if (value == PanelState.EXPANDED) 1f else if (value == PanelState.HIDDEN) -1f else 0f)
                it.onPanelStateChanged(panel, previous, value)
            }
        }

    private val slideableView: View? get() = if (childCount > 1) getChildAt(1) else null

    fun setPanelHeight(height: Int) { panelHeight = height; applyState() }
    fun getPanelHeight() = panelHeight
    fun setTouchEnabled(enabled: Boolean) { isTouchEnabled = enabled }
    fun addPanelSlideListener(listener: PanelSlideListener) { listeners.add(listener) }
    fun removePanelSlideListener(listener: PanelSlideListener) { listeners.remove(listener) }

    override fun onFinishInflate() { super.onFinishInflate(); applyState() }

    private fun applyState() {
        val panel = slideableView ?: return
        val lp = panel.layoutParams as? LayoutParams ?: return
        lp.gravity = Gravity.BOTTOM
        lp.height = if (panelState == PanelState.COLLAPSED && panelHeight > 0) panelHeight else LayoutParams.MATCH_PARENT
        panel.layoutParams = lp
        panel.visibility = if (panelState == PanelState.HIDDEN) View.GONE else View.VISIBLE
    }
}
