package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The app's vertical scroll view: a plain ScrollView whose scrollY the editors save and restore. */
class CustomScrollView : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
