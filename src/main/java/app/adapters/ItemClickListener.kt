/*
 * Forwards a click on an app item row to the owning adapter's listener, along with the item and
 * the row's current position. Both branches of the type switch run the same call.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.easycalendar.models.FamilyAppsModel

class ItemClickListener(
    private val owner: AppsListAdapter,
    private val item: FamilyAppsModel,
    private val viewHolder: RecyclerView.ViewHolder,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The position is read at click time rather than bind time, so it reflects moves
                // made since binding. It can be RecyclerView.NO_POSITION (-1) while the holder is
                // detached.
                val position = viewHolder.bindingAdapterPosition
                owner.listener.onItemClick(item, position)
            }
            else -> {
                val position = viewHolder.bindingAdapterPosition
                owner.listener.onItemClick(item, position)
            }
        }
    }
}
