package app.dialog

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import com.example.easycalendar.dialogactivity.EasyEventSuggestionAIActivity
import app.calendar.viewutils.ViewUtils

class SuggestionClickListener(val activity: EasyEventSuggestionAIActivity, val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (index) {
            // Index 0 keeps the dialog open and shows the loader for 3000 ms.
            0 -> {
                ViewUtils.hideView(activity.binding.rvSuggestionList)
                ViewUtils.showView(activity.binding.lavLoader)

                // After the delay, swap the loader back for the suggestion list
                Handler().postDelayed({
                    ViewUtils.hideView(activity.binding.lavLoader)
                    ViewUtils.showView(activity.binding.rvSuggestionList)
                }, 3000L)
            }
            // Indexes 1 and 2 both close without setting a result.
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.finish()
            }
            else -> {
                // Any other index returns the trimmed text under "data", the key its readers read.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", activity.binding.descriptionField.text.toString().trim()))
                activity.finish()
            }
        }
    }
}
