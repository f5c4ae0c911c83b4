package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import theme.ThemeColors

/** The main screen's bottom tabs (calendar, tasks, memos, mine): [selectTab] marks one child as selected. */
class CustomBottomTabBar : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun selectTab(index: Int) {
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isSelected = i == index
            tab.alpha = if (i == index) 1f else 0.6f
            ThemeColors.updateTextColors(context, tab)
        }
    }
}
