/*
 * Base RecyclerView adapter that tracks a multi-selection by item keys and keeps an ActionMode bar
 * in step with it. Subclasses supply keys, positions, selectability and menus. setItemSelected
 * changes selectedIds, redraws the row, may refresh the "selected / total" counter, and finishes
 * the action mode once nothing is selected. Construction reads display prefs and theme values,
 * including the grid size and column count.
 */
package app.adapters

import android.content.res.Resources
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getDisplayPrefs
import app.ui.BaseActivity
import com.example.easycalendar.views.CustomRecyclerView
import utils.CursorUtils
import theme.ThemeColors

abstract class SelectableAdapter2(
    val activity: BaseActivity,
    val recyclerView: CustomRecyclerView,
    val itemClick: Function1<Any?, Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        getDisplayPrefs(activity)
    }

    val resources: Resources = activity.resources
    val inflater: LayoutInflater = activity.layoutInflater

    var columnCount: Int = ThemeColors.getColumnCount(activity)

    val gridSize: Int

    init {
        ThemeColors.getThemeValue(activity)
        gridSize = ThemeColors.getGridSize(activity)
        CursorUtils.fromGridSize(gridSize)
    }

    /**
     * Keys rather than positions are stored, so a selection follows an item when it moves. The set
     * keeps selection order and ignores duplicates.
     */
    val selectedIds = LinkedHashSet<Int>()

    var counterView: TextView? = null

    // Holds the active ActionMode (Top bar with selection controls) during selection
    var actionMode: ActionMode? = null

    var activePosition: Int = -1

    val observer: ActionModeCallback = ActionModeCallback(this)

    fun finishActionMode() {
        actionMode?.finish()
    }

    abstract fun getActionMenuId(): Int

    abstract fun getItemKey(position: Int): Int?

    fun setItemSelected(position: Int, shouldSelect: Boolean, closeActionModeIfEmpty: Boolean) {
        // This check prevents trying to select items that shouldn't be
        if (shouldSelect && !isSelectable(position)) {
            return
        }

        // A position with no key can be neither selected nor deselected.
        val id = getItemKey(position) ?: return

        // If the item is already in the requested state, nothing happens: no redraw, no counter
        // update and no action-mode change.
        if ((shouldSelect && selectedIds.contains(id)) ||
            (!shouldSelect && !selectedIds.contains(id))) {
            return
        }

        if (shouldSelect) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }

        notifyItemChanged(position + 0)

        // This flag only gates the counter refresh. The empty check below runs whatever its value.
        if (closeActionModeIfEmpty) {
            updateSelectionCounter()
        }

        // Deselecting the last item ends the action mode even when the counter was not refreshed.
        if (selectedIds.isEmpty()) {
            finishActionMode()
        }
    }

    fun updateColumnCount(count: Int) {
        columnCount = count
        // All rows are rebound, because a new column count can change every cell's layout.
        notifyDataSetChanged()
    }

    fun updateSelectionCounter() {
        val totalCount = getSelectableCount()
        // The count is clamped so the counter never shows more selected than selectable. For
        // example, 5 stored keys with 3 selectable items shows "3 / 3".
        val selectedCount = Math.min(selectedIds.size, totalCount)
        val newCounterText = "$selectedCount / $totalCount"

        // Only a changed text invalidates the action mode. With no counterView, null differs from
        // the new text, so invalidate still runs on every call.
        if (counterView?.text != newCounterText) {
            counterView?.text = newCounterText
            actionMode?.invalidate()
        }
    }

    /**
     * Gets the position of the item with the given key.
     */
    abstract fun getItemPosition(id: Int): Int

    abstract fun getSelectableCount(): Int

    abstract fun onItemStateChanged(itemId: Int)

    abstract fun prepareActionMode()

    abstract fun onStartSelection()

    abstract fun onCreateActionMenu(menu: Menu)

    /**
     * Determines whether the item at the given position can be selected.
     * Returns true if selectable, false otherwise.
     */
    abstract fun isSelectable(position: Int): Boolean
}
