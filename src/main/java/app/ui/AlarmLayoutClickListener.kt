/*
 * Handles a tap on one of six alarm layout choices. The mode given at construction picks the
 * layout, which is stored in the shared holder, saved to preferences and shown through the button
 * labels. The holder is a Ref.ObjectRef, so the code that created the listener sees the new choice
 * without any callback. Each branch relabels all six buttons, so after any click exactly one
 * button reads "in use", whatever the earlier state.
 */
package app.ui

import android.view.View
import app.calendar.actions.getPreferences
import app.ui.binding.AlarmLayoutViews
import app.widget.AlarmLayouts.alarmLayouts
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyAlarmLayoutActivity
import kotlin.jvm.internal.Ref

/**
 * One instance is built per button, each with its own mode. All instances for a screen share the
 * same selectedLayout holder and the same views.
 */
class AlarmLayoutClickListener(

    val selectedLayout: Ref.ObjectRef<String>,
    val activity: EasyAlarmLayoutActivity,
    val views: AlarmLayoutViews,
    val mode: Int,

) : View.OnClickListener {


    /**
     * The view argument is ignored; the result depends only on mode.
     */
    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                // The holder is set before saving, so the stored preference and the in-memory
                // choice hold the same string.
                selectedLayout.element = alarmLayouts[0]
                getPreferences(activity).setAlarmLayout(selectedLayout.element)
                // Resetting every label, not just the new one, clears the "in use" mark left on
                // whichever button was chosen before.
                views.button1.text = activity.getString(R.string.in_use)
                views.button2.text = activity.getString(R.string.use_it)
                views.button3.text = activity.getString(R.string.use_it)
                views.button4.text = activity.getString(R.string.use_it)
                views.button5.text = activity.getString(R.string.use_it)
                views.button6.text = activity.getString(R.string.use_it)
            }

            1 -> {
                selectedLayout.element = alarmLayouts[1]
                getPreferences(activity).setAlarmLayout(selectedLayout.element)
                views.button1.text = activity.getString(R.string.use_it)
                views.button2.text = activity.getString(R.string.in_use)
                views.button3.text = activity.getString(R.string.use_it)
                views.button4.text = activity.getString(R.string.use_it)
                views.button5.text = activity.getString(R.string.use_it)
                views.button6.text = activity.getString(R.string.use_it)
            }

            2 -> {
                selectedLayout.element = alarmLayouts[2]
                getPreferences(activity).setAlarmLayout(selectedLayout.element)
                views.button1.text = activity.getString(R.string.use_it)
                views.button2.text = activity.getString(R.string.use_it)
                views.button3.text = activity.getString(R.string.in_use)
                views.button4.text = activity.getString(R.string.use_it)
                views.button5.text = activity.getString(R.string.use_it)
                views.button6.text = activity.getString(R.string.use_it)
            }

            3 -> {
                selectedLayout.element = alarmLayouts[3]
                getPreferences(activity).setAlarmLayout(selectedLayout.element)
                views.button1.text = activity.getString(R.string.use_it)
                views.button2.text = activity.getString(R.string.use_it)
                views.button3.text = activity.getString(R.string.use_it)
                views.button4.text = activity.getString(R.string.in_use)
                views.button5.text = activity.getString(R.string.use_it)
                views.button6.text = activity.getString(R.string.use_it)
            }

            4 -> {
                selectedLayout.element = alarmLayouts[4]
                getPreferences(activity).setAlarmLayout(selectedLayout.element)
                views.button1.text = activity.getString(R.string.use_it)
                views.button2.text = activity.getString(R.string.use_it)
                views.button3.text = activity.getString(R.string.use_it)
                views.button4.text = activity.getString(R.string.use_it)
                views.button5.text = activity.getString(R.string.in_use)
                views.button6.text = activity.getString(R.string.use_it)
            }

            else -> {
                // Reached by any mode outside 0 to 4, such as 5 or -1, so every such value selects
                // index 5 and marks button6.
                selectedLayout.element = alarmLayouts[5]
                getPreferences(activity).setAlarmLayout(selectedLayout.element)
                views.button1.text = activity.getString(R.string.use_it)
                views.button2.text = activity.getString(R.string.use_it)
                views.button3.text = activity.getString(R.string.use_it)
                views.button4.text = activity.getString(R.string.use_it)
                views.button5.text = activity.getString(R.string.use_it)
                views.button6.text = activity.getString(R.string.in_use)
            }
        }
    }
}
