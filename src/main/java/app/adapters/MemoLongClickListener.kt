/*
 * Long-pressing a memo view opens MemoAdapter's popup menu for that memo, whatever kind holds, and
 * returning true marks the long click consumed.
 */
package app.adapters

import android.view.View
import com.example.easycalendar.models.MemoModel

class MemoLongClickListener(
    val owner: MemoAdapter,
    val memo: MemoModel,
    val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> MemoAdapter.showPopupMenu(view, memo)
            else -> MemoAdapter.showPopupMenu(view, memo)
        }
        return true
    }
}
