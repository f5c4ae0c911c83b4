/*
 * Routes a click to one of several handlers chosen by the integer kind, casting the untyped owner
 * and payload to whatever that handler expects. Kinds 0 to 2 pass straight to the static
 * onItemClick functions of other adapters. Kind 3 moves an enabled tab item and then schedules a
 * follow-up action. Kind 4 keeps a capped list of checked reminder options in a dialog. The
 * creator must pair each kind with matching owner and payload types, because a mismatch fails with
 * ClassCastException at click time.
 */
package com.dalvodex.card.adapter

import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.view.View
import android.widget.LinearLayout


import com.dalvodex.card.utils.CallerCadGridItem
import com.example.easycalendar.models.RadioItem
import com.example.easycalendar.views.CustomAppCompatCheckbox

import app.adapters.ItemViewHolder
import app.adapters.ViewActionLambda
import app.adapters.CustomizeTabBarAdapter


import app.dialogs.ReminderDialog

import app.calendar.actions.runDelayed

import app.calendar.viewutils.toIntValue

// Shared click listener; [kind] selects which handler runs for [owner] and [payload].
class DispatchClickListener(
    @JvmField val owner: Any,
    @JvmField val payload: Any,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Reorders its arguments into the primary constructor: theme becomes payload and caTheme
     * becomes kind, so position and payload swap places relative to the primary signature.
     */
    constructor(owner: RecyclerView.Adapter<*>, position: Int, theme: Any, caTheme: Int) : this(owner, theme, position, caTheme)

    override fun onClick(v: View) {
        when (kind) {
            0 -> CustomDialogAdapter.onItemClick(owner as CustomDialogAdapter, payload as String, position, v)
            1 -> EditQuickMessageListAdapter.onItemClick(owner as EditQuickMessageListAdapter, position, payload as String, v)
            2 -> ThemeGridAdapter.onItemClick(owner as ThemeGridAdapter, position, payload as CallerCadGridItem, v)
            3 -> {
                val self = owner as CustomizeTabBarAdapter
                val viewHolder = payload as RecyclerView.ViewHolder

                // Clicks on disabled tab items do nothing; an enabled item moves to the index of
                // the first header in either visibility state.
                if (self.tabItems[position].isEnable) {
                    if (self.tabItems[position].isShow) {
                        val firstHeaderIndex = self.indexOfFirstHeader()
                        self.onItemMove(position, firstHeaderIndex)
                    } else {
                        val firstHeaderIndex = self.indexOfFirstHeader()
                        self.onItemMove(position, firstHeaderIndex)
                    }

                    // The holder must be an ItemViewHolder whose icon sits in an Activity;
                    // ViewActionLambda runs for this position 200 ms after the move.
                    val context = (viewHolder as ItemViewHolder).icon.context
                    (context as Activity).runDelayed(200L, ViewActionLambda(self, position))
                }
            }
            4 -> {
                val self = owner as ReminderDialog
                val items = payload as ArrayList<RadioItem>
                val isChecked = (v as CustomAppCompatCheckbox).isChecked

                val checkedItems = self.checkedItems
                // Checkbox view ids equal the stored values, so the oldest entry can be found by
                // id. With [5, 8, 9] checked, checking a fourth box unchecks the box with id 5 and
                // leaves [8, 9].
                if (isChecked && checkedItems.size >= 3) {
                    val first: Int = checkedItems[0]
                    val checkboxFirst =
                        (self.binding.dialogRadioGroup as LinearLayout).findViewById<CustomAppCompatCheckbox>(first)
                    checkboxFirst.isChecked = false
                    checkedItems.removeAt(0)
                }

                val selectedId = items[position].value
                // Toggles the value: a value already in the list is removed, otherwise it is
                // appended after conversion with toIntValue.
                if (checkedItems.contains(selectedId)) {
                    checkedItems.remove(items[position].value)
                } else {
                    checkedItems.add(items[position].value.toIntValue())
                }
            }
            // Kinds above 4 are the image picker library's (DispatchClickListenerLibrary.kt, not built).
        }
    }
}
