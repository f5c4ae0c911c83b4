package app.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.example.easycalendar.views.CustomRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventCardBinding
import calendar.agenda.planner.app.R
import app.ui.binding.EventItemBinding2
import app.ui.binding.ThemeItemBinding

class ThemeViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

// Variant 4 of EventItemBinding2 holds theme_color_item: premium badge, check mark, image, root.
class ThemeColorViewHolder(binding: EventItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    val ivPremium = binding.colorBar
    val ivSelected = binding.container
    val ivThemeImage = binding.timeText as ImageView
    val titleText = binding.titleText
}

// Layout type 2 of EventCardBinding holds item_cal_manage; the accessors name its views.
class CalManageViewHolder(val binding: EventCardBinding) : RecyclerView.ViewHolder(binding.root) {
    val ivAddCalPlus = binding.rlBtn as ImageView
    val ivAddHoliday = binding.rlFirst as ImageView
    val ivImage = binding.rlNoData as ImageView
    val llAddCal = binding.eventItemTitle
    val llAddHoliday = binding.tvCountdown
    val llHolder = binding.tvNoData
    val llMoreOption = binding.eventItemColorBar
    val rvTypes = binding.noDataImage as CustomRecyclerView
    val sectionTitle = binding.btnCreate
    val subTitle = binding.btnViewMore
    val switchBtn = binding.rlData as Switch
    val tvAddCal = binding.eventItemDescription as TextView
    val tvAddHoliday = binding.eventItemTime
}

// More-apps rows: apps_list_item (icon over name, a grid cell) and apps_list_item2 (icon, name, description, install, divider).
class AppsSimpleViewHolder(val adapter: AppsListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val contentView: TextView = view.findViewById(R.id.tvAppName)
    val messageView: ImageView = view.findViewById(R.id.ivAppIcon)
    fun asLinearLayout() = itemView as LinearLayout
}

class AppsDetailViewHolder(val adapter: AppsListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val thirdView: ImageView = view.findViewById(R.id.ivAppIcon)
    val fifthView: TextView = view.findViewById(R.id.tvAppName)
    val payload: TextView = view.findViewById(R.id.tvAppDescription)
    val fourthView: TextView = view.findViewById(R.id.btnInstall)
    val secondView: View = view.findViewById(R.id.divider)
    fun asFrameLayout() = itemView as FrameLayout
}
