/*
 * Time-picker listener that writes the picked hour and minute into a shared Calendar. It shows the
 * time, formatted by DateFormatter, in the binding's second text view, then publishes the
 * calendar's epoch millis through selectedTime.
 */
package app.calendar.actions

import app.calendar.helpers.DateFormatter
import android.app.Activity
import android.app.TimePickerDialog
import android.widget.TimePicker
import com.example.easycalendar.views.CustomTextView
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import app.ui.binding.MemoMenuBinding

class AllDayTimeSetListener(private val activity: Activity,
                            private val selectedCal: Ref.ObjectRef<*>,
                            private val layout: MemoMenuBinding,
                            private val selectedTime: Ref.LongRef) : TimePickerDialog.OnTimeSetListener {
    /**
     * Calendar.HOUR_OF_DAY is set from the picked hour of day, in 12- and 24-hour mode alike.
     * Seconds and milliseconds of the calendar are not reset.
     */
    override fun onTimeSet(dialog: TimePicker, hourOfDay: Int, minute: Int) {
        (selectedCal.element as Calendar).set(Calendar.HOUR_OF_DAY, hourOfDay)
        (selectedCal.element as Calendar).set(Calendar.MINUTE, minute)
        // The display value starts from the current date, not from selectedCal. Its date is
        // therefore today whatever day the calendar holds; only the hour and minute come from the
        // picker.
        val time =
            DateTime()
                .withHourOfDay(hourOfDay)
                .withMinuteOfHour(minute).toDateTime()
        val formattedTime = DateFormatter.formatTime(activity, time)
        (layout.textSecond as CustomTextView).text = formattedTime
        // This is read after both set calls, so the stored millis combine the new hour and minute
        // with the calendar's own date and untouched seconds.
        selectedTime.element = (selectedCal.element as Calendar).timeInMillis
    }
}
