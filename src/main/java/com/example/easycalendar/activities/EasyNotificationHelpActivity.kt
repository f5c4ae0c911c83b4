/*
 * Shows whether three system settings are granted to the app: drawing overlays, ignoring battery
 * optimizations, and notification access. Each has a status label and a row whose click listener
 * takes a selector from 0 to 2. onResume re-queries all three every time the screen returns to the
 * foreground, stores them in the fields and refreshes the labels, so coming back from a system
 * settings page updates the screen. onCreate calls updateStatusTexts before any check has run,
 * while all three fields are still false.
 */
package com.example.easycalendar.activities

import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import app.ui.DelayedActionActivity
import app.ui.HelpClickListener
import app.ui.binding.NotificationHelpBinding
import calendar.agenda.planner.app.R
import kotlin.LazyThreadSafetyMode
import notifications.NotificationAccessChecker
import theme.ThemeColors

class EasyNotificationHelpActivity : DelayedActionActivity() {



    /**
     * Inflated lazily without synchronization, so it may be read only on the main thread.
     */
    val binding: NotificationHelpBinding by lazy(LazyThreadSafetyMode.NONE) { NotificationHelpBinding.inflate(layoutInflater) }
    
    /**
     * The three flags stay false until the first onResume fills them in.
     */
    var overlayGranted = false
    var batteryOptimizationIgnored = false
    var notificationAccessGranted = false
    /**
     * Set in onCreate, which always runs before the onResume that reads it.
     */
    lateinit var powerManager: PowerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setContentViews(
            binding.mainLayout,
            binding.llSubContainer,
            true,
            false
        )
        ThemeColors.applyWindowInsets(this, binding.llSubContainer, true)
        powerManager = getSystemService(POWER_SERVICE) as PowerManager


        // Set status text colors
        binding.tvOverlayStatus.setTextColor(ThemeColors.getTextColor(this))
        binding.tvBatteryStatus.setTextColor(ThemeColors.getTextColor(this))
        binding.tvNotificationStatus.setTextColor(ThemeColors.getTextColor(this))


        // At this point every flag is false, so all three labels show set_now until onResume runs.
        updateStatusTexts()

        binding.llOverlay.setOnClickListener(HelpClickListener(this, 0))


        binding.llBatteryOptimization.setOnClickListener(HelpClickListener(this, 1))


        binding.llNotificationAccess.setOnClickListener(HelpClickListener(this, 2))


    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on every resume, with the current primary colour.
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getPrimaryColor(this))

        overlayGranted = Settings.canDrawOverlays(this)

        batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
        notificationAccessGranted = NotificationAccessChecker(this).isEnabled()
        updateStatusTexts()
    }

    /**
     * Each flag maps on its own to the enable string when true and to set_now when false.
     */
    fun updateStatusTexts() {

        if (overlayGranted) {

            binding.tvOverlayStatus.text = getString(R.string.enable)
        } else {

            binding.tvOverlayStatus.text = getString(R.string.set_now)
        }

        if (batteryOptimizationIgnored) {

            binding.tvBatteryStatus.text = getString(R.string.enable)
        } else {

            binding.tvBatteryStatus.text = getString(R.string.set_now)
        }

        if (notificationAccessGranted) {

            binding.tvNotificationStatus.text = getString(R.string.enable)
        } else {

            binding.tvNotificationStatus.text = getString(R.string.set_now)
        }
    }

}
