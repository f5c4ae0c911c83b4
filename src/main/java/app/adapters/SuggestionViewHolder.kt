/*
 * Holds the text, card and plus icon of one suggestion row, looked up once when the holder is
 * built.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val suggestionText: TextView
    val cardView: CardView
    val plusIcon: ImageView

    /**
     * findViewById runs only here, so binding code reuses these references instead of searching
     * the view tree on every bind.
     */
    init {
        suggestionText = view.findViewById(R.id.tvSuggestion)
        cardView = view.findViewById(R.id.cardView)
        plusIcon = view.findViewById(R.id.imgPlus)

        val mainLayout: LinearLayout = view.findViewById(R.id.llMain)
    }
}
