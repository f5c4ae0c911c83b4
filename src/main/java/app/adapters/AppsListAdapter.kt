package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import app.calendar.viewutils.tint
import app.diff.FamilyAppsDiffCallback
import theme.ThemeColors
import app.ui.FamilyAppsHost
import app.ui.binding.AttendeeBinding
import app.ui.binding.MessageDialogBinding
import calendar.agenda.planner.app.R
import com.bumptech.glide.Glide
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.models.FamilyAppsModel

/**
 * Shows two layouts depending on list size. The diff callback decides which rows change on
 * submitList.
 */
class AppsListAdapter(val listener: FamilyAppsHost) :
    ListAdapter<FamilyAppsModel, RecyclerView.ViewHolder>(FamilyAppsDiffCallback) {


    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type, fixed when the holder was created, decides how the row is bound.
        if (holder is AppsSimpleViewHolder) {
            val item = currentList[position]

            holder.binding.contentView.text = item.appName
            Glide.with(holder.binding.messageView.context).load(item.appImageLink)
                .into(holder.binding.messageView)
            holder.binding.asLinearLayout().setOnClickListener(ClickHandler(this, item, holder, 6))
            holder.binding.contentView.setTextColor(
                ThemeColors.textColorFor(holder.binding.contentView.context)
            )
        }
        if (holder is AppsDetailViewHolder) {
            val item = currentList[position]
            holder.binding.fifthView.text = item.appName
            holder.binding.payload.text = item.shortDescription
            holder.binding.fourthView.background.tint(
                ThemeColors.tintFor(holder.binding.fourthView.context)
            )
            Glide.with(holder.binding.thirdView.context).load(item.appImageLink)
                .into(holder.binding.thirdView)

            holder.binding.asFrameLayout()
                .setOnClickListener(ItemClickListener(this, item, holder, 0))
            holder.binding.fourthView.setOnClickListener(ItemClickListener(this, item, holder, 1))
            // Shown again on every bind because recycled holders may come from a former last row.
            holder.binding.secondView.showView()

            // no divider below the last row
            if (holder.bindingAdapterPosition == itemCount - 1) {
                holder.binding.secondView.hideView()
            }

            holder.binding.fifthView.setTextColor(
                ThemeColors.textColorFor(holder.binding.fifthView.context)
            )
            holder.binding.payload.setTextColor(
                ThemeColors.textColorFor(holder.binding.fifthView.context)
            )

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // up to three apps get the detailed layout
        return if (currentList.size <= 3) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.apps_list_item2, null, false)
            val binding = AttendeeBinding.bind(view)
            AppsDetailViewHolder(this, binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.apps_list_item, null, false)
            val binding = MessageDialogBinding.bind(view)
            AppsSimpleViewHolder(this, binding)
        }
    }
}
