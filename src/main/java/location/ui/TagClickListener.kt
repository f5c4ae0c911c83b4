/*
 * Toggles the address tags in the bottom sheet, using activity.selectedTag as the shared record of
 * which tag is on: -1 for none, 0 to 3 for the presets and 4 for the custom tag. When a tag is
 * selected, the record is written before selectTag runs, so that call already sees the new value.
 * Every branch dereferences tag views held by the activity, so those views must be stored when the
 * sheet is built, before any click arrives.
 */
package location.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.HorizontalScrollView

import androidx.core.content.ContextCompat

import calendar.agenda.planner.app.R

import com.example.easycalendar.location.LocationActivity

// type 0-3 picks a preset tag, 4 toggles the custom "other" tag
class TagClickListener(
    private val scrollView: HorizontalScrollView?,
    private val activity: LocationActivity,
    private val type: Int
): View.OnClickListener {

    /**
     * Supplies type 4 for the custom tag, so callers pass only the activity and the scroll view.
     */
    constructor(activity: LocationActivity, scrollView: HorizontalScrollView?) : this(scrollView, activity, 4)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Each preset click scrolls the row to its left edge, whether the click selects
                // the tag or clears it.
                scrollView!!.fullScroll(View.FOCUS_LEFT)
                // Tapping the tag that is already selected greys its tint and clears selectedTag
                // (-1, no tag). Tapping another tag hands off to selectTag.
                if (activity.selectedTag == 0) {
                    val color = ColorStateList.valueOf(
                        ContextCompat.getColor(activity, R.color.gray_2)
                    )
                    // Only this tag's tint is reset here, and selectTag is not called, so the
                    // other views keep their current state.
                    activity.homeTag!!.backgroundTintList = color
                    // Because the record becomes -1, the next click on this tag takes the select
                    // path again.
                    activity.selectedTag = -1
                } else {
                    activity.selectedTag = 0
                    activity.selectTag(0)

                }
            }
            // Types 1 to 3 repeat type 0 for the work, office and hotel tags; they differ only in
            // the view and the number stored.
            1 -> {
                scrollView!!.fullScroll(View.FOCUS_LEFT)
                if (activity.selectedTag == 1) {
                    val color = ColorStateList.valueOf(
                        ContextCompat.getColor(activity, R.color.gray_2)
                    )
                    activity.workTag!!.backgroundTintList = color
                    activity.selectedTag = -1
                } else {
                    activity.selectedTag = 1
                    activity.selectTag(1)
                }
            }
            2 -> {
                scrollView!!.fullScroll(View.FOCUS_LEFT)
                if (activity.selectedTag == 2) {
                    val color = ColorStateList.valueOf(
                        ContextCompat.getColor(activity, R.color.gray_2)
                    )
                    activity.officeTag!!.backgroundTintList = color
                    activity.selectedTag = -1
                } else {
                    activity.selectedTag = 2
                    activity.selectTag(2)
                }
            }
            3 -> {
                scrollView!!.fullScroll(View.FOCUS_LEFT)
                if (activity.selectedTag == 3) {
                    val color = ColorStateList.valueOf(
                        ContextCompat.getColor(activity, R.color.gray_2)
                    )
                    activity.hotelTag!!.backgroundTintList = color
                    activity.selectedTag = -1
                } else {
                    activity.selectedTag = 3
                    activity.selectTag(3)
                }
            }
            else -> {
                // When "other" is already selected, the four presets come back, the field is
                // hidden and selectedTag is cleared.
                if (activity.selectedTag == 4) {
                    // Each branch changes the visibility of all five views together. As a result,
                    // this listener never shows the presets and the other field at the same time.
                    scrollView!!.fullScroll(View.FOCUS_LEFT)
                    activity.addOtherField!!.visibility = View.GONE
                    val color = ColorStateList.valueOf(
                        ContextCompat.getColor(activity, R.color.gray_2)
                    )
                    activity.otherTag!!.backgroundTintList = color
                    activity.homeTag!!.visibility = View.VISIBLE
                    activity.workTag!!.visibility = View.VISIBLE
                    activity.officeTag!!.visibility = View.VISIBLE
                    activity.hotelTag!!.visibility = View.VISIBLE
                    activity.selectedTag = -1
                } else {
                    // Selecting "other" hides the presets, shows the field for its name and scrolls
                    // right so the custom tag stays in view.
                    scrollView!!.fullScroll(View.FOCUS_RIGHT)
                    activity.addOtherField!!.visibility = View.VISIBLE
                    activity.homeTag!!.visibility = View.GONE
                    activity.workTag!!.visibility = View.GONE
                    activity.officeTag!!.visibility = View.GONE
                    activity.hotelTag!!.visibility = View.GONE
                    activity.selectedTag = 4
                    activity.selectTag(4)
                }
            }
        }

    }

}
