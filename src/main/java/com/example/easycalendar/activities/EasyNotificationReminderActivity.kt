/*
 * Builds the reminder settings screen. onCreate shows a banner ad, fills each row from
 * preferences, and wires the rows and switches to click listeners keyed by selector numbers. The
 * banner AdView is kept in BannerAds shared fields, so once it is created it is reused by later
 * instances. The taskBannerLoaded flag stops a second load from starting while the first is under
 * way. onResume refreshes the ringtone name and hides the permission card only when every checked
 * permission is granted, and onDestroy calls pauseAds.
 */
package com.example.easycalendar.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import app.ads.pauseAds
import app.ads.BannerAds
import app.calendar.actions.adsHelper
import app.calendar.actions.formatDuration
import app.calendar.actions.formatReminderOffset
import app.calendar.actions.getBottomInset
import app.calendar.actions.preferences
import app.calendar.viewutils.ViewUtils
import app.ui.DelayedActionActivity
import app.ui.ForwardClickListener
import app.ui.ReminderClickListener
import app.ui.ReminderOptionClickListener
import app.ui.binding.NotificationReminderBinding
import app.widget.AppUtils
import calendar.agenda.planner.app.R
import com.example.easycalendar.ads.NotificationReminderBannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.LazyThreadSafetyMode
import notifications.NotificationAccessChecker
import theme.ThemeColors

class EasyNotificationReminderActivity : DelayedActionActivity() {


    /**
     * Inflated lazily without synchronization, so it may be read only on the main thread.
     */
    val binding: NotificationReminderBinding by lazy(LazyThreadSafetyMode.NONE) { NotificationReminderBinding.inflate(layoutInflater) }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val flBannerView = binding.bannerLayout.flBannerView as FrameLayout

        // Both the view-level check and the ads setting must pass; otherwise showBanner gets a
        // null ad.
        if(ViewUtils.shouldShowAds(this) && adsHelper.isAdsEnabled()) {

            val adView = BannerAds.taskBannerAd

            // An ad already stored in BannerAds is shown directly. If no ad is stored but the
            // loaded flag is already set, this branch does nothing.
            if (adView != null) {

                BannerAds.showBanner(this, flBannerView, adView)

            } else if (!BannerAds.taskBannerLoaded) {

                // The flag is set before the request starts, so another onCreate during the load
                // does not create a second AdView.
                BannerAds.taskBannerLoaded = true

                // The AdView is built on applicationContext and stored in BannerAds.taskBannerAd
                // before it loads.
                val newAdView = AdView(applicationContext)

                BannerAds.taskBannerAd = newAdView

                newAdView.apply {

                    setAdSize(BannerAds.getAdaptiveBannerSize(this@EasyNotificationReminderActivity))

                    // The ad unit is notification_reminder_banner_1 on first launch and
                    // notification_reminder_banner_2 afterwards.
                    adUnitId = getString(
                        if (ViewUtils.isFirstLaunch(context = this@EasyNotificationReminderActivity)) R.string.notification_reminder_banner_1
                        else R.string.notification_reminder_banner_2
                    )

                    // The listener gets the activity, the banner container and the AdView itself.
                    adListener = NotificationReminderBannerListener(this@EasyNotificationReminderActivity, flBannerView, this)

                    loadAd(AdRequest.Builder().build())

                }

            }
        } else {

            BannerAds.showBanner(this, flBannerView, null)
        }
        // The bottom padding equals the bottom inset reported by getBottomInset.
        binding.mainLayout.setPadding(0,0,0, getBottomInset(this))
        setContentViews(
            binding.mainLayout,
            null,
            true,
            false
        )
        ThemeColors.applyWindowInsets(this, binding.llSubContainer, true)
        binding.ivIconWhite.setColorFilter(Color.WHITE)
        binding.ivArrowWhite.setColorFilter(Color.WHITE)

