/*
 * Opens a dropdown filter menu under the clicked view. menuType selects the layout: 0 inflates a
 * two-row layout, and any other value inflates a four-row date-range layout. Each row gets an
 * EventFilterClickListener built with the fragment, the option labels, the popup window and a
 * numeric code. The two branches call different EventFilterClickListener constructors, with the
 * argument order swapped between fragment and popup window. Text and card colors come from the
 * current theme.
 */
package app.calendar.ui

import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import app.calendar.viewutils.findChildView
import calendar.agenda.planner.app.R
import com.example.easycalendar.fragments.EasyMineFragment
import com.example.easycalendar.views.CustomTextView
import theme.getThemeBackgroundColor
import theme.getThemeTextColor

 class MenuClickListener(private val fragment: EasyMineFragment, private val options: Array<String>, private val menuType: Int) : View.OnClickListener {
     override fun onClick(view1: View) {
         when(menuType){
             0 -> {
                 // Inflated with no parent because the popup window hosts it. For that reason, any
                 // layout_ attributes on the root are not applied.
                 val view = fragment.layoutInflater.inflate(
                     R.layout.event_item_menu_option,
                     null,
                     false
                 )
                 // Every lookup throws a NullPointerException naming the missing resource. A
                 // layout that lacks an expected id therefore fails on the first click instead of
                 // later. In this branch viewLast30days is the llEvent row and alltasks is the
                 // tvEvent label.
                 val viewLast30days = findChildView(R.id.llEvent, view) as LinearLayout?
                     ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llEvent))
                 val viewLast30daysContainer =
                     view as CardView
                 val viewAllTask =
                     findChildView(R.id.llTask, view) as LinearLayout?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llTask))
                 val alltasks: CustomTextView =
                     findChildView(R.id.tvEvent, view) as CustomTextView?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvEvent))
                 val last30daystask: CustomTextView =
                     findChildView(R.id.tvTask, view) as CustomTextView?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTask))
                 // The popup sizes itself to the card's measured content.
                 val popupWindow = PopupWindow(
                     viewLast30daysContainer,
                     LayoutParams.WRAP_CONTENT,
                     LayoutParams.WRAP_CONTENT
                 )
                 // The llEvent row passes code 0 and the llTask row passes code 1, together with
                 // this same popup instance.
                 viewLast30days.setOnClickListener(
                     EventFilterClickListener(
                         fragment,
                         options,
                         popupWindow,
                         0
                     )
                 )
                 viewAllTask.setOnClickListener(
                     EventFilterClickListener(
                         fragment,
                         options,
                         popupWindow,
                         1
                     )
                 )
                 // Colors are set here from the theme helpers rather than taken from the layout,
                 // so the popup follows the active theme.
                 alltasks.setTextColor(fragment.requireActivity().getThemeTextColor())
                 last30daystask.setTextColor(fragment.requireActivity().getThemeTextColor())
                 viewLast30daysContainer.setCardBackgroundColor(
                     fragment.requireActivity().getThemeBackgroundColor()
                 )
                 // Outside touches and focus together let a tap elsewhere, or the back key,
                 // dismiss the popup.
                 popupWindow.isOutsideTouchable = true
                 popupWindow.isFocusable = true
                 popupWindow.elevation = 10f
                 // Anchored to the clicked view, so the menu opens just below it.
                 popupWindow.showAsDropDown(view1)
             }

             else -> {
                 // Reached for every menuType other than 0.
                 val view = fragment.layoutInflater.inflate(
                     R.layout.item_menu_last_7_days,
                     null,
                     false
                 )
                 // The four rows map to filter codes: Last30days gives 3, llAll gives 5,
                 // llLast7days gives 2 and llLast90days gives 4. Each lookup is checked the same
                 // way as in the first branch.
                 val viewLast30days = findChildView(R.id.Last30days, view) as LinearLayout?
                     ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.Last30days))
                 val viewLast30daysContainer =
                     view as CardView
                 val viewAllTask =
                     findChildView(R.id.llAll, view) as LinearLayout?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llAll))
                 val viewLast7days =
                     findChildView(R.id.llLast7days, view) as LinearLayout?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llLast7days))
                 val viewLast90days =
                     findChildView(R.id.llLast90days, view) as LinearLayout?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llLast90days))
                 val alltasks: CustomTextView =
                     findChildView(R.id.tvAll, view) as CustomTextView?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvAll))
                 val last30daystask: CustomTextView =
                     findChildView(R.id.tvLast30days, view) as CustomTextView?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLast30days))
                 val last7daysTask: CustomTextView =
                     findChildView(R.id.tvLast7days, view) as CustomTextView?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLast7days))
                 val last90daysTask: CustomTextView =
                     findChildView(R.id.tvLast90days, view) as CustomTextView?
                         ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLast90days))

                 val popupWindow = PopupWindow(
                     viewLast30daysContainer,
                     LayoutParams.WRAP_CONTENT,
                     LayoutParams.WRAP_CONTENT
                 )
                 // This constructor takes the popup window first and the fragment third, the
                 // reverse of the order used in the menuType 0 branch.
                 viewLast30days.setOnClickListener(
                     EventFilterClickListener(
                         popupWindow,
                         options,
                         fragment,
                         3
                     )
                 )
                 viewAllTask.setOnClickListener(
                     EventFilterClickListener(
                         popupWindow,
                         options,
                         fragment,
                         5
                     )
                 )
                 viewLast7days.setOnClickListener(
                     EventFilterClickListener(
                         popupWindow,
                         options,
                         fragment,
                         2
                     )
                 )
                 viewLast90days.setOnClickListener(
                     EventFilterClickListener(
                         popupWindow,
                         options,
                         fragment,
                         4
                     )
                 )
                 // All four labels get the theme text color, and the card gets the theme
                 // background.
                 last7daysTask.setTextColor(fragment.requireActivity().getThemeTextColor())
                 last30daystask.setTextColor(fragment.requireActivity().getThemeTextColor())
                 last90daysTask.setTextColor(fragment.requireActivity().getThemeTextColor())
                 alltasks.setTextColor(fragment.requireActivity().getThemeTextColor())
                 viewLast30daysContainer
                     .setCardBackgroundColor(fragment.requireActivity().getThemeBackgroundColor())
                 popupWindow.isOutsideTouchable = true
                 popupWindow.isFocusable = true
                 popupWindow.elevation = 10f
                 // Same dismissal behavior and anchoring as in the first branch.
                 popupWindow.showAsDropDown(view1)
             }
         }
    }
}
