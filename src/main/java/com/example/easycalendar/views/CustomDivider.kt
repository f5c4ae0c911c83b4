package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import app.widget.PrefsStore

/**
 * A thin separator line. Unless the layout gives it a background it is painted in the saved
 * theme's text colour at low opacity, so it shows on light and dark themes alike.
 */
class CustomDivider : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        if (background == null) {
            setBackgroundColor(ColorUtils.setAlphaComponent(PrefsStore(context).getTextColor(), 0x33))
        }
    }
}
