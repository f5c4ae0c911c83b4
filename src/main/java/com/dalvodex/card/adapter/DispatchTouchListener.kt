/*
 * Routes a touch event to a handler chosen by the integer kind, casting owner and payload to that
 * handler's types and returning its consumed flag. Kinds 0 to 2 delegate to an adapter's
 * onItemTouch or to Extensions helpers that take a callback. Kind 3 starts a drag of a tab row.
 * Any other kind drives pinch scaling for a CalendarFragment.
 */
package com.dalvodex.card.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import android.widget.RadioButton

import com.dalvodex.card.extensions.Extensions

import app.adapters.CustomizeTabBarAdapter

import app.calendar.ui.CalendarFragment

// Shared touch listener; [kind] selects which handler runs for [owner] and [payload].
class DispatchTouchListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val payload: Any
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> return (EditQuickMessageListAdapter.onItemTouch(
                owner as EditQuickMessageListAdapter,
                payload as EditQuickMessageListAdapter.MessageViewHolder,
                v,
                event))
            1 -> return Extensions.onEditTextTouch(owner as EditText, payload as () -> Unit, v, event)
            2 -> return Extensions.onRadioButtonTouch(owner as RadioButton, payload as () -> Unit, v, event)
            3 -> {
                val self = owner as CustomizeTabBarAdapter
                val viewHolder = payload as RecyclerView.ViewHolder
                // Only ACTION_DOWN starts a drag, and only when itemTouchHelper is set. Returning
                // true on every event keeps the row from also handling it as a click.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    self.itemTouchHelper?.startDrag(viewHolder)
                }
                return true
            }
            else -> {
                val flags = CalendarFragment.flags
                val scaleGestureDetector = owner as ScaleGestureDetector
                val calendarFragment = payload as CalendarFragment
                // Every event reaches the scale detector first, so pinch tracking continues
                // whatever this method returns.
                scaleGestureDetector.onTouchEvent(event)
                // At the end of a pinch the fragment's scroll view becomes scrollable again and
                // its scaling flag is cleared. Any other event returns false, so the view's own
                // touch handling still runs.
                if (event.action == MotionEvent.ACTION_UP && calendarFragment.isScaling) {
                    calendarFragment.scrollView.setScrollable(true)
                    calendarFragment.isScaling = false

                    return true
                }
                return false
            }
        }
    }
}
