package com.example.easycalendar.ads

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.ads.AdsApplication
import app.ui.ActivityCloseCallback
import app.ui.LocalizedActivity
import calendar.agenda.planner.app.R
import theme.ThemeColors

/**
 * Opened by AdsApplication when the app comes back to the foreground: shows the app icon and over
 * it the preloaded app-open ad. It finishes when the ad closes, or at once when no ad is held.
 */
class WelcomeBackActivity : LocalizedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(ThemeColors.getBackgroundColor(this))
        val icon = ImageView(this)
        icon.setImageResource(R.drawable.ic_app_icon)
        val size = (96 * resources.displayMetrics.density).toInt()
        root.addView(icon, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        setContentView(root)
        (application as AdsApplication).showAppOpenAd(this, ActivityCloseCallback(this, 1))
    }
}
