/*
 * Saves a view setting to preferences each time a toggle changes, with mode choosing the key. Mode
 * 0 sets the 24-hour format, 1 the first day of the week, 2 weekend highlighting, 3 week numbers,
 * and any other mode the grid. Each write uses apply(), so it reaches memory at once and disk in
 * the background.
 */
package app.ui

import android.widget.CompoundButton
import com.example.easycalendar.activities.EasyViewsOptionActivity
import app.calendar.actions.getPreferences
import java.util.Calendar

class ViewsOptionCheckListener(private val activity: EasyViewsOptionActivity,
                               private val mode:Int):CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(mode)
        {
            0->{
                activity.getPreferences().prefs.edit().putBoolean("use_24_hour_format", isChecked).apply()
            }

            1->{
                // Stores a Calendar day constant rather than a Boolean: checked gives
                // Calendar.SATURDAY (7), unchecked gives Calendar.SUNDAY (1).
                activity.getPreferences().prefs.edit().putInt("first_day_of_week", if (isChecked) {
                    Calendar.SATURDAY}
                else  {Calendar.SUNDAY}
                ).apply()

            }



            3->{
                activity.getPreferences().prefs.edit().putBoolean("week_numbers", isChecked).apply()
            }



                2->{
                    activity.getPreferences().prefs.edit().putBoolean("highlight_weekends",isChecked).apply()
                }

            else->{
                activity.getPreferences().prefs.edit().putBoolean("show_grid",isChecked).apply()
            }
        }
    }

}