        binding.llPermissionCard.setOnClickListener(
            ReminderClickListener(this, 0)
        )
        try {
            // getString throws if the key holds a non-String value; the catch only logs the error,
            // so the label keeps its layout text.
            binding.tvReminderSound.text = preferences.prefs.getString("default_ringtone_name","App Default")!!
        } catch (e: Exception) {
           e.printStackTrace()
        }

        binding.llReminderSound.setOnClickListener(
            ReminderClickListener(this, 2)
        )

        binding.llMoreSettings.setOnClickListener(
            ReminderClickListener(this, 3)
        )
        // The stored snooze delay is multiplied by 60 before formatting; a delay of 10 is passed
        // as 600.
        binding.tvSnooze.text = formatDuration(preferences.getSnoozeDelay() * 60)

        binding.llSnooze.setOnClickListener(
            ReminderClickListener(this, 1)
        )

        binding.tvReminderTime.text = formatReminderOffset(preferences.getReminderOffset())

        binding.llReminderTime.setOnClickListener(
            ReminderOptionClickListener(this, binding, 2)
        )

        // The daily time uses daysBefore = true, unlike the reminder time above.
        binding.tvDailyTime.text = formatReminderOffset(preferences.getDailyTimeOffset(), daysBefore = true)

        binding.llDailyTime.setOnClickListener(
            ReminderOptionClickListener(this,binding, 0)
        )

        ViewUtils.applySwitchStyle(binding.switchDailyReminder)
        // The daily switch state comes from the AppUtils.prefEnableAppSales key and defaults to
        // true.
        binding.switchDailyReminder.isChecked = preferences.prefs.getBoolean(AppUtils.prefEnableAppSales, true)

        // This listener uses the two-argument constructor (binding, activity) rather than the
        // selector form.
        binding.switchDailyReminder.setOnClickListener(
            ReminderOptionClickListener(binding, this)
        )

        // Vibrate defaults to false when the key is absent.
        binding.switchVibrate.isChecked = preferences.prefs.getBoolean("vibrate", false)

        binding.switchVibrate.setOnClickListener(
            ReminderOptionClickListener(this,binding, 4)
        )

        // A tap on the vibrate row is forwarded with selector 1; the loop-reminders row below uses
        // selector 0.
        binding.llVibrate.setOnClickListener(
            ForwardClickListener(binding, 1)
        )

        binding.switchLoopReminders.isChecked = preferences.prefs.getBoolean("loop_reminders", false)

        binding.switchLoopReminders.setOnClickListener(
            ReminderOptionClickListener(this, binding, 1)
        )

        binding.llLoopReminders.setOnClickListener(
            ForwardClickListener(binding, 0)
        )


    }


    /**
     * pauseAds runs after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()

      pauseAds(this)
    }

    override fun onResume() {
        super.onResume()

        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getPrimaryColor(this))
        // The default "App Default" is not empty, so the label is replaced unless an empty string
        // was stored.
        if (preferences.prefs.getString("default_ringtone_name","App Default")!!.length > 0) {
        binding.tvReminderSound.text = preferences.prefs.getString("default_ringtone_name","App Default")!!
        }

        // The permission card stays visible unless every check passes: calendar read, overlay
        // drawing, battery optimization exemption, notification access and phone state.
        val permissionsOK = this.checkSelfPermission(Manifest.permission.READ_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED &&
                this.checkSelfPermission(Manifest.permission.READ_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED


        // These settings are re-read on every resume, so the card hides after the user grants the
        // last one and returns.
        val overlayGranted = Settings.canDrawOverlays(this)
        val systemService = this.getSystemService(POWER_SERVICE) as PowerManager
        val batteryOptimizationIgnored = systemService.isIgnoringBatteryOptimizations(this.packageName)
        val notificationAccessGranted = NotificationAccessChecker(this).isEnabled()
        val canReadPhoneState = this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED

        if (permissionsOK && overlayGranted && batteryOptimizationIgnored && notificationAccessGranted && canReadPhoneState) {
            binding.llPermissionCard.visibility = View.GONE
        } else {
            binding.llPermissionCard.visibility = View.VISIBLE
        }


    }
}
