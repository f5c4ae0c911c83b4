package app.ui

import android.view.View
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity

/**
 * Click listener for EasyWidgetListConfigureActivity; both actions save the configuration.
 */
class WidgetConfigClickListener(
    val activity: EasyWidgetListConfigureActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both actions call saveWidget, so the action value does not change behaviour.
        when (action) {
            0 -> {
                activity.saveWidget()
            }
            else -> {
                activity.saveWidget()
            }
        }
    }
}
