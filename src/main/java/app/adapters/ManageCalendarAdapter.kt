/*
 * Shows one row per calendar group, each with a switch, a nested event-type list and add actions,
 * and keeps one set of selected event-type ids for all rows. The set is seeded once from the
 * stored preference strings and then read on every bind to decide whether a group's switch is on.
 * Each row's nested EventTypeAdapter, switch handler and add-row listeners are handed this adapter
 * or its callbacks, so they all reach the same selection and items.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getPreferences
import app.calendar.viewutils.EventListCallback
import app.calendar.viewutils.ViewUtils
import utils.CursorUtils
import theme.ThemeColors
import app.ui.DelayedActionActivity
import app.ui.binding.EventCardBinding
import calendar.agenda.planner.app.R
import com.dalvodex.card.activity.ClickHandler
import com.example.easycalendar.views.CustomRecyclerView
import com.example.easycalendar.views.CustomTextView
import java.util.HashSet

class ManageCalendarAdapter(
    val activity: DelayedActionActivity,
    val items: ArrayList<CalManageModel>,
    val typeClickListener: EventListCallback,
    val onSelectionChanged: (Any?) -> Unit,
    val createMode:Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * Numeric ids of selected event types, shared by every row and read on each bind.
     */
    val selectedIds=HashSet<Long>()
    /**
     * Preferences hold the ids as strings, so the matching below compares eventType.id.toString()
     * against them.
     */
    val selectedIdStrings=activity
        .getPreferences()
        .getSelectedCalendarEventTypeIds()

    /**
     * Runs once at construction: only ids present both in items and in the stored set are kept, so
     * stored ids of types absent from items are dropped; e.g. stored {"3","9"} with types 3 and 4
     * gives {3}.
     */
    init
    {
        items.forEach {m->
            m.eventTypes.forEach { eventType ->
                if (selectedIdStrings.contains(eventType.id.toString()))
                {
                    selectedIds.add(eventType.id!!)
                }
            }
        }
    }



    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        val view = activity.layoutInflater.inflate(R.layout.item_cal_manage, parent, false)
        // Every child view is required; the first one that is missing is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivAddCalPlus = ViewUtils.findChildViewById<AppCompatImageView>(R.id.ivAddCalPlus, view)
            ?: missingView(R.id.ivAddCalPlus)
        val ivAddHoliday = ViewUtils.findChildViewById<AppCompatImageView>(R.id.ivAddHoliday, view)
            ?: missingView(R.id.ivAddHoliday)
        val ivImage = ViewUtils.findChildViewById<AppCompatImageView>(R.id.ivImage, view)
            ?: missingView(R.id.ivImage)
        val llAddCal = ViewUtils.findChildViewById<LinearLayout>(R.id.llAddCal, view)
            ?: missingView(R.id.llAddCal)
        val llAddHoliday = ViewUtils.findChildViewById<LinearLayout>(R.id.llAddHoliday, view)
            ?: missingView(R.id.llAddHoliday)
        val llHolder = ViewUtils.findChildViewById<LinearLayout>(R.id.llHolder, view)
            ?: missingView(R.id.llHolder)
        val llMoreOption = ViewUtils.findChildViewById<LinearLayout>(R.id.llMoreOption, view)
            ?: missingView(R.id.llMoreOption)
        val rvTypes = ViewUtils.findChildViewById<CustomRecyclerView>(R.id.rvTypes, view)
            ?: missingView(R.id.rvTypes)
        val sectionTitle = ViewUtils.findChildViewById<CustomTextView>(R.id.sectionTitle, view)
            ?: missingView(R.id.sectionTitle)
        val subTitle = ViewUtils.findChildViewById<CustomTextView>(R.id.subTitle, view)
            ?: missingView(R.id.subTitle)
        val switchBtn = ViewUtils.findChildViewById<Switch>(R.id.switchBtn, view)
            ?: missingView(R.id.switchBtn)
        val tvAddCal = ViewUtils.findChildViewById<CustomTextView>(R.id.tvAddCal, view)
            ?: missingView(R.id.tvAddCal)
        val tvAddHoliday = ViewUtils.findChildViewById<CustomTextView>(R.id.tvAddHoliday, view)
            ?: missingView(R.id.tvAddHoliday)

        // The root cast requires the layout's top view to be a LinearLayout; the child views are
        // passed positionally in the constructor's order.
        val binding = EventCardBinding(
            view as LinearLayout,
            ivAddCalPlus,
            ivAddHoliday,
            ivImage,
            llAddCal,
            llAddHoliday,
            llHolder,
            llMoreOption,
            rvTypes,
            sectionTitle,
            subTitle,
            switchBtn,
            tvAddCal,
            tvAddHoliday
        )
        return CalManageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Only CalManageViewHolder is ever created here, so this cast holds; the holder exposes
        // the row's views directly.
        val viewHolder = holder as CalManageViewHolder
        val binding = viewHolder
        val data = items[position]

        // The switch is on only when every event type of the group is selected, and a group with
        // no types stays on; e.g. types {1,2} with only 1 selected give off.
        var checked=true
        data.eventTypes.forEach { et->
            if(!selectedIds.contains(et.id))
                checked=false
        }
        // Group key "0" gets the app icon unpadded; other groups get the mobile icon tinted with
        // their first event type's colour, which needs at least one event type.
        val containerId0=data.key=="0"
        if(containerId0)
        {
            binding.ivImage.setPadding(0, 0, 0, 0)
            binding.ivImage.setImageResource(R.drawable.ic_small_app_icon)
        }
        else
        {
            binding.ivImage.setImageResource(R.drawable.ic_mobile)
            // Applied as 10 px top and bottom, since setPadding takes pixels.
            val ptv=10
            binding.ivImage.setPadding(0, ptv, 0, ptv)
            ViewUtils.applyColorFilter(binding.ivImage.background, data.eventTypes[0].color)
        }
        binding.sectionTitle.text = data.sectionTitle
        binding.subTitle.text = data.subTitle
        binding.switchBtn.isChecked=checked
        binding.subTitle.setTextColor(ThemeColors.getProperTextColor(activity))
        // Half-alpha of the proper text colour, shared by the section title and both add actions.
        val semi=CursorUtils.adjustAlpha(0.5f, ThemeColors.getProperTextColor(activity))
        binding.sectionTitle.setTextColor(semi)
        binding.tvAddCal.setTextColor(semi)
        binding.tvAddHoliday.setTextColor(semi)
        binding.ivAddCalPlus.setColorFilter(semi)
        binding.ivAddHoliday.setColorFilter(semi)
        // Row 0 hides its switch and shows the section title and more options; row 1 shows the
        // section title too; later rows get 20 px top padding.
        val fourth=position==0
        ViewUtils.beVisibleIf(binding.switchBtn, !fourth)
        val first=position==1
        val second=position==0
        ViewUtils.beVisibleIf(binding.sectionTitle, first || second)
        ViewUtils.beVisibleIf(binding.llMoreOption, position == 0)
        // Padding is reset first because holders are recycled; without it a reused row 0 or 1
        // would keep the 20 px of an earlier row past 1.
        binding.llHolder.setPadding(0, 0, 0, 0)
        if (position > 1)
        {
            binding.llHolder.setPadding(0, 20, 0, 0)
        }
        // A fresh nested adapter is built on every bind for this group's types.
        binding.rvTypes.adapter = EventTypeAdapter(
            activity,
            data.eventTypes,
            typeClickListener,
            binding.rvTypes,
            onSelectionChanged,
            createMode
        )
        // ClickHandler is given mode 3, the holder's binding, this adapter and the group being
        // bound.
        binding.switchBtn.setOnClickListener(
            ClickHandler(
                viewHolder.binding,
                this,
                data,
                3
            )
        )
        // createMode swaps the label between create-new and add-calendar and hides the holiday
        // row.
        binding.tvAddCal.text=activity.resources.getString(
            if(createMode)
                R.string.create_new
                else R.string.add_calendar
            )
        ViewUtils.beVisibleIf(binding.llAddHoliday, !createMode)

        // Modes 0 and 1 tell the add-calendar and add-holiday taps apart; both listeners get only
        // this adapter, not the row or its group.
        binding.llAddCal.setOnClickListener(ClickListener(this, 0))
        binding.llAddHoliday.setOnClickListener(ClickListener(this, 1))
    }

}
