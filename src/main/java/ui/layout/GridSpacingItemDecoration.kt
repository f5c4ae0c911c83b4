/*
 * Sets item offsets for a RecyclerView grid. Rows after the first get spacing on top; the first
 * and last columns get no outer offset, and the inner columns share the rest. leftEdge carries
 * state from one call to the next: column 0 sets it and every other branch clears it. The branch
 * for the column after column 0 therefore depends on items being measured in position order.
 */
package ui.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    var leftEdge = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Width of one item once the gaps between the columns are taken out
        val spacingTotal = spacing * (spanCount - 1)
        val itemWidth = (parent.width - spacingTotal) / spanCount
        // Example with width 1000, spanCount 3 and spacing 30: spacingTotal is 60, itemWidth is
        // 313 and leftRightSpace is 333 - 313 = 20. The three columns get (0,20), (10,10) and
        // (20,0), so each loses 20 pixels.
        val leftRightSpace = parent.width / spanCount - itemWidth

        val lp = view.layoutParams as RecyclerView.LayoutParams
        val itemRank = lp.bindingAdapterPosition

        if (itemRank < spanCount) outRect.top = 0
        else outRect.top = spacing

        if (itemRank % spanCount == 0) {
            outRect.left = 0
            outRect.right = leftRightSpace
            leftEdge = true
        } else if ((itemRank + 1) % spanCount == 0) {
            leftEdge = false
            outRect.right = 0
            outRect.left = leftRightSpace
        } else if (leftEdge) {
            leftEdge = false
            outRect.left = spacing - leftRightSpace
            if ((itemRank + 2) % spanCount == 0)
                outRect.right = spacing - leftRightSpace
            else outRect.right = spacing / 2
        } else if ((itemRank + 2) % spanCount == 0) {
            leftEdge = false
            outRect.left = spacing / 2
            outRect.right = spacing - leftRightSpace
        } else {
            leftEdge = false
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
        outRect.bottom = 0
    }

}
