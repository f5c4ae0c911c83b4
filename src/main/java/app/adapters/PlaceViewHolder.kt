/*
 * Holds one place-name row together with the adapter that created it, so a bound click can call
 * that adapter's callback.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

internal class PlaceViewHolder(
    val adapter: PlaceSearchAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val placeNameView: TextView = view.findViewById(R.id.place_name_text_view)

    companion object{
        // Equals RecyclerView's default view type 0, the only type PlaceSearchAdapter produces.
        const val viewType = 0
    }

}
