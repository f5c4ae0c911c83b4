/*
 * Runs one of many main-screen actions, chosen by the mode number given at construction. Several
 * modes schedule further instances and so form chains. Modes 0 and 3 show first-run hints and
 * queue 20 or 21 to fade them. Mode 16 refreshes CalDAV calendars, after which 15, 11, 13 and 14
 * run in turn to redraw and reload the calendar. Modes 0 and 3 share the HINT_VIEW and
 * hintMenuViewShow preference flags, which make each hint appear at most once.
 */
package app.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getEventRepository
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.postDelayed
import app.calendar.actions.showToastResource
import app.calendar.actions.updateAllWidgets
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import app.calendar.viewutils.fadeOut
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyMainActivity
import com.example.easycalendar.activities.OverlayPermissionActivityDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implements both a Kotlin function type and Runnable. The same object can therefore be posted
 * with postDelayed, Handler.post or runOnUiThread, or passed where a no-argument callback is
 * expected.
 */
class MainActivityAction (
    val activity: EasyMainActivity,
    val mode:Int
) : () -> Unit, Runnable {

    override fun run() = invoke()

    override fun invoke() {
        when(mode){

            0 -> {

                CoroutineScope(Dispatchers.Main)

                with(activity){
                    // Once the first hint has been seen, the menu hint flag is set too, so mode 3
                    // skips the menu hint from then on.
                    if (getPreferences(this).prefs.getBoolean("HINT_VIEW", false)) {
                        getPreferences(this).prefs.edit().putBoolean("hintMenuViewShow", true)
                            .apply()
                    } else {
                        getPreferences(this).prefs.edit().putBoolean("HINT_VIEW", true).apply()
                        binding.rlBackground.setOnClickListener(MainMenuClickListener(this,19) )
                        binding.rlBackground.show()
                        binding.llHint.show()
                        postDelayed(500L,MainActivityAction(this,20) )
                    }
                }


            }

            1 -> {
                CoroutineScope(Dispatchers.Main)

                with(activity) {
                    setupUpdateView()
                    prepareScreen()

                    // The manager and listener are kept in activity fields rather than locals. The
                    // listener is registered right after it is assigned, so the !! cannot fail
                    // here.
                    appUpdateManager = AppUpdateManagerFactory.create(this)
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                    appUpdateInfoTask.addOnSuccessListener { MainActivityCallback(this, 1).invoke(it) }
                    appUpdateListener =
                        AppUpdateListener(
                            this
                        )
                    appUpdateManager.registerListener(appUpdateListener!!)



                }


            }
            2 -> {
                activity. refreshCalendar(fromSync = true)
            }

            3 -> {
                with(activity) {
                    // The flag is set before the menu hint is shown, so this branch runs only
                    // once; on later calls mode 3 does nothing.
                    if (!getPreferences(this).prefs.getBoolean("hintMenuViewShow", false)) {
                        getPreferences(this).prefs.edit().putBoolean("hintMenuViewShow", true)
                            .apply()
                        binding.rlBackground.hide()
                        binding.llHint.hide()
                        binding.rlBackgroundMenu.setOnClickListener(MainMenuClickListener(this,20))
                        binding.rlBackgroundMenu.show()
                        binding.llHintMenu.show()
                        postDelayed(500L,MainActivityAction(this,21) )

                    }
                }
            }

            4 -> {
                activity. refreshToolbar()
            }

            5 -> {
                with(activity) {
                    refreshViews()
                }
            }

            6 -> {
                activity.loadExitNativeAd()
            }

            7 -> {
                activity. prepareScreen()
                CoroutineScope(Dispatchers.Main)
                // Trace: if required is true and both the overlay and caller-card permissions are
                // granted, the first branch is skipped. The inner test then fails because required
                // is true, so startup continues. If required is false and
                // callerCardPermissionCheck is unset, it defaults to true and the permission
                // dialog opens. Both dialog launches use request code 1011.
                if (getAdsHelper(activity).prefs.getBoolean(
                        "pref_isCallerCardPermissionRequired",
                        false
                    ) && (!Settings.canDrawOverlays(activity) || !activity.hasCallerCardPermissions())
                ) {
                    activity. startActivityForResult(
                        Intent(
                            activity,
                            OverlayPermissionActivityDialog::class.java
                        ),
                        1011
                    )
                } else {
                    if (!getAdsHelper(activity).prefs.getBoolean(
                            "pref_isCallerCardPermissionRequired",
                            false
                        ) && getPreferences(activity).prefs.getBoolean(
                            "callerCardPermissionCheck",
                            true
                        )
                    ) {
                        activity. startActivityForResult(
                            Intent(
                                activity,
                                OverlayPermissionActivityDialog::class.java
                            ), 1011
                        )

                    } else {

                        activity. continueStartup()
                    }
                }

                // Runs whichever branch was taken above. If exitNativeEnabled is absent, the
                // default true applies and mode 6 loads the exit ad five seconds later.
                if (getAdsHelper(activity).prefs.getBoolean("exitNativeEnabled", true)) {
                    activity.postDelayed(5000L,MainActivityAction(activity,6))
                }
            }

            8 -> {
                getEventRepository(activity).refreshEvents(
                    activity,
                    false,MainActivityCallback(activity,8)
                )
            }
            9 -> {
                // measuredHeight reads 0 until the layout has been measured, so this mode gives a
                // useful height only after a layout pass.
                activity.setContentHeight(activity.binding.contentLayout.measuredHeight)
            }

            10 -> {
               activity. updateTitle()
            }

            11 -> {
                // Looper.myLooper() is null on a thread without a looper, so the !! makes this
                // mode throw unless it runs on a looper thread. Mode 15 reaches it through
                // runOnUiThread, which is the main thread.
                Handler(Looper.myLooper()!!).post( MainActivityAction(activity,13 ) )
            }

            12 -> {
                activity. updateTitle()
            }

            13 -> {
                // Posts mode 14 for a later turn of the message queue, so the calendar reload runs
                // two queue turns after mode 11.
                Handler(Looper.myLooper()!!).post(MainActivityAction(activity,14 ))
            }

            14 -> {

                activity. refreshCalendar(fromSync = false)
            }

            15 -> {
                activity. refreshViews()
                if (activity. showRefreshToast) {
                    showToastResource(activity, R.string.refreshing_complete, 0)
                }
                activity. runOnUiThread(MainActivityAction(activity,11 ))
            }
            16 -> {
                // Mode 15 is the callback given to refreshCalendars, and it starts the
                // redraw-and-reload chain.
                getCalDavHelper(activity).refreshCalendars(true, true,
                    MainActivityAction(activity,15))
            }

            17 -> {
                activity. refreshViews()
                activity.updateAllWidgets()
            }
            18 -> {
                activity. refreshViews()
                activity.updateAllWidgets()
            }
            19 -> {
                activity. onBackPressed()
            }
            20 -> {
                with(activity ) {
                    // This runs half a second after mode 0, and by then the hint may already be
                    // hidden, for example by mode 3. The check avoids fading a view that is not
                    // shown.
                    if (binding.llHint.visibility == View.VISIBLE) {
                        binding.llHint.fadeOut()
                    }
                }
            }
            21 -> {
                with(activity ) {
                    if (binding.llHintMenu.visibility == View.VISIBLE) {
                        binding.llHintMenu.fadeOut()
                    }
                }
            }

            else -> {
                // Any mode not listed, such as 22, only refreshes the views.
                with(activity ) {
                    refreshViews()
                }
            }
        }
    }
}
