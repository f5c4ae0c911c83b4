/*
 * Binds one row per country key, showing a flag image loaded from the app's assets, the country
 * name, and a radio button that is checked when the name equals the holiday activity's
 * searchQuery. That activity field is the one shared selection. selectCountry overwrites it and
 * asks the list to rebind the old and new rows, and onBindViewHolder reads it to set each radio's
 * checked state. Clicks on the row and on the radio both go to KeyClickListener objects that carry
 * the country name, the position and a flag of 0 or 1.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.isRtlLanguage
import app.calendar.viewutils.findChildView
import app.calendar.actions.hideKeyboard
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.views.CustomCompatRadioButton
import com.example.easycalendar.views.CustomTextView
import app.ui.binding.EventItemBinding2
import java.io.IOException
import java.util.LinkedHashMap
import theme.ThemeColors

class CountryListAdapter(
    val holidayActivity: EasyAddHolidayActivity,
    countriesMap: LinkedHashMap<String, *>,

    ) : RecyclerView.Adapter<ListItemHolder>() {

    /**
     * Copy of the map's keys in insertion order. Positions in this list are the adapter positions,
     * and the map's values are never read.
     */
    var countryNames: List<String> = emptyList()

    init {
        val keysList = countriesMap.keys
        countryNames = ArrayList(keysList)
    }

    /**
     * Example: with "India" selected at position 3, selecting position 7 stores the new name and
     * rebinds rows 3 and 7, so row 3's radio turns off. When the earlier name is not in the list,
     * indexOf gives -1 and only row i is refreshed.
     */
    fun selectCountry(i: Int, countryName:String) {
        val activity = holidayActivity
        val prevCountryName = activity.searchQuery
        val prevPosition = countryNames.indexOf(prevCountryName)
        activity.searchQuery = countryName
        if (prevPosition != -1) {
            notifyItemChanged(prevPosition)
        }
        notifyItemChanged(i)
    }

    override fun getItemCount(): Int {
        return countryNames.size
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        val countryName = countryNames[position]
        val activity = holidayActivity
        val binding = holder.binding.apply {
            try {
                // The asset name is the country name plus ".png". If it can't be opened, the
                // exception is only printed and the image view keeps whatever it showed before.
                val inputStream = activity.assets.open("countries_flag/$countryName.png")
                val bitmap = BitmapFactory.decodeStream(inputStream)
                (colorBar as AppCompatImageView).setImageBitmap(bitmap)
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            (timeText as CustomCompatRadioButton).buttonTintList = ColorStateList.valueOf(ThemeColors.getName(activity))
            activity.hideKeyboard()
            (titleText as CustomTextView).apply {
                text =countryName
                setTextColor(ThemeColors.getName(activity))
            }
            (timeText as CustomCompatRadioButton).apply {
                // Rebinding after selectCountry re-evaluates this comparison, which moves the
                // checked state from one row to another.
                isChecked = activity.searchQuery == countryName
                setOnClickListener(KeyClickListener(this@CountryListAdapter, countryName, position, 0))
            }
        }
        holder.itemView.setOnClickListener(KeyClickListener(this@CountryListAdapter, countryName, position, 1))
        // Both branches align the text to the view start; only the gravity differs, END for
        // right-to-left languages and START otherwise.
        if (activity.isRtlLanguage()) {
            (binding.titleText as CustomTextView).apply {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.END
            }
        } else {
            (binding.titleText as CustomTextView).apply {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.START
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.country_item, parent, false)
        val viewId = R.id.ivFlag
        // onBindViewHolder casts the binding's colorBar, timeText and titleText to these three
        // view types, so the layout must contain ivFlag, radio and tvLanguage. A missing ID fails
        // here with a NullPointerException that names the resource.
        val binding = EventItemBinding2(inflate as LinearLayout,
            (findChildView<AppCompatImageView>(viewId, inflate) ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(viewId)}")),
            (inflate as LinearLayout),
            (findChildView<CustomCompatRadioButton>(R.id.radio, inflate) ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.radio)}")),
            (findChildView<CustomTextView>(R.id.tvLanguage, inflate) ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tvLanguage)}")),
            0
        )
        return ListItemHolder(binding)
    }
}
