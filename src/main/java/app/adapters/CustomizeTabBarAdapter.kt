/*
 * Backs a drag-reorderable list of tab-bar entries, where rows of view type 222 are section
 * headers and the other rows are tabs. Rows before the first header after index 0 are marked
 * shown, and every later row is hidden. When a drag ends, updateTabs recomputes these flags. If
 * too few rows are shown, it moves one row across a header. It then redraws the list and has the
 * hosting EasyCustomizeTabBarActivity rebuild its tab bar.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.showMessage
import calendar.agenda.planner.app.R
import com.dalvodex.card.adapter.DispatchClickListener
import com.dalvodex.card.adapter.DispatchTouchListener
import com.example.easycalendar.activities.EasyCustomizeTabBarActivity
import com.example.easycalendar.models.CustomizeTabBarModelNew
import theme.ThemeColors
import java.util.Collections

class CustomizeTabBarAdapter(val context: Context, val tabItems : ArrayList<CustomizeTabBarModelNew>) : ReorderableAdapter(){
    var itemTouchHelper: androidx.recyclerview.widget.ItemTouchHelper? = null

    // Custom icons for the actions
    val removeIcon = R.drawable.ic_sub_red
    /**
     * Row icons picked in onBindViewHolder: remove for shown tabs, add for hidden ones, disabled
     * for entries whose isEnable is false.
     */
    val addIcon = R.drawable.ic_add
    val disabledIcon = R.drawable.ic_sub_calender

    override fun onDragStart() {

    }

    /**
     * Moves the row by adjacent swaps, so every row in between shifts by one, the same as
     * remove-then-insert. For example, moving 3 to 5 swaps (3,4) then (4,5). A move involving
     * position 0 or 1 changes nothing and sends no notification.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition > 1 && toPosition > 1) {
            val list: List<*> = tabItems
            if (fromPosition < toPosition) {
                var i = fromPosition
                while (i < toPosition) {
                    Collections.swap(list, i, i + 1)
                    i++
                }
            } else {
                var i2 = fromPosition
                val i3 = toPosition + 1
                while (i2 >= i3) {
                    Collections.swap(list, i2, i2 - 1)
                    i2--
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onDragEnd() {
        updateTabs(null)
    }

    /**
     * Returns the index of the first header whose isEnable is true, or -1 if there is none; that
     * header need not be at index 0.
     */
    fun indexOfFirstHeader(): Int {
        var index = 0
        for (item in tabItems){
            if (item.viewType == 222 && item.isEnable){
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Index 0 is always shown, and the first header after it turns isShow off for itself and every
     * later row. For example, [H, A, B, H, C] gives true, true, true, false, false.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTabs(integer: Int?) {
        var show = true
        var index = 0
        for (item in tabItems){
            if (index != 0 && item.viewType == 222){
                show = false
            }
            item.isShow = show
            index++
        }

        // Counts the same shown rows, index 0 included; in the example above showCount is 3.
        var show2 = true
        var index2 = 0
        var showCount = 0
        for (item in tabItems){
            if (index2 != 0 && item.viewType == 222){
                show2 = false
            }
            if (show2){
                showCount++
            }
            index2++
        }

        // Fewer than 5 shown rows triggers a correction. The row just below the first enabled
        // header moves to index integer, or to the header's own index when integer is null. In the
        // null case the loop makes one swap: with the header at 3, rows 4 and 3 swap, lifting that
        // row above the header.
        if (showCount < 5){
            val startIndex = indexOfFirstHeader() + 1
            val secondStartIndex = integer ?: indexOfFirstHeader()

            val list: List<*> = tabItems
            if (startIndex < secondStartIndex) {
                var i = startIndex
                while (i < secondStartIndex) {
                    Collections.swap(list, i, i + 1)
                    i++
                }
            } else {
                var i2 = startIndex
                val i3 = secondStartIndex + 1
                while (i2 >= i3) {
                    Collections.swap(list, i2, i2 - 1)
                    i2--
                }
            }

            // The swap moved the header, so shown flags are recomputed with the first pass's rule.
            var show3 = true
            var index3 = 0
            for (item in tabItems){
                if (index3 != 0 && item.viewType == 222){
                    show3 = false
                }
                item.isShow = show3
                index3++
            }

            (context as Activity).showMessage(0, "Minimum 4 tab always shown")
        }

        // Every row's flags may have changed. Context must be an EasyCustomizeTabBarActivity, or
        // the cast throws ClassCastException.
        notifyDataSetChanged()
        val activity = context as EasyCustomizeTabBarActivity
        activity.setupTabBarList()
    }


    override fun getItemCount(): Int {
        return tabItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return tabItems[position].viewType

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.icon.setImageResource(tabItems[position].img1)
            holder.menuIcon.setImageResource(tabItems[position].img1)
            holder.titleView.text = tabItems[position].title
            holder.titleView.setTextColor(ThemeColors.getPrimaryTextColor(context))

            // Setup actions button
            val menuButton = holder.menuButton
            // Reset on every bind because a recycled holder may still be GONE from a disabled
            // entry.
            menuButton.visibility = View.VISIBLE

            if (!tabItems[position].isEnable){
                holder.icon.setImageResource(disabledIcon)
                menuButton.visibility = View.GONE
            }else if (tabItems[position].isShow) {
                holder.icon.setImageResource(removeIcon)
            }else{
                holder.icon.setImageResource(addIcon)
            }

            menuButton.setOnTouchListener(
                DispatchTouchListener(3, this, holder)
            )

            holder.icon.setOnClickListener(
                DispatchClickListener(
                    this,
                    position,
                    holder,
                    3
                )
            )
        } else if (holder is TextViewHolder) {

            val textView = holder.textView

            // The header at position 6 gets no text; the other headers show their title in the
            // secondary text color.
            if(position == 6) textView.visibility = View.GONE else {
                textView.visibility = View.VISIBLE
                textView.text = tabItems[position].title
                textView.setTextColor(ThemeColors.getSecondaryTextColor(context))
            }
        }
    }





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 222 inflates the header layout; every other type is a tab row.
        if (viewType == 222) {
            return TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_1, parent, false))
        }
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_2, parent, false))
    }

}
