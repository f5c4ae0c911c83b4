/*
 * Builds per-day color lists for the year view. The data is kept in a sparse array keyed by month,
 * with each month holding a list indexed by day of month. Colors are recorded only for events that
 * fall in the configured year.
 */
package app.widget

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.example.easycalendar.models.DayYearly
import com.example.easycalendar.models.Event
import java.util.ArrayList
import org.joda.time.DateTime

class YearlyDayColorizer(val callback: Fragment, val context: Context?, val year: Int) {
    fun addEventColorToDays(eventDayColors: SparseArray<ArrayList<DayYearly>>, day: DateTime, event: Event) {
        // Joda months run 1 to 12 and days 1 to 31, and these are used directly as keys and
        // indices.
        val monthIndex = day.monthOfYear
        val dayIndex = day.dayOfMonth
        if (eventDayColors.get(monthIndex) == null) {
            eventDayColors.put(monthIndex, ArrayList<DayYearly>())
            // 32 slots so that entries can be indexed directly by day of month
            var i = 1
            // Adds indices 0 through 31. Slot 0 is unused, so day 31 fits.
            while (i < 33) {
                eventDayColors.get(monthIndex).add(DayYearly())
                i = i + 1
            }
        }
        // The month's slots are created even when the day belongs to another year, but no color is
        // added for it.
        if (day.year == year) {
            eventDayColors.get(monthIndex).get(dayIndex).addColor(event.color)
        }
    }
}
