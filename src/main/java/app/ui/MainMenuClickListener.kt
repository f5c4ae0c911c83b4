/*
 * Dispatches clicks from the main screen's drawer, tabs, hints and permission prompts to actions
 * on EasyMainActivity. The action is chosen by the actionId fixed at construction, not by the
 * clicked view. Most branches change shared state on the activity, such as selectedTab, the drawer
 * lock mode, the search state and the stored "view" preference, and then refresh the matching UI.
 * Only the view-switch branch and the What's New branch read the clicked view, through its tag.
 * Tab branches do nothing when their tab is already selected, and unknown ids fall through to
 * completing an app update.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import app.calendar.actions.getPreferences
import app.calendar.ui.BaseFragment
import app.calendar.viewutils.beGone
import app.calendar.viewutils.hideKeyboard
import com.example.easycalendar.activities.EasyAddHolidayActivity
import com.example.easycalendar.activities.EasyAlarmLayoutActivity
import com.example.easycalendar.activities.EasyCalendarManageActivity
import com.example.easycalendar.activities.EasyDefaultNotificationRingtoneActivity
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.EasyPermissionActivity
import com.example.easycalendar.activities.EasyTaskManageActivity
import com.example.easycalendar.activities.EasyThemeActivity
import com.example.easycalendar.activities.EasyWhatNewActivity
import com.example.easycalendar.activities.EasyWidgetListActivity
import com.example.easycalendar.activities.OverlayPermissionActivity
import com.example.easycalendar.activities.WhatsNewType
import com.example.easycalendar.models.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class MainMenuClickListener(
    val mainActivity: EasyMainActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Stays null when either the old or the new view type is 3, so openScreenWithDefaults then
        // gets no day code.
        var dayCode: String? = null
        when (actionId) {
            0 -> {
                val activity = mainActivity
                activity.binding.viewMenuClose.performClick()
                activity.updateSearchHint()
                activity.resetSearch()

                // The clicked view's tag must hold the new view type as an Int; any other tag type
                // throws ClassCastException here. An empty fragmentStack makes last() throw.
                val newView: Int = view.tag as Int
                val currentFragment: BaseFragment = activity.fragmentStack.last() as BaseFragment
                val oldView: Int= currentFragment.viewType
                if (newView != 3 && oldView != 3) {
                    val newDate: DateTime? = currentFragment.getCurrentDate()
                    // Ranks the view types 5, 4, 1, 2, with 7 treated as 1. newIndex holds the old
                    // view's rank and existing holds the new view's rank. The current fragment's
                    // date is carried over only when the old rank is at or before the new one;
                    // otherwise today's date is used.
                    val ORDER: List<Int> = arrayListOf(5, 4, 1, 2)
                    val equivalentOldIndex: Int = oldView.let { if (it == 7) 1 else it}
                    val existing_newIndex: Int = newView.let { if (it == 7) 1 else it}
                    val newIndex: Int = ORDER.indexOf(equivalentOldIndex)
                    val existing: Int = ORDER.indexOf(existing_newIndex)
                    // Example: going from 4 (rank 1) to 1 (rank 2), 1 <= 2 keeps the fragment's
                    // date; going from 2 (rank 3) to 5 (rank 0) resets to today. A type missing
                    // from the list ranks -1, so an old view outside it always keeps its date.
                    dayCode = if (newDate != null && newIndex <= existing) {
                        activity.formatDayCode(newView, newDate)
                    } else {
                        activity.formatDayCode(newView, DateTime())
                    }
                }
                // Saved with apply(), which updates the in-memory preferences at once and writes
                // to disk in the background. This happens before onViewChanged and the screen
                // reopen are called.
                activity.getPreferences().prefs
                    .edit()
                    .putInt("view", newView)
                    .apply()

                activity.onViewChanged()
                EasyMainActivity.openScreenWithDefaults(activity, dayCode, 2)
                // Clears the badge-shown flag before each updateDateBadge call.
                activity.dateBadgeShown = false
                activity.updateDateBadge()
                activity.dateBadgeShown = false
                activity.updateDateBadge()
                activity.applyMenuTints()
                activity.closeDrawer()
                return
            }
            1 -> {
                // Tab branches 1, 2, 3 and 15 share one pattern: skip if the tab is already shown,
                // reset search, select the bottom bar tab, set the drawer lock, then show the
                // flipper child whose index equals selectedTab.
                if (mainActivity.selectedTab != 1) {
                    val targetTab = mainActivity
                    targetTab.onLeaveCalendarTab()
                    targetTab.resetSearch()
                    targetTab.binding.bottomTabBar.selectTab(1)
                    val targetTab2 = mainActivity
                    // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the drawer can't be
                    // swiped open on this tab. Branch 15 restores 0, LOCK_MODE_UNLOCKED, for tab
                    // 0.
                    targetTab2.binding.drawerLayout.setDrawerLockMode(1)
                    targetTab2.selectedTab = 1
                    // selectedTab must be assigned first, because the flipper's child index is
                    // read back from it.
                    targetTab2.binding.viewFlipper.setDisplayedChild(targetTab2.selectedTab)
                    targetTab2.applyBottomBarTheme()
                    targetTab2.binding.calendarFab.hideKeyboard()
                    return
                }
                return
            }
            2 -> {
                if (mainActivity.selectedTab != 2) {
                    val targetTab3 = mainActivity
                    targetTab3.resetSearch()
                    targetTab3.binding.bottomTabBar.selectTab(2)
                    val targetTab4 = mainActivity
                    targetTab4.binding.drawerLayout.setDrawerLockMode(1)
                    targetTab4.selectedTab = 2
                    targetTab4.binding.viewFlipper.setDisplayedChild(targetTab4.selectedTab)
                    targetTab4.applyBottomBarTheme()
                    targetTab4.binding.calendarFab.hideKeyboard()
                    // Unlike tabs 1 and 3, this tab skips onLeaveCalendarTab and instead reloads
                    // events, passing false.
                    mainActivity.loadEventsAsync(false)
                    return
                }
                return
            }

            3 -> {
                if (mainActivity.selectedTab != 3) {
                    val targetTab = mainActivity
                    targetTab.onLeaveCalendarTab()
                    targetTab.resetSearch()
                    targetTab.binding.bottomTabBar.selectTab(3)
                    val targetTab2 = mainActivity
                    targetTab2.binding.drawerLayout.setDrawerLockMode(1)
                    targetTab2.selectedTab = 3
                    targetTab2.binding.viewFlipper.setDisplayedChild(targetTab2.selectedTab)
                    targetTab2.applyBottomBarTheme()
                    val targetTab3 = targetTab2.binding.calendarFab
                    // This tab hides the floating button instead of only hiding the keyboard. It
                    // then posts two plain String events on the default EventBus, which reach
                    // subscribers that accept a String.
                    targetTab3.beGone()
                    EventBus.getDefault().post("REFRESH_MINE")
                    EventBus.getDefault().post("SHOW_NATIVE")
                    return
                }
                return
            }
            4 -> {
                mainActivity.hideHintOverlay()
                mainActivity.hideMenuHint()
                return
            }

            5 -> {
                val target = mainActivity
                val callback = MainActivityCallback(target, 6)
                // The permission result may be null. Comparing it with true turns null into false
                // before it reaches the callback that wraps MainActivityCallback(target, 6).
                LocalizedActivity.requestCalendarPermissions { granted -> PermissionResultCallback2(callback, target).invoke(granted == true) }
                return
            }

            6 -> {
                mainActivity.hasNoPermission = true
                val target = mainActivity.binding.llNoPermission
                target.beGone()
                EasyMainActivity.openScreenWithDefaults(mainActivity, null, 3)
                return
            }

            7 -> {
                mainActivity.hideMenuHint()
                // Toggle the start drawer: close it when open, otherwise open it. Opening needs a
                // start drawer; without one, this throws IllegalArgumentException.
                if (mainActivity.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity.binding.drawerLayout.closeDrawers()
                } else {
                    mainActivity.binding.drawerLayout.openDrawer(GravityCompat.START)
                }
                return
            }

            // Ids 8 and 9 behave identically.
            8, 9 -> {
                mainActivity.closeDrawer()
                mainActivity.openSettings()
                return
            }
            10 -> {
                mainActivity.closeDrawer()
                mainActivity.startActivity(Intent(mainActivity, EasyCalendarManageActivity::class.java))
                return
            }
            // Only closes the drawer; no screen is opened.
            11 -> {
                mainActivity.closeDrawer()
                return
            }
            12 -> {
                mainActivity.closeDrawer()
                mainActivity.startActivity(Intent(mainActivity, EasyTaskManageActivity::class.java))
                return
            }
            13 -> {
                mainActivity.closeDrawer()
                mainActivity.startActivity(Intent(mainActivity, EasyWidgetListActivity::class.java))
                return
            }
            14 -> {
                mainActivity.closeDrawer()
                mainActivity.startActivity(Intent(mainActivity, EasyThemeActivity::class.java))
                return
            }
            15 -> {
                if (mainActivity.selectedTab != 0) {
                    val targetTab = mainActivity
                    targetTab.resetSearch()
                    targetTab.binding.bottomTabBar.selectTab(0)
                    val targetTab2 = mainActivity
                    targetTab2.binding.drawerLayout.setDrawerLockMode(0)
                    targetTab2.selectedTab = 0
                    targetTab2.binding.viewFlipper.setDisplayedChild(targetTab2.selectedTab)
                    targetTab2.applyBottomBarTheme()
                    return
                }
                return
            }
            16 -> {
                mainActivity.hideHintOverlay()
                mainActivity.onAddClicked()
                return
            }
            17 -> {
                // The key includes a trailing space, so any reader of this flag must use the
                // identical string.
                mainActivity.getPreferences().prefs.edit().putBoolean("WHATS_TOOL_TIP ", false).apply()
                mainActivity.startActivity(Intent(mainActivity, EasyWhatNewActivity::class.java))
                return
            }
            18 -> {
                mainActivity.closeDrawer()
                val whatsNewRawActivity = mainActivity
                // A tag that isn't a WhatsNewType, or a type not listed below, leaves the click
                // with only the drawer closed.
                if (view.tag is WhatsNewType) {
                    val whatsNewType = view.tag as WhatsNewType
                    if (whatsNewType == WhatsNewType.HOLIDAY) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, EasyAddHolidayActivity::class.java))
                    } else if (whatsNewType == WhatsNewType.THEME) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, EasyThemeActivity::class.java))
                    } else if (whatsNewType == WhatsNewType.FULL_SCREEN_REMINDER) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, EasyAlarmLayoutActivity::class.java))
                    } else if (whatsNewType == WhatsNewType.NOTIFICATION_SOUND) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, EasyDefaultNotificationRingtoneActivity::class.java))
                    } else if (whatsNewType == WhatsNewType.BIRTHDAY_ANNIVERSARY) {
                        // Birthday/anniversary and countdown post a MessageEvent for a subscriber
                        // to handle, instead of starting an activity.
                        EventBus.getDefault().post(MessageEvent("ADD_BIRTH_ANNI"))
                    } else if (whatsNewType == WhatsNewType.COUNTDOWN) {
                        EventBus.getDefault().post(MessageEvent("ADD_COUNT_DOWN"))
                    } else if (whatsNewType == WhatsNewType.CALLER_CARD) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, OverlayPermissionActivity::class.java))
                    } else if (whatsNewType == WhatsNewType.WIDGET) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, EasyWidgetListActivity::class.java))
                    } else if (whatsNewType == WhatsNewType.REMINDER_NOT_WORKING) {
                        whatsNewRawActivity.startActivity(Intent(whatsNewRawActivity, EasyPermissionActivity::class.java))
                    }
                }
                return
            }
            19 -> {
                mainActivity.hideHintOverlay()
                return
            }
            20 -> {
                mainActivity.hideMenuHint()
                return
            }
            else -> {
                // Every actionId not matched above, including negative ones, lands here. With no
                // update manager the click does nothing.
                if (mainActivity.appUpdateManager != null) {
                    val manager = mainActivity.appUpdateManager
                    manager.completeUpdate()
                    return
                } else {
                    return
                }
            }
        }
    }
}
