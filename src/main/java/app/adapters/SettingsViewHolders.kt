package app.adapters

import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.example.easycalendar.views.CustomRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventCardBinding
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
