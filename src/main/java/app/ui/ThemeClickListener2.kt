/*
 * Theme buttons on the day-widget configure screen: kind 0 picks the black card and any other kind
 * picks the white one. Each branch sets the activity's label and text colors and calls applyColor.
 * It then replaces the preview list's adapter with a new EventListAdapter2 built over
 * createSampleEvents(), with empty lambdas for its two callbacks. The new adapter's column count
 * is updated from the text color just chosen.
 */
package app.ui

import android.view.View
import app.adapters.EventListAdapter2
import app.calendar.viewutils.ViewUtils
import app.ui.binding.WidgetDayConfigBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity

class ThemeClickListener2(
    private val activity: EasyWidgetDayConfigureActivity,
    private val binding: WidgetDayConfigBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The two branches swap labelColor and textColor between dark and white.
                activity.labelColor = activity.getColor(R.color.md_grey_black_dark)
                // Each branch shows one card and hides the other, so exactly one theme card is
                // visible after any click.
                ViewUtils.show(binding.cardThemeBlack)
                ViewUtils.hide(binding.cardThemeWhite)
                activity.textColor = activity.resources.getColor(R.color.md_grey_white)
                // textColor must be assigned before updateColumnCount reads it below.
                activity.applyColor()
                val previewEvents = activity.createSampleEvents()
                // A new adapter is built on each click, so the sample events are created again and
                // the preview is drawn with the new colors.
                binding.widgetDayList.adapter = EventListAdapter2(
                    activity,
                    previewEvents,
                    binding.widgetDayList,
                    false,
                    {},
                    {}
                ).also { adapter ->
                    adapter.updateColumnCount(activity.textColor)
                }
            }

            else -> {
                activity.labelColor = activity.getColor(R.color.md_grey_white)
                ViewUtils.show(binding.cardThemeWhite)
                ViewUtils.hide(binding.cardThemeBlack)
                activity.textColor = activity.resources.getColor(R.color.md_grey_black_dark)
                activity.applyColor()
                val previewEvents = activity.createSampleEvents()
                binding.widgetDayList.adapter = EventListAdapter2(
                    activity,
                    previewEvents,
                    binding.widgetDayList,
                    false,
                    {},
                    {}
                ).also { adapter ->
                    adapter.updateColumnCount(activity.textColor)
                }
            }
        }
    }
}
