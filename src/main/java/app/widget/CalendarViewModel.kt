package app.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.calendar.api.CalendarRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarViewModel : ViewModel() {
    val networkClient: CalendarRepository = CalendarRepository()
    val futureDateLiveData = MutableLiveData<CharSequence>()
    val pastDateLiveData = MutableLiveData<CharSequence>()
    companion object {
        // Locale.US keeps the month name in English, such as "March", whatever the device locale.
        // It is empty on failure.
        fun getCurrentMonthName(): String = try {
            SimpleDateFormat("MMMM", Locale.US).format(Calendar.getInstance().time)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        fun getFutureDate(): String = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(
                Calendar.getInstance().apply {
                    // Exactly 12 months after now, with the same day and time.
                    add(Calendar.MONTH, 12)
                }.time
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        fun getPastDate(): String = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(
                Calendar.getInstance().apply {
                    // Moves back 12 months, then snaps to day 1 and keeps the time of day. For
                    // example, 15 May gives 1 May of the previous year.
                    add(Calendar.MONTH, -12)
                    set(Calendar.DAY_OF_MONTH, 1)
                }.time
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
