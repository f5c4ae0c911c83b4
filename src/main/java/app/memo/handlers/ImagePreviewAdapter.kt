/*
 * RecyclerView adapter that shows the ImagesPreviewView's image paths as square thumbnails,
 * reading that view's images list and enabled flag on each bind. onCreateViewHolder inflates
 * item_image and wraps its close icon, close background and image in an EventItemBinding2 inside a
 * DismissibleViewHolder. onBindViewHolder sizes the cell, loads the image with Glide and wires the
 * clicks. Delete clicks go to a MultiClickListener that gets the view, holder, adapter and
 * binding, while clicks on the whole cell go to a ClickDispatcher.
 */
package app.memo.handlers

import app.adapters.MultiClickListener
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventItemBinding2
import calendar.agenda.planner.app.R
import app.ui.clicks.ClickDispatcher
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide
import app.calendar.viewutils.ViewUtils

class ImagePreviewAdapter(
    val imagesPreviewView: ImagesPreviewView,
) : RecyclerView.Adapter<DismissibleViewHolder>() {
    public override fun onBindViewHolder(dismissibleViewHolder: DismissibleViewHolder, position: Int) {
        val binding = dismissibleViewHolder.binding
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // The cell size comes from the full screen width, not the RecyclerView's width: a
        // 1080-pixel screen gives 1080 / 3.7 = 291.9, truncated to 291 pixels, so a little over
        // three and a half cells fit across.
        val itemSize = (screenWidth / 3.7).toInt()
        (binding.container as ConstraintLayout).layoutParams.width = itemSize
        (binding.container as ConstraintLayout).layoutParams.height = itemSize
        val imageView = binding.titleText as RoundedImageView
        Glide.with(imageView.context)
            .load(imagesPreviewView.images[position])
            .centerCrop()
            .into(imageView)
        val delete: View = binding.colorBar as AppCompatImageView
        // Both close views are hidden before the enabled check, so a recycled holder that showed
        // them earlier does not keep them visible once editing is turned off.
        ViewUtils.hide(delete)
        val view: View = binding.timeText as RoundedImageView
        ViewUtils.hide(view)
        if (imagesPreviewView.enabled) {
            ViewUtils.show(delete)
            ViewUtils.show(view)
            delete.setOnClickListener(
                MultiClickListener(
                    imagesPreviewView,
                    dismissibleViewHolder,
                    this,
                    binding,
                    6
                )
            )
        }
        (binding.rootView as ConstraintLayout)
            .setOnClickListener(
                ClickDispatcher(
                    28,
                    imagesPreviewView,
                    dismissibleViewHolder
                )
            )
    }

    override fun getItemCount(): Int {
        return imagesPreviewView.images.size
    }

    public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DismissibleViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_image, viewGroup, false)
        val root = inflate as ConstraintLayout
        // id follows the lookup in progress, so when a child is missing the exception names the
        // first one that was not found.
        var id = R.id.ivClose
        val delete = ViewUtils.findChildViewById(R.id.ivClose, inflate) as AppCompatImageView?
        if (delete != null) {
            id = R.id.ivCloseBg
            val deleteBg = ViewUtils.findChildViewById(R.id.ivCloseBg, inflate) as RoundedImageView?
            if (deleteBg != null) {
                id = R.id.ivImage
                val imageView = ViewUtils.findChildViewById(R.id.ivImage, inflate) as RoundedImageView?
                if (imageView != null) {
                    return DismissibleViewHolder(
                        EventItemBinding2(
                            root, root, delete, deleteBg, imageView, 3
                        )
                    )
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        val name = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
