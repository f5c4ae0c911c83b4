/*
 * Handles a click on a manage-calendar adapter row, choosing its action by mValue. When mValue is
 * 0, it opens the event-type dialog on whichever of the two manage activities hosts the adapter.
 * Any other value does something only when the host is EasyCalendarManageActivity: it logs a
 * holiday click and then opens EasyAddHolidayActivity.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.calendar.actions.getAgendaHelper
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyTaskManageActivity

class ClickListener(
    val mAdapter: ManageCalendarAdapter,
    val mValue: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (mValue == 0) {
            // If the host is neither activity type, the click does nothing.
            if (mAdapter.activity is EasyCalendarManageActivity) {
                (mAdapter.activity as EasyCalendarManageActivity).showEventTypeDialog(null)
            } else if (mAdapter.activity is EasyTaskManageActivity) {
                (mAdapter.activity as EasyTaskManageActivity).openEventTypeDialog(null)
            }
        } else {
            if (mAdapter.activity is EasyCalendarManageActivity) {
                getAgendaHelper(mAdapter.activity as EasyCalendarManageActivity)
                    .logEvent("app_holiday_clicked", "EasyCalendarManageActivity")
                // The intent is started through the host's activityLauncher, so any result from
                // the holiday screen is handled there.
                val addHolidays =
                    Intent(mAdapter.activity as EasyCalendarManageActivity, EasyAddHolidayActivity::class.java)
                (mAdapter.activity as EasyCalendarManageActivity)
                    .activityLauncher.launch(addHolidays)
            }
        }
    }
}
