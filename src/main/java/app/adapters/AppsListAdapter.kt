/*
 * Shows a list of FamilyAppsModel entries in a RecyclerView, each with its app name, an image
 * loaded by Glide from appImageLink, theme-based colors and click handlers. Items live in
 * ListAdapter's currentList and are compared by DiffCallback(2). onCreateViewHolder chooses the
 * row style, and onBindViewHolder branches on the holder's class to fill it. Each click listener
 * receives this adapter, the item, the holder and a numeric code that tells the handler which view
 * was tapped.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import app.calendar.viewutils.tint
import androidx.recyclerview.widget.DiffUtil
import theme.ThemeColors
import app.ui.MoreAppsHandler
import calendar.agenda.planner.app.R
import com.bumptech.glide.Glide
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.models.FamilyAppsModel

/**
 * Needed for the cast of DiffCallback(2) to DiffUtil.ItemCallback<FamilyAppsModel> in the
 * supertype call.
 */
@Suppress("UNCHECKED_CAST")
class AppsListAdapter(val listener: MoreAppsHandler) :
    ListAdapter<FamilyAppsModel, RecyclerView.ViewHolder>(DiffCallback(2) as DiffUtil.ItemCallback<FamilyAppsModel>) {


    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppsSimpleViewHolder) {
            val item = currentList[position]

            holder.contentView.text = item.appName
            Glide.with(holder.messageView.context).load(item.appImageLink)
                .into(holder.messageView)
            holder.asLinearLayout().setOnClickListener(ClickHandler(this, item, holder, 6))
            holder.contentView.setTextColor(
                ThemeColors.textColorFor(holder.contentView.context)
            )
        }
        // A holder is one of the two classes, so only one of these two blocks runs for a given
        // row.
        if (holder is AppsDetailViewHolder) {
            val item = currentList[position]
            holder.fifthView.text = item.appName
            holder.payload.text = item.shortDescription
            holder.fourthView.background.tint(
                ThemeColors.tintFor(holder.fourthView.context)
            )
            Glide.with(holder.thirdView.context).load(item.appImageLink)
                .into(holder.thirdView)

            // The whole row and fourthView get separate listeners, with codes 0 and 1, so the
            // handler can tell the two taps apart.
            holder.asFrameLayout()
                .setOnClickListener(ItemClickListener(this, item, holder, 0))
            holder.fourthView.setOnClickListener(ItemClickListener(this, item, holder, 1))
            // The divider is shown again first because a recycled holder may still have it hidden
            // from an earlier last-row bind.
            holder.secondView.showView()

            // no divider below the last row
            if (holder.bindingAdapterPosition == itemCount - 1) {
                // For example, with 3 items only the row at position 2 hides secondView.
                holder.secondView.hideView()
            }

            holder.fifthView.setTextColor(
                ThemeColors.textColorFor(holder.fifthView.context)
            )
            holder.payload.setTextColor(
                ThemeColors.textColorFor(holder.fifthView.context)
            )

        }

    }

    /**
     * viewType is not used; the layout depends on the list size when the holder is created. For
     * example, 3 items get apps_list_item2 with AppsDetailViewHolder, and 4 items get
     * apps_list_item with AppsSimpleViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // up to three apps get the detailed layout
        return if (currentList.size <= 3) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.apps_list_item2, null, false)
            AppsDetailViewHolder(this, view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.apps_list_item, null, false)
            AppsSimpleViewHolder(this, view)
        }
    }
}
