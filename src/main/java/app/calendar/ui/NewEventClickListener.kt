/*
 * On click, opens AddEventBottomSheet preset to start at the tapped slot. The slot is the
 * fragment's start date plus dayOffset days, at the top of the given hour. The start is passed in
 * seconds, with a flag asking for an hour-long duration.
 */
package app.calendar.ui

import android.os.Bundle
import android.view.View
import app.calendar.events.AddEventBottomSheet
import app.calendar.viewutils.seconds

class NewEventClickListener(private val fragment: CalendarFragment, private val dayOffset: Int, private val hour: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Minutes, seconds and milliseconds are zeroed. For example, dayOffset 2 with hour 14
        // gives two days after startDate at 14:00:00.000.
        val startTime = fragment.startDate.plusDays(dayOffset).withTime(hour,0,0,0)
        val startTS = (startTime).seconds()
        val newFragment = AddEventBottomSheet()

        val bundle = Bundle()
        bundle.putLong("new_event_start_ts", startTS)
        bundle.putBoolean("new_event_set_hour_duration", true)
        bundle.putBoolean("isFirstTimeCalVisit", false)
        newFragment.arguments = bundle
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        newFragment.show(fragmentManager, "newEvent")
    }
}
