/*
 * Handles taps on the rows of the toolbar dropdown menu. Every branch dismisses the popup first,
 * then actionId picks the action: 1 opens the toolbar search, 0 refreshes the current fragment,
 * and anything else opens settings.
 */
package app.calendar.listeners

import android.view.View
import android.widget.PopupWindow

import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.views.CustomToolbarView

class PopupMenuClickListener(
    private val popupWindow: PopupWindow,
     private val view: CustomToolbarView,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (actionId) {
            1 -> {
                popupWindow.dismiss()
                view.openSearch()
            }

            0 -> {
                popupWindow.dismiss()
                // The as? cast yields null when the view's context is not EasyMainActivity, so
                // only the dismissal happens.
                val act = view.context as? EasyMainActivity
                act?.refreshCurrentFragment()
            }

            else -> {
                // Reached by every id other than 0 and 1, including the 2 used for the settings
                // row.
                popupWindow.dismiss()
                val act = view.context as? EasyMainActivity
                act?.openSettings()
            }
        }
    }

}
