package com.example.easycalendar.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's LinearLayoutManager (vertical unless the caller sets orientation). Predictive item
 * animations are off: the event lists swap whole item lists while scrolling (older periods are
 * merged in front), and the predictive pass then fails with "Inconsistency detected".
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /** Adapter position of the first item shown at least partly, or NO_POSITION when none is. */
    fun firstVisiblePosition(): Int = findFirstVisibleItemPosition()

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
