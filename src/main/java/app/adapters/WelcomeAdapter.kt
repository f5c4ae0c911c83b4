/*
 * Supplies five welcome pages, each an image view showing one of five drawables chosen by
 * position. onCreateViewHolder inflates the item, requires its ivImage child and wraps it in a
 * MonthViewBinding held by WelcomeViewHolder. onBindViewHolder reaches the image again through
 * binding.secondaryView and sets the drawable for that position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.viewutils.ViewUtils
import app.ui.binding.MonthViewBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.NewSplashActivity

class WelcomeAdapter(val activity: NewSplashActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the size of this list is used: it fixes the page count at five, and the values
     * themselves are never read.
     */
    val imageIds = arrayListOf(0, 1, 2, 3, 4)


    override fun getItemCount(): Int {
        return imageIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.welcome_item, parent, false)
        // Fails right away, naming the missing resource, when the layout lacks ivImage, instead of
        // failing later at bind time.
        val imageView = ViewUtils.findChildViewById(R.id.ivImage, itemView) as AppCompatImageView?
        if (imageView == null) {
            val resourceName = itemView.resources.getResourceName(R.id.ivImage)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The item root must be a LinearLayout, or this cast throws.
        val binding = MonthViewBinding(itemView as LinearLayout, imageView, 9)
        return WelcomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder2: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder2 as WelcomeViewHolder

        var resource: Int? = 0
        // Positions 0 to 4 map to image1 through image5, and any other position falls back to
        // image1.
        resource = when (position) {
            0 -> R.drawable.image1
            1 -> R.drawable.image2
            2 -> R.drawable.image3
            3 -> R.drawable.image4
            4 -> R.drawable.image5
            else -> R.drawable.image1
        }
        (viewHolder.binding.secondaryView as AppCompatImageView).setImageResource(resource)
    }
}
