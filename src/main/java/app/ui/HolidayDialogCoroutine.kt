/*
 * Prepares the holiday-import screen: it builds a borderless, non-cancelable dialog from an
 * inflated layout and keeps its trailing view as progressText. It then shows the country list,
 * tints the add button, and wires search filtering and the close and add click handlers.
 */
package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.views.CustomTextView
import app.calendar.viewutils.ViewUtils
import app.ui.binding.MultiLayoutBinding
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import theme.ThemeColors
import java.util.LinkedHashMap

fun EasyAddHolidayActivity.showHolidayDialog() {
    progressDialog = Dialog(this)
    with(MultiLayoutBinding.inflateImportHoliday(layoutInflater)){
        progressText = trailingView as CustomTextView
        progressDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(root)
            // Back presses and outside taps cannot dismiss the dialog.
            setCancelable(false)
        }
    }

    ViewUtils.show(binding.rvSelectCountry)
    ViewUtils.applyColorFilter(binding.addButton.background, ThemeColors.getTextColor(this))
    // Each query rebuilds the adapter from keys that contain the query, ignoring case, so "IN"
    // matches a key "India". The LinkedHashMap keeps matches in the source map's order.
    ThemeColors.bindSearchInput(binding.searchInput) { q -> binding.rvSelectCountry.adapter = CountryListAdapter(this, LinkedHashMap(countries.filterKeys { it.contains(q, true) })) }
    binding.closeSearch.setOnClickListener(ViewClickDispatcher(binding, 3))
    binding.addButton.setOnClickListener(ViewClickDispatcher(this, 4))
}
