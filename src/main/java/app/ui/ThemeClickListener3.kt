/*
 * Handles the theme cards of the widget list configuration screen: kind 0 switches the preview to
 * dark, and any other kind switches it to light. Each branch sets the activity's base and text
 * colours and shows the chosen card while hiding the other. It then refreshes the preview colours
 * and attaches a new sample-event adapter.
 */
package app.ui

import android.view.View
import app.adapters.EventListAdapter2
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyWidgetListConfigureActivity
import databinding.WidgetConfigureBinding

class ThemeClickListener3(
    val activity: EasyWidgetListConfigureActivity,
    val binding: WidgetConfigureBinding,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = this.binding
        val activity = this.activity
        when (kind) {
            0 -> {
                // switch the widget preview to the black theme
                activity.apply {
                    baseColor = getColor(R.color.md_grey_black_dark)
                    binding.cardThemeBlack.show()
                    binding.cardThemeWhite.hide()

                    // textColor must be assigned before the update calls and the adapter below,
                    // which receives this value through updateColumnCount.
                    textColor = resources.getColor(R.color.md_grey_white)

                    updateBackgroundColor()
                    updateTextColors()

                    createSampleEvents().let { me ->
                        EventListAdapter2(this@apply, me, binding.widgetEventList, true, {}, {}).apply {
                            this.updateColumnCount(textColor)
                            binding.widgetEventList.setAdapter(this)
                        }
                    }
                }
            }

            else -> {
                // switch the widget preview to the white theme
                activity.apply {
                    baseColor = getColor(R.color.md_grey_white)
                    binding.cardThemeWhite.show()
                    binding.cardThemeBlack.hide()

                    // Mirror of the dark branch with the colours swapped: dark text over the white
                    // base.
                    textColor = resources.getColor(R.color.md_grey_black_dark)

                    updateBackgroundColor()
                    updateTextColors()

                    createSampleEvents().let { me ->
                        EventListAdapter2(this@apply, me, binding.widgetEventList, true, {}, {}).apply {
                            this.updateColumnCount(textColor)
                            binding.widgetEventList.setAdapter(this)
                        }
                    }
                }
            }
        }
    }
}
