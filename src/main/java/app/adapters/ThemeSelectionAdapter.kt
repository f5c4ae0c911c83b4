/*
 * Shows theme preview images in a ListAdapter. Changes in list content are diffed with
 * DiffCallback(0). Each row is a RelativeLayout with a RoundedImageView found at creation, and
 * binding only sets that image's bitmap from the current model.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import calendar.agenda.planner.app.R
import com.makeramen.roundedimageview.RoundedImageView
import app.calendar.viewutils.ViewUtils
import app.ui.BaseActivity
import app.ui.binding.ThemeItemBinding

class ThemeSelectionAdapter(activity: BaseActivity) :
    ListAdapter<ThemeSelectionModel, ThemeViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.theme_selection_item, parent, false)

        val id = R.id.ivImage
        val imageView = ViewUtils.findChildViewById<RoundedImageView>(id, view)
        // A layout without ivImage fails right at holder creation, with the resource's full name
        // in the exception message.
        if (imageView == null) {
            val name = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }

        return ThemeViewHolder(
            ThemeItemBinding(
                view as RelativeLayout,
                imageView,
                1
            )
        )
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val binding = holder.binding
        val childViewModel = currentList[position]
        // A null bitmap leaves the image view empty.
        binding.ivImage.setImageBitmap(childViewModel.bitmap)
    }

    override fun getItemCount() = currentList.size

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffCallback(0) as DiffUtil.ItemCallback<ThemeSelectionModel>
    }
}
