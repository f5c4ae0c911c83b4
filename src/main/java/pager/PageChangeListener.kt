package pager

import androidx.viewpager2.widget.ViewPager2
import app.adapters.ThemeColorAdapter
import app.adapters.ThemeSelectionModel
import app.calendar.viewutils.tint
import com.example.easycalendar.activities.EasyThemePreviewActivity
import com.example.easycalendar.activities.EasyThemeSelectionActivity

/** Theme pagers: the page shown becomes the selection (preview) or tints the Next button (onboarding). */
class PageChangeListener(
    private val kind: Int,
    private val themes: List<ThemeSelectionModel>?,
    private val activity: Any
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (activity is EasyThemePreviewActivity) {
            val adapter = activity.binding.themeList.adapter as? ThemeColorAdapter ?: return
            activity.selectionPosition = position
            activity.selection = adapter.themeNames[position]
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
            activity.binding.themeList.scrollToPosition(position)
            activity.applyThemeColor()
        } else if (activity is EasyThemeSelectionActivity) {
            themes?.getOrNull(position)?.let { activity.binding.btnNext.background.tint(it.primaryColor) }
        }
    }
}
