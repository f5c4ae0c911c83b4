/*
 * Click handlers for the splash buttons, chosen by kind. Kind 0 runs ActivityTask(activity, 16)
 * through TaskRunner. Kind 1 shows a loaded interstitial and then clicks nextButton again. With no
 * ad loaded, kind 1 instead swaps the permission panel for the welcome pager, wires up the pager,
 * restarts the auto-scroll and moves nextButton to kind 2. Kind 2 calls onPermissionDone, after
 * the interstitial when one is loaded.
 */
package app.ui

import app.ads.AdDisplayer
import android.graphics.Color
import android.view.View
import app.ads.InterstitialAdHelper
import app.adapters.WelcomeAdapter
import app.calendar.actions.getAgendaHelper
import app.calendar.viewutils.ViewUtils
import androidx.lifecycle.lifecycleScope
import com.example.easycalendar.activities.NewSplashActivity
import kotlinx.coroutines.launch
import pager.PageChangeCallback
import tasks.ActivityTask
import theme.ThemeColors
import utils.CursorUtils

class SplashClickListener(
    private val activity: NewSplashActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                TaskRunner.run(ActivityTask(activity, 16))
            }

            1 -> {
                if (InterstitialAdHelper.interstitialAd != null) {
                    // The ad callback clicks nextButton again, so whichever listener the button
                    // then holds runs, and this check reads interstitialAd afresh.
                    AdDisplayer.show(activity) {
                        activity.binding.nextButton.performClick()
                    }
                } else {
                    getAgendaHelper(activity).logEvent(
                        "app_intro_created",
                        "EasySplashActivity"
                    )
                    activity.window.statusBarColor = Color.parseColor("#337CFF")
                    // and with inv() clears only the light-status-bar flag and keeps the other
                    // system UI flags, so status bar icons are drawn light over the new bar color.
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    ViewUtils.show(activity.binding.llWelcomeScreen)
                    ViewUtils.hide(activity.binding.llPermission)
                    activity.binding.titleView.setTextColor(ThemeColors.textColor(activity))
                    activity.binding.subtitleView.setTextColor(ThemeColors.textColor(activity))
                    // The dots use the theme text color at 40% alpha.
                    activity.binding.dotsIndicator.setDotsColor(
                        CursorUtils.withAlpha(
                            0.4f,
                            ThemeColors.textColor(activity)
                        )
                    )
                    val wAdapter = WelcomeAdapter(activity)
                    activity.binding.introPager.adapter = wAdapter
                    // The page callback gets the same WelcomeAdapter instance that is set on the
                    // pager.
                    activity.binding.introPager.registerOnPageChangeCallback(
                        PageChangeCallback(2, activity, wAdapter)
                    )
                    activity.binding.introPager.currentItem = 0
                    activity.binding.dotsIndicator.setViewPager2(activity.binding.introPager)
                    val controller = activity.splashController
                    // The old job is cancelled before a new one is stored, so only one coroutine
                    // advances the pager at a time. The new coroutine runs in the activity's
                    // lifecycleScope and passes its own scope, so scrollPages returns once that
                    // scope is cancelled.
                    controller.autoScrollJob?.cancel()
                    val splashActivity = controller.activity
                    // Restart the welcome pager's auto-scroll
                    controller.autoScrollJob = splashActivity.lifecycleScope.launch {
                        AutoScrollCoroutine(1500L, splashActivity).scrollPages(this)
                    }
                    // After the welcome setup, the next tap on nextButton runs kind 2 and finishes
                    // the permission step.
                    activity.binding.nextButton.setOnClickListener(SplashClickListener(activity, 2))
                }
            }

            else -> {
                if (InterstitialAdHelper.interstitialAd != null) {
                    AdDisplayer.show(activity) {
                        activity.onPermissionDone()
                    }
                } else {
                    activity.onPermissionDone()
                }
            }
        }
    }
}
