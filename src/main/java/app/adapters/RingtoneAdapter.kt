/*
 * Lists ringtones as radio buttons and checks the one whose id equals selectedRingtoneIndex. A
 * ClickHandler is attached to each button. That string is the only selection state the adapter
 * keeps, so a change shows only after it is updated and the rows are rebound.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.callbacks2.CallbackLambda
import theme.ThemeColors
import app.ui.Ringtone
import calendar.agenda.planner.app.R
import com.dalvodex.card.activity.ClickHandler

class RingtoneAdapter(
    val context: Activity,
    val items: List<Ringtone>,
    var selectedRingtoneIndex: String,
    val onItemClick: CallbackLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Uses the position as the view type, so every row has its own type and a holder is never
     * reused for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ringtone_layout, parent, false)
        return RadioViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RadioViewHolder
        val ringTone: Ringtone = items.get(position)
        val title: String = ringTone.title
        viewHolder.radioButton.text = title
       viewHolder.radioButton.setTextColor(ThemeColors.getTextColor(context))

        // The check compares against the ringtone's id string, not its position.
        viewHolder.radioButton.isChecked = selectedRingtoneIndex == (ringTone.id)
      // Every bind attaches a new ClickHandler built from the holder, this adapter and the
      // ringtone.
      viewHolder.radioButton.setOnClickListener(ClickHandler(viewHolder, this, ringTone, 2 ))
    }
}
