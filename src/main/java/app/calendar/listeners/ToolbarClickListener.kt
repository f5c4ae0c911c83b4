/*
 * Dispatches toolbar button taps on the main screen, with the action fixed by actionId when the
 * listener is built. Most branches forward to the hosting activity or to the toolbar view. Action
 * 3 inflates, themes and shows a dropdown menu whose rows get PopupMenuClickListener ids 0, 1 and
 * 2, or a ViewClickDispatcher for refresh. Action 4 flips the stored grid/list preference, then
 * changes the memo list's span count and rebinds it. Branches that need EasyMainActivity do
 * nothing when the view's context is some other class.
 */
package app.calendar.listeners

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import calendar.agenda.planner.app.R

import app.calendar.actions.getPreferences
import app.calendar.actions.showToastResource
import app.calendar.ui.BaseFragment
import app.calendar.viewutils.ViewUtils
import app.widget.AppUtils
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyWhatNewActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.views.CustomTextView
import com.example.easycalendar.views.CustomToolbarView
import theme.ThemeColors

import java.util.Calendar

/**
 * actionId selects the onClick branch; any value outside 0 to 5 falls through to the refresh
 * branch.
 */
class ToolbarClickListener(
    private val view: CustomToolbarView,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (actionId) {
            1 -> {
                val act = view.context as? EasyMainActivity
                // Requires fragmentStack to be non-empty with a BaseFragment on top: last() throws
                // on an empty list, and the cast throws for any other type.
                act?.let { (it.fragmentStack.last() as BaseFragment).onToolbarAction() }
            }

            2 -> {
                view.context.startActivity(Intent(view.context, EasyWhatNewActivity::class.java))
            }

            3 -> {
                // Read fresh each time the menu opens and later formatted with %02d, so day 7
                // shows as 07 in the date badge.
                val day: Int = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
                // Inflated with a null parent, so the root's XML layout params are ignored and the
                // WRAP_CONTENT size given to the PopupWindow decides the card's size.
                val layout: CardView =
                    LayoutInflater.from(view.context).inflate(R.layout.main_menu, null, false) as CardView
                // every view of the menu layout is required
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))
                // Each lookup falls back to missingView, so a layout without one of these ids
                // fails at once with the resource name. A view of another type fails the cast
                // instead.
                val ivRefresh: AppCompatImageView =
                    ViewUtils.findChildViewById(R.id.ivRefresh, layout) as AppCompatImageView? ?: missingView(R.id.ivRefresh)
                val ivSearch: AppCompatImageView =
                    ViewUtils.findChildViewById(R.id.ivSearch, layout) as AppCompatImageView? ?: missingView(R.id.ivSearch)
                val ivSetting: AppCompatImageView =
                    ViewUtils.findChildViewById(R.id.ivSetting, layout) as AppCompatImageView? ?: missingView(R.id.ivSetting)
                val ivTodayDate: AppCompatImageView =
                    ViewUtils.findChildViewById(R.id.ivTodayDate, layout) as AppCompatImageView? ?: missingView(R.id.ivTodayDate)
                val llBackToDay: LinearLayout =
                    ViewUtils.findChildViewById(R.id.llBackToDay, layout) as LinearLayout? ?: missingView(R.id.llBackToDay)
                val llRefresh: LinearLayout =
                    ViewUtils.findChildViewById(R.id.llRefresh, layout) as LinearLayout? ?: missingView(R.id.llRefresh)
                val llSearch: LinearLayout =
                    ViewUtils.findChildViewById(R.id.llSearch, layout) as LinearLayout? ?: missingView(R.id.llSearch)
                val llSetting: LinearLayout =
                    ViewUtils.findChildViewById(R.id.llSetting, layout) as LinearLayout? ?: missingView(R.id.llSetting)
                val tvCreate: CustomTextView =
                    ViewUtils.findChildViewById(R.id.tvCreate, layout) as CustomTextView? ?: missingView(R.id.tvCreate)
                val tvDate: AppCompatTextView =
                    ViewUtils.findChildViewById(R.id.tvDate, layout) as AppCompatTextView? ?: missingView(R.id.tvDate)
                val tvRefresh: CustomTextView =
                    ViewUtils.findChildViewById(R.id.tvRefresh, layout) as CustomTextView? ?: missingView(R.id.tvRefresh)
                val tvSearch: CustomTextView =
                    ViewUtils.findChildViewById(R.id.tvSearch, layout) as CustomTextView? ?: missingView(R.id.tvSearch)
                val tvSetting: CustomTextView =
                    ViewUtils.findChildViewById(R.id.tvSetting, layout) as CustomTextView? ?: missingView(R.id.tvSetting)
                // The row listeners below are given this same popup instance so they can dismiss
                // it.
                val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The back-to-today row starts visible. It is hidden only on tabs 0 or 1 while
                // search is active and the start drawer is closed.
                ViewUtils.show(llBackToDay)
                val mainActivity = view.context as? EasyMainActivity
                mainActivity?.let { act ->
                    if (act.selectedTab == 0 || act.selectedTab == 1) {
                        // Runs for tabs 0 and 1 whatever the search state.
                        act.updateDateBadge()
                        if (act.isSearchActive && !act.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                           ViewUtils.hide(llBackToDay)
                        }
                    }
                }
                // Search and refresh never both show: tab 3 shows search in place of refresh,
                // while every other tab, or a host that is not EasyMainActivity, shows refresh.
                ViewUtils.hide(llSearch)
                ViewUtils.show(llRefresh)
                if ((mainActivity != null) && mainActivity.selectedTab == 3) {
                    ViewUtils.show(llSearch)
                    ViewUtils.hide(llRefresh)
                }
                tvDate.text = String.format("%02d", day)
                // Every icon tint and label colour comes from ThemeColors.textColor, so the menu
                // follows the current theme.
                ivTodayDate.setColorFilter(ThemeColors.textColor(view.context))
                tvCreate.setTextColor(ThemeColors.textColor(view.context))
                tvDate.setTextColor(ThemeColors.textColor(view.context))
                // In PopupMenuClickListener, id 0 dismisses the popup and refreshes the current
                // fragment.
                llBackToDay.setOnClickListener(PopupMenuClickListener(popupWindow, view, 0))
                ivSearch.setColorFilter(ThemeColors.textColor(view.context))
                tvSearch.setTextColor(ThemeColors.textColor(view.context))
                llSearch.setOnClickListener(PopupMenuClickListener(popupWindow, view, 1))
                ivRefresh.setColorFilter(ThemeColors.textColor(view.context))
                tvRefresh.setTextColor(ThemeColors.textColor(view.context))
                // Unlike the other rows, refresh goes through ViewClickDispatcher and not
                // PopupMenuClickListener.
                llRefresh.setOnClickListener(ViewClickDispatcher(popupWindow, 28))
                ivSetting.setColorFilter(ThemeColors.textColor(view.context))
                tvSetting.setTextColor(ThemeColors.textColor(view.context))
                // Id 2 reaches PopupMenuClickListener's else branch, which opens settings.
                llSetting.setOnClickListener(PopupMenuClickListener(popupWindow, view, 2))
                layout.setCardBackgroundColor(ThemeColors.cardBackgroundColor(view.context))
                // Outside-touchable together with focusable lets a tap outside the popup, or the
                // back key, dismiss it.
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                popupWindow.elevation = 10f
                // Anchored below the tapped toolbar button.
                popupWindow.showAsDropDown(p0)
            }

            4 -> { // grid / list view mode
                val getRefreshView = getPreferences(view.context)
                // The new value is the negation of the current isGridView. It is written under
                // AppUtils.prefIsMemoList with apply(), which updates the in-memory prefs at once
                // and writes to disk in the background.
                val isGridView = !getPreferences(view.context).isGridView
                getRefreshView.prefs.edit()
                    .putBoolean(AppUtils.prefIsMemoList, isGridView).apply()
                // Read back after the write, so the toast reflects the newly stored value: true
                // shows change_list_view, false shows change_grid_view.
                if (getPreferences(view.context).isGridView) {
                    showToastResource(view.context, R.string.change_list_view, 0)
                } else {
                    showToastResource(view.context, R.string.change_grid_view, 0)
                }
                val act = view.context as? EasyMainActivity
                act?.let {
                    // A stored isGridView of true gives a span count of 1, and false gives 2. The
                    // span only changes if the list uses a StaggeredGridLayoutManager.
                    val memoLineCnt = if (getPreferences(act).isGridView) 1 else 2
                    (act.binding.rvMemos.layoutManager as? StaggeredGridLayoutManager)?.setSpanCount(memoLineCnt)
                    // Marks every item as changed so visible rows rebind for the new span. With no
                    // adapter attached this does nothing.
                    act.binding.rvMemos.adapter?.notifyItemRangeChanged(
                        0,
                        act.binding.rvMemos.adapter?.itemCount ?: 0
                    )
                }
                // Runs even when the host is not EasyMainActivity, after the preference has
                // already been flipped.
                view.onViewModeChanged()
            }

            5 -> {
                // Same action as the search row in the dropdown menu, without a popup to dismiss.
                view.openSearch()
            }

            0 -> {
                view.context.startActivity(Intent(view.context, OverlayPermissionActivity::class.java))
            }

            else -> {
                // Any other actionId refreshes the current fragment, like the menu's back-to-today
                // row.
                val act = view.context as? EasyMainActivity
                act?.refreshCurrentFragment()
            }
        }
    }
}
