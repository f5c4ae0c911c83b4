/*
 * Routes a navigation button click: action 0 pages back and 1 pages forward through the owner's
 * navigator, doing nothing if it is null. Any other value opens the date picker of the activity's
 * top fragment.
 */
package app.calendar.ui

import android.view.View
import app.task.DayFragment
import com.example.easycalendar.activities.EasyMainActivity

class NavigationClickListener(private val owner: DayFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                owner.navigator?.previousPage()
            }

            1 -> {
                owner.navigator?.nextPage()
            }

            else -> {
                with(owner.activity as EasyMainActivity) {
                    (fragmentStack.last() as BaseFragment).showDatePicker()
                }
            }
        }
    }
}
