/*
 * Holds one ringtone row and exposes the radio button that RingtoneAdapter labels, checks and
 * wires for clicks.
 */
package app.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import calendar.agenda.planner.app.R

class RadioViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {


    /**
     * The cast throws during construction if the inflated layout has no R.id.radio_btn.
     */
    val radioButton: RadioButton = rootView.findViewById<View>(R.id.radio_btn) as RadioButton

    init {
        val ringtoneHolder = rootView.findViewById<View>(R.id.ringtone_holder) as LinearLayout
    }
}
