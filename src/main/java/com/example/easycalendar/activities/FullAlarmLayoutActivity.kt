/*
 * Shows an alarm screen that can appear over the lock screen and wake the display, and asks the
 * system to dismiss the keyguard. It picks one of six alarm layouts from the stored alarmLayout
 * preference and then passes the activity to LoadAlarmEventLambda's load inside launchInScope.
 * onDestroy undoes the lock-screen settings made in onCreate and stops and releases the media
 * player.
 */
package com.example.easycalendar.activities

import android.app.KeyguardManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import calendar.agenda.planner.app.R
import app.calendar.actions.launchInScope
import app.ui.BaseActivity
import app.calendar.actions.getPreferences
import app.ui.LoadAlarmEventLambda

class FullAlarmLayoutActivity : BaseActivity() {

    /**
     * Stays null when the stored alarmLayout value matches none of the six names, because the when
     * below has no else branch.
     */
    var layoutView: View? = null
    /**
     * Created with the activity and released only in onDestroy, so it must not be used after that.
     */
    val mediaPlayer = MediaPlayer()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 27 and above the activity methods are used; older versions get only the window
        // flag here, plus the flags added at the end of onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // The callback is null, so whether the keyguard was actually dismissed is never observed.
        keyguardManager.requestDismissKeyguard(this, null)

        // For example, "alarm_layout_3" inflates R.layout.alarm_layout_3; with a null parent, the
        // root's layout params are not applied.
        when (getPreferences(this).alarmLayout) {
            "alarm_layout_1" -> layoutView =
                layoutInflater.inflate(R.layout.alarm_layout_1, null)
            "alarm_layout_2" -> layoutView =
                layoutInflater.inflate(R.layout.alarm_layout_2, null)
            "alarm_layout_3" -> layoutView =
                layoutInflater.inflate(R.layout.alarm_layout_3, null)
            "alarm_layout_4" -> layoutView =
                layoutInflater.inflate(R.layout.alarm_layout_4, null)
            "alarm_layout_5" -> layoutView =
                layoutInflater.inflate(R.layout.alarm_layout_5, null)
            "alarm_layout_6" -> layoutView =
                layoutInflater.inflate(R.layout.alarm_layout_6, null)
        }

        launchInScope { LoadAlarmEventLambda(this).load() }

        // These flags are added on every API level, on top of the version-specific calls above.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
    }

    override fun onDestroy() {
        // Reverses the version-specific lock-screen settings made in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false)
            setTurnScreenOn(false)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        }

        // If stop or release throws, the catch logs it so that super.onDestroy still runs.
        try {
            mediaPlayer.stop()
            mediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, so the full-screen, hidden-navigation state is
        // restored after a dialog or system bar takes focus.
        if (hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

    }

}
