/*
 * Base RecyclerView adapter that tracks selected items by keys that subclasses supply. It reads
 * theme colors once at construction and posts selection counts on the EventBus. Subclasses map
 * positions to keys and adapter positions, and decide selectability and single- or multi-select.
 * setItemSelected updates the key set and redraws rows, while clearSelections empties the set and
 * leaves selection mode.
 */
package app.adapters

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getDisplayPrefs
import theme.ThemeColors
import utils.CursorUtils
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.views.CustomRecyclerView
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

abstract class SelectableAdapter(
    activity: FragmentActivity, val recyclerView: CustomRecyclerView, val notifyOnClick: Boolean, val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<SelectableViewHolder>() {
    var selectionMode = false
    val context: Context = activity
    val resources: Resources
    val themeColor: Int
    val textColor: Int

    init {
        activity.getDisplayPrefs()
        resources = activity.resources
        themeColor = ThemeColors.getThemeColor(activity)
        textColor = ThemeColors.getTextColor(activity)
        CursorUtils.toCardColor(ThemeColors.getBackgroundColor(activity))
    }

    /**
     * Stores keys from getSelectionKey rather than raw positions, kept in insertion order.
     */
    val selectedPositions = LinkedHashSet<Int>()
    /**
     * -1 means no recorded click; clearSelections and the view holder's click handler reset it to
     * -1.
     */
    var lastClickedPosition = -1

    fun clearSelections() {
        // Iterates a copy because setItemSelected removes keys from selectedPositions inside the
        // loop. Keys that map to -1 are skipped and only go at the clear below.
        val selectedPositionsTemp = HashSet(selectedPositions)
        selectedPositionsTemp
            .map { toAdapterPosition(it) }
            .filter { it != -1 }
            .forEach { setItemSelected(it, false, false) }
        // Posts one count for the whole batch, since the loop passes canAlsoUnselect false and
        // posts nothing.
        notifySelectionChanged()
        selectedPositions.clear()
        selectionMode = false
        lastClickedPosition = -1
        // A full refresh after the reset so that every row redraws as unselected.
        notifyDataSetChanged()
    }

    abstract fun isSelectable(position: Int): Boolean

    abstract fun toAdapterPosition(position: Int): Int

    abstract fun getSelectionKey(position: Int): Int?

    abstract fun getTotalCount(): Int

    abstract fun isSingleSelect(): Boolean

    abstract fun onSelectionStateChanged()

    /**
     * Does nothing when selecting an unselectable position or when the key is null.
     * canAlsoUnselect false suppresses the EventBus post.
     */
    fun setItemSelected(position: Int, isSelected: Boolean, canAlsoUnselect: Boolean) {
        if (isSelected && !isSelectable(position)) {
            return
        }
        val key = getSelectionKey(position)
        if (key != null) {
            // Returns early when the state already matches; for example, selecting key 5 while 5
            // is in the set skips the refresh and post.
            if (isSelected && selectedPositions.contains(key) || (!isSelected && !selectedPositions.contains(key))) {
                return
            }
            if (isSelected) {
                if (isSingleSelect()) {
                    // Single-select drops the earlier key, so the set holds at most one.
                    selectedPositions.clear()
                }
                selectedPositions.add(key)
            } else {
                selectedPositions.remove(key)
            }
            // Single-select redraws all rows because the previously selected row changes as well;
            // multi-select redraws only this row.
            if (isSingleSelect()) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(position)
            }
            if (canAlsoUnselect) {
                notifySelectionChanged()
            }
        }
    }

    fun notifySelectionChanged() {
        val totalCount = getTotalCount()
        val selectionCount = min(selectedPositions.size, totalCount)
        // Sends selectedPositions.size as the event's count.
        EventBus.getDefault().post(MessageEvent("update_selection", selectedPositions.size))
    }
}
