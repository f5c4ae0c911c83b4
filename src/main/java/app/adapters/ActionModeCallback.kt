/*
 * Runs the multi-select action mode for a SelectableAdapter2 and keeps the adapter's selection
 * state in step with it. Starting the mode clears old selections, puts a tinted counter view in
 * the bar, inflates and tints the adapter's action menu, then calls onStartSelection. Menu clicks
 * go to onItemStateChanged. Ending the mode deselects every item that is still shown, clears the
 * ids and counter text, and resets the anchor position. isActive is true only between a full start
 * and the end of the mode.
 */
package app.adapters

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import calendar.agenda.planner.app.R
import utils.CursorUtils

class ActionModeCallback(
    val adapter: SelectableAdapter2
) : android.view.ActionMode.Callback {

    var isActive = false

    /* выбор в режиме мультиселекта */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        adapter.onItemStateChanged(item.itemId)
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu?): Boolean {
        // No action menu, nothing to set up
        if (adapter.getActionMenuId() == 0)
            return true

        // Old ids are cleared before the mode is marked active, so each new mode starts with
        // nothing selected.
        adapter.selectedIds.clear()
        isActive = true
        adapter.actionMode = actionMode

        adapter.counterView = adapter.inflater.inflate(R.layout.actionbar_title, null) as TextView
        adapter.counterView!!.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT)
        adapter.actionMode!!.customView = adapter.counterView

        adapter.counterView!!.setOnClickListener(com.applovin.mediation.nativeAds.ViewClickDispatcher(adapter, 14))

        val inflater = adapter.activity.menuInflater
        inflater.inflate(adapter.getActionMenuId(), menu)

        adapter.counterView!!.setTextColor(
            CursorUtils.getTintColor(
                -16777216
            )
        )
        if (menu != null) {
            val color = CursorUtils.getTintColor(-16777216)
            val size = menu.size()
            for (i in 0 until size) {
                // Errors are caught per item, so one icon that fails to tint does not stop the
                // rest from being tinted.
                try {
                    menu.getItem(i)?.icon?.setTint(color)
                } catch (e: Exception) {
                }
            }
        }

        adapter.onStartSelection()
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        isActive = false
        // Iterates over a copy so setItemSelected can change selectedIds without disturbing the
        // loop; ids whose item is no longer in the list give -1 and are skipped.
        val ids = HashSet(adapter.selectedIds)
        for (id in ids) {
            val idx = adapter.getItemPosition(id)
            if (idx != -1) adapter.setItemSelected(idx, false, false)
        }
        adapter.updateSelectionCounter()
        adapter.selectedIds.clear()
        adapter.counterView?.text = ""
        adapter.actionMode = null
        adapter.activePosition = -1
        adapter.prepareActionMode()
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        adapter.onCreateActionMenu(menu)
        return true
    }

}
