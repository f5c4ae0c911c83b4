package com.example.easycalendar.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that fits as many columns of [itemWidth] pixels as the list's width allows (at least
 * one), recounted on every layout so it follows size and orientation changes.
 */
class CustomAutoGridLayoutManager(context: Context, private val itemWidth: Int) : GridLayoutManager(context, 1) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val space = if (orientation == VERTICAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        if (itemWidth > 0 && space > 0) {
            spanCount = maxOf(1, space / itemWidth)
        }
        super.onLayoutChildren(recycler, state)
    }
}
