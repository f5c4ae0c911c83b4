/*
 * Handles button clicks in the description dialog: index 0 closes it with no result, and any other
 * index returns the trimmed description under "data".
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import com.example.easycalendar.dialogactivity.EasyEventDescriptionActivity

class EventDescriptionClickListener(val activity: EasyEventDescriptionActivity, val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (index) {
            0 -> {
                activity.finish()
            }
            else -> {
                // setResult must run before finish so the caller receives RESULT_OK with the text.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", activity.binding.descriptionField.text.toString().trim()))
                activity.finish()
            }
        }
    }
}
