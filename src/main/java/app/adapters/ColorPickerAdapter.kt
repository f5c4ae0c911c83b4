/*
 * Shows a palette of swatches, one per entry of colors, tinting each button with its colour and
 * drawing a white check only on the swatch equal to selectedColor. onCreateViewHolder inflates the
 * checkable button layout and wraps it in a MonthViewBinding. onBindViewHolder tints that button
 * and wires a click that reports the tapped colour through onColorSelected.
 */
package app.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.viewutils.ViewUtils
import app.ui.binding.MonthViewBinding
import calendar.agenda.planner.app.R

class ColorPickerAdapter(
    val activity: Activity,
    val colors: IntArray,
    var selectedColor: Int,
    val onColorSelected: (Int) -> Unit,
) : RecyclerView.Adapter<ColorViewHolder>() {
    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val currentColor = colors[position]
        // The match is an exact integer comparison, so a selectedColor not in colors leaves every
        // swatch unchecked.
        val isSelected = currentColor == selectedColor

        (holder.binding.secondaryView as AppCompatImageView).apply {
            backgroundTintList = ColorStateList.valueOf(currentColor)
            setOnClickListener {
                holder.owner.onColorSelected(currentColor)
            }
            if (isSelected) {
                setImageResource(R.drawable.ic_check_vector)
                ViewUtils.applyColorFilter(this, Color.WHITE)
            } else {
                // Clearing the image matters because a recycled holder may still show the check
                // from a previously selected position.
                setImageDrawable(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = activity.layoutInflater.inflate(R.layout.checkable_color_button, parent, false)
        // Fails at once, naming the resource, if the inflated layout lacks the button id.
        val colorButton = ViewUtils.findChildViewById(R.id.checkable_color_button, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.checkable_color_button)
            )
        val binding = MonthViewBinding(view as FrameLayout, colorButton, 0)
        return ColorViewHolder(this, binding)
    }
}

/** One colour swatch of [owner]. */
class ColorViewHolder(val owner: ColorPickerAdapter, val binding: MonthViewBinding) : RecyclerView.ViewHolder(binding.root)
