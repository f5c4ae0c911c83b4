package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.views.CustomTextView

fun EasyAddHolidayActivity.showHolidayDialog() {
    progressDialog = Dialog(this)
    with(MultiLayoutBinding.inflateImportHoliday(layoutInflater)){
        countryLabel = trailingView as CustomTextView
        progressDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(relativeRoot)
            setCancelable(false)
        }
    }

    ViewUtils.show(binding.rvSelectCountry)
    ViewUtils.applyColorFilter(binding.addButton.background, ThemeColors.getTextColor(this))
    ThemeColors.bindSearchInput(binding.searchCountryDialog, CoroutineRunnable(4, binding, this))
    binding.cancelButton.setOnClickListener(EasyMainActivityLambda(binding, 3))
    binding.addButton.setOnClickListener(EasyMainActivityLambda(this, 4))
}
