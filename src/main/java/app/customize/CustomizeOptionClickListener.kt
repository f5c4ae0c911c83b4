/*
 * Handles clicks on the caller-card customize screen, with one listener per option code fixed at
 * construction. Codes 1, 3, 6, 8, 10 and 12 forward the click to an option row through
 * performClick. Codes 2, 5, 7, 9, 11 and all others select a style: they move the checked state to
 * a new radio button, store a style number in llPreview's tag and show a preview page. Code 4
 * saves that tag and the matching label, then closes, while code 0 only closes.
 */
package app.customize

import app.calendar.actions.getPreferences
import android.view.View
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.example.easycalendar.callSDK.CallerCustomizeActivity

class CustomizeOptionClickListener(val activity: CallerCustomizeActivity, val option: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when (option) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.requireBinding().llOptRandom.performClick()
            }
            2 -> {
                // Uncheck the previous button before replacing it so only one stays checked; if
                // none was checked yet, the ?. call skips this.
                activity.checkedButton?.isChecked = false
                activity.checkedButton = activity.requireBinding().rbRandom
                activity.checkedButton?.isChecked = true
                // The tag carries the style number that code 4 later saves: 6 random, 1 countdown,
                // 2 upcoming event, 3 holiday, 4 task, 5 memo.
                activity.requireBinding().llPreview.tag = 6
                // Only the default style sets the previews taking turns; a numbered style stops them.
                PreviewSwitcher.resetAutoFlip(activity.getPreviewSwitcher())
                // Random shares preview page 0 with countdown; the other styles map to pages 1 to
                // 4 in style order.
                activity.getPreviewSwitcher().showPreview(0)
            }
            3 -> {
                activity.requireBinding().llOptCountDown.performClick()
            }
            4 -> {
                // The tag is cast to Int, so a style branch must have set it before saving, or
                // this throws.
                getPreferences(activity).prefs.edit().putInt("callerCardOptionType", activity.requireBinding().llPreview.tag as Int).apply()
                getCallerCadBaseConfig(activity).customizeSettingDefaultText =
                    when (getPreferences(activity).prefs.getInt("callerCardOptionType", 6)) {
                        1 -> activity.requireBinding().rbCountdown.text.toString()
                        2 -> activity.requireBinding().rbUpComingEvent.text.toString()
                        3 -> activity.requireBinding().rbTodayHoliday.text.toString()
                        4 -> activity.requireBinding().rbTodayTask.text.toString()
                        5 -> activity.requireBinding().rbMemo.text.toString()
                        else -> activity.requireBinding().rbRandom.text.toString()
                    }
                activity.finish()
            }
            5 -> {
                activity.checkedButton?.isChecked = false
                activity.checkedButton = activity.requireBinding().rbCountdown
                activity.checkedButton?.isChecked = true
                activity.requireBinding().llPreview.tag = 1
                activity.getPreviewSwitcher().restartAutoFlip()
                activity.getPreviewSwitcher().showPreview(0)
            }
            6 -> {
                activity.requireBinding().llOptEvent.performClick()
            }
            7 -> {
                activity.checkedButton?.isChecked = false
                activity.checkedButton = activity.requireBinding().rbUpComingEvent
                activity.checkedButton?.isChecked = true
                activity.requireBinding().llPreview.tag = 2
                activity.getPreviewSwitcher().restartAutoFlip()
                activity.getPreviewSwitcher().showPreview(1)
            }
            8 -> {
                activity.requireBinding().llOptHoliday.performClick()
            }
            9 -> {
                activity.checkedButton?.isChecked = false
                activity.checkedButton = activity.requireBinding().rbTodayHoliday
                activity.checkedButton?.isChecked = true
                activity.requireBinding().llPreview.tag = 3
                activity.getPreviewSwitcher().restartAutoFlip()
                activity.getPreviewSwitcher().showPreview(2)
            }
            10 -> {
                activity.requireBinding().llOptTask.performClick()
            }
            11 -> {
                activity.checkedButton?.isChecked = false
                activity.checkedButton = activity.requireBinding().rbTodayTask
                activity.checkedButton?.isChecked = true
                activity.requireBinding().llPreview.tag = 4
                activity.getPreviewSwitcher().restartAutoFlip()
                activity.getPreviewSwitcher().showPreview(3)
            }
            12 -> {
                activity.requireBinding().llOptMemo.performClick()
            }
            else -> {
                // Any code not matched above, including values above 12 and negatives, selects the
                // memo style.
                activity.checkedButton?.isChecked = false
                activity.checkedButton = activity.requireBinding().rbMemo
                activity.checkedButton?.isChecked = true
                activity.requireBinding().llPreview.tag = 5
                activity.getPreviewSwitcher().restartAutoFlip()
                activity.getPreviewSwitcher().showPreview(4)
            }
        }
    }
}
