package com.example.easycalendar.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's LinearLayoutManager (vertical unless the caller sets orientation). Predictive item
 * animations are off: the event lists swap whole item lists while scrolling (older periods are
 * merged in front), and the predictive pass then fails with "Inconsistency detected".
 */
class CustomLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)
    /** For app:layoutManager in layouts. */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /** Adapter position of the first item shown at least partly, or NO_POSITION when none is. */
    fun firstVisiblePosition(): Int = findFirstVisibleItemPosition()

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
