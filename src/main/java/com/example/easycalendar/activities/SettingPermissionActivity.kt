/*
 * Shows a brief permission hint layout that closes on a tap on its root, on a touch outside, or by
 * itself after 1500 ms.
 */
package com.example.easycalendar.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.BaseActivity
import calendar.agenda.planner.app.R
import app.calendar.actions.getBottomInset

class SettingPermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(true)
        setContentView(R.layout.activity_setting_permission)

        findViewById<View>(R.id.flMain).setOnClickListener { finish() }

        // Adds the bottom system inset to the existing bottom padding so the bottom layout stays
        // clear of the navigation bar.
        findViewById<View>(R.id.lout_bottom).setPadding(0,
            0,
            0,
            getBottomInset() + findViewById<View>(R.id.lout_bottom).getPaddingBottom())


        Handler(Looper.myLooper()!!).postDelayed({
            finish()
        }, 1500)
    }
}
