/*
 * Handles the two entries of a calendar-management popup. Mode 0 opens the event type dialog, and
 * any other mode logs a holiday click and launches the holiday screen. Both dismiss the popup
 * first, so it does not stay over what opens next.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import app.calendar.actions.getEventLogger
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyCalendarManageActivity

class CalendarManageClickListener(
    val popupWindow: PopupWindow,
    val activity: EasyCalendarManageActivity,
    val mode:Int,

) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(mode) {

            0 -> {
                popupWindow.dismiss()
                activity.showEventTypeDialog(null)
            }

            else -> {

                popupWindow.dismiss()
                getEventLogger(activity).logEvent("app_holiday_clicked", "EasyCalendarManageActivity")
                val intent = Intent(activity, EasyAddHolidayActivity::class.java)
                activity. activityLauncher.launch(intent)
            }

        }
    }
}
