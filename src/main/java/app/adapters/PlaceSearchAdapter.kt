/*
 * Lists place autocomplete predictions and reports the tapped one through placeSelectedCallback.
 * Each holder keeps a reference to this adapter so its click listener can reach the callback.
 */
package app.adapters

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R
import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class PlaceSearchAdapter(val placeSelectedCallback: (AutocompletePrediction) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not refresh the view; whoever assigns it must also call a notify
     * method.
     */
    var predictions: List<AutocompletePrediction> = emptyList()


    override fun getItemCount(): Int {
        return predictions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaceViewHolder).let { placeViewHolder: PlaceViewHolder ->
            val prediction: AutocompletePrediction = predictions[position]

            // Passing null returns the text without the spans that mark the matched part of the
            // query.
            val fullText: SpannableString = prediction.getFullText(null)
            placeViewHolder.placeNameView.text = fullText

            // Assign onClick to each Item view to send the selected prediction
            placeViewHolder.itemView.setOnClickListener {
                placeViewHolder.adapter.placeSelectedCallback(prediction)
            }
        }


    }

    /**
     * There is only one view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaceViewHolder(this,LayoutInflater.from(parent.context)
            .inflate(R.layout.item_place, parent, false) )
    }
}
