/*
 * Delivers a chosen suggestion to the caller by filling the description field and finishing with
 * RESULT_OK.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import com.example.easycalendar.dialogactivity.EasyEventSuggestionAIActivity

class SuggestionResultSender(val activity: EasyEventSuggestionAIActivity) {

    fun deliverSuggestion(
        h5Text:String
    ) {
        activity.binding.descriptionField.setText(h5Text)
        // The returned text is read back from the field, so it arrives trimmed.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", activity.binding.descriptionField.text.toString().trim()))
        activity.finish()
    }
}
