package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

/**
 * The main screen's toolbar. Its menu rows and buttons (ToolbarClickListener,
 * the overflow popup) open the search through [openSearch] and report a list/grid switch through
 * [onViewModeChanged].
 */
class CustomToolbarView : MaterialToolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Expands the menu's search item, the first item that carries an action view (its SearchView),
     * which puts the search field in the toolbar. Without such an item nothing happens.
     */
    fun openSearch() {
        val menu = menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.actionView != null) {
                item.expandActionView()
                return
            }
        }
    }

    /**
     * The memo list switched between list and grid: the menu is built again so the view-mode
     * item shows the mode now saved.
     */
    fun onViewModeChanged() {
        invalidateMenu()
    }
}
