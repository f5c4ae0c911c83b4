package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasySettingsActivity
import com.example.easycalendar.activities.EasyThemeActivity
import com.example.easycalendar.dialogactivity.EasyEventDescriptionActivity

/** Activity-result callbacks of the settings and AI description screens; kind picks the owner. */
class PremiumStatus(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Holidays added: the calendar list is loaded again.
            5 -> if (result.resultCode == Activity.RESULT_OK) CalendarGroupLambda(owner as EasyCalendarManageActivity, 2).invoke(null)
            // The theme screen changed the theme: the settings screen is redrawn in it.
            6 -> if (result.resultCode == Activity.RESULT_OK) (owner as EasySettingsActivity).recreate()
            8 -> if (result.resultCode == Activity.RESULT_OK) result.data?.let { (owner as EasyThemeActivity).onThemePicked(it) }
            // The AI screen's pick replaces the description shown.
            12 -> if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra("data")?.let { (owner as EasyEventDescriptionActivity).binding.tvDescription.text = it }
        }
    }
}
