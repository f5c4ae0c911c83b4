/*
 * Handles a tap on one option of a filter popup in EasyMineFragment, and the mode passed to the
 * constructor names the option. Modes 0 and 1 set the category to events and calendars or to
 * tasks. Modes 2 to 4, and any other value, set the interval. Each branch writes a label and a
 * numeric tag to the fragment's binding, reloads through loadEventData, and dismisses the popup.
 */
package app.calendar.ui

import android.view.View
import android.widget.PopupWindow
import calendar.agenda.planner.app.R
import com.example.easycalendar.fragments.EasyMineFragment

class EventFilterClickListener(
    private val popupWindow: PopupWindow,
    private val options: Array<out String>,
    private val fragment: EasyMineFragment,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Takes the fragment first and forwards to the primary constructor in its own parameter order.
     */
    constructor(
        fragment: EasyMineFragment,
        options: Array<out String>,
        popupWindow: PopupWindow,
        mode: Int
    ) : this(popupWindow, options, fragment, mode)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.firstLoad = true
                fragment.binding.txtCategory.text = options[0].toString()
                // The category is kept as a number in the tag, 0 here and 1 for tasks, next to the
                // visible label.
                fragment.binding.txtCategory.tag = 0
                fragment.binding.txtCategoryTitle.text = fragment.getString(R.string.events_amp_calendars)
                fragment.loadEventData()
                popupWindow.dismiss()
            }

            1 -> {
                fragment.firstLoad = false
                fragment.binding.txtCategory.text = options[1].toString()
                fragment.binding.txtCategory.tag = 1
                fragment.binding.txtCategoryTitle.text = fragment.getString(R.string.tasks)
                fragment.loadEventData()
                popupWindow.dismiss()
            }

            2 -> {

                popupWindow.dismiss()
                fragment.binding.txtInterval.text = options[0].toString()
                // Interval tags are 7, 30 and 90 for options 0 to 2. The else branch reads
                // options[3] with tag 0, so interval popups need at least four options.
                fragment.binding.txtInterval.tag = 7
                fragment.loadEventData()
            }

            3 -> {

                popupWindow.dismiss()
                fragment.binding.txtInterval.text = options[1].toString()
                fragment.binding.txtInterval.tag = 30
                fragment.loadEventData()
            }

            4 -> {

                popupWindow.dismiss()
                fragment.binding.txtInterval.text = options[2].toString()
                fragment.binding.txtInterval.tag = 90
                fragment.loadEventData()
            }

            else -> {

                popupWindow.dismiss()
                fragment.binding.txtInterval.text = options[3].toString()
                fragment.binding.txtInterval.tag = 0
                fragment.loadEventData()
            }
        }
    }
}
