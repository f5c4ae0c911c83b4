package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.calendar.listeners.ToolbarClickListener
import calendar.agenda.planner.app.R
import com.google.android.material.appbar.MaterialToolbar
import org.joda.time.DateTime

/**
 * The main screen's toolbar. Its menu rows and buttons (ToolbarClickListener,
 * the overflow popup) open the search through [openSearch] and report a list/grid switch through
 * [onViewModeChanged]. It holds the search field, the "back to today" date badge and the overflow
 * button; the navigation icon opens the drawer, or goes back while a day page is open.
 */
class CustomToolbarView : MaterialToolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var searchTextChangedListener: ((String) -> Unit)? = null
    private var menuClickListener: OnClickListener? = null
    private val searchView = SearchView(context)
    private val searchButton = button(R.drawable.abc_ic_search_api_material, 5)
    private val dateBadge = TextView(context)

    init {
        button(R.drawable.abc_ic_menu_overflow_material, 3)
        dateBadge.setPadding(16, 0, 16, 0)
        dateBadge.setOnClickListener(ToolbarClickListener(this, 6))
        dateBadge.visibility = View.GONE
        addView(dateBadge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        searchView.visibility = View.GONE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                searchTextChangedListener?.invoke(newText.orEmpty())
                return true
            }
        })
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START))
        setOnClickListener(ToolbarClickListener(this, 1))
        setNavigationIcon(R.drawable.ic_drawer_menu)
    }

    private fun button(icon: Int, action: Int) = ImageView(context).also {
        it.setImageResource(icon)
        it.setPadding(24, 0, 24, 0)
        it.setOnClickListener(ToolbarClickListener(this, action))
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    override fun setNavigationOnClickListener(listener: OnClickListener?) {
        menuClickListener = listener
        super.setNavigationOnClickListener(listener)
    }

    /** The text typed into the search field, on every change. */
    fun setOnSearchTextChangedListener(listener: (String) -> Unit) {
        searchTextChangedListener = listener
    }

    /** With [action] the navigation icon is a back arrow running it; null restores the drawer icon. */
    fun setOnNavigateBackClickListener(action: (() -> Unit)?) {
        if (action == null) {
            setNavigationIcon(R.drawable.ic_drawer_menu)
            super.setNavigationOnClickListener(menuClickListener)
        } else {
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            super.setNavigationOnClickListener { action() }
        }
    }

    /** The badge shows today's day of month and leads back to today. */
    fun setDateBadgeVisible(visible: Boolean) {
        dateBadge.text = DateTime().dayOfMonth.toString()
        dateBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateHintText(hint: String) {
        searchView.queryHint = hint
    }

    /**
     * Expands the menu's search item, the first item that carries an action view (its SearchView),
     * which puts the search field in the toolbar. Without such an item the toolbar's own search
     * field opens.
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
        searchView.visibility = View.VISIBLE
        searchButton.visibility = View.GONE
        searchView.isIconified = false
        searchView.requestFocus()
    }

    /** Empties and hides the search field. */
    fun closeSearch() {
        searchView.setQuery("", false)
        searchView.visibility = View.GONE
        searchButton.visibility = View.VISIBLE
    }

    /**
     * The memo list switched between list and grid: the menu is built again so the view-mode
     * item shows the mode now saved.
     */
    fun onViewModeChanged() {
        invalidateMenu()
    }
}
