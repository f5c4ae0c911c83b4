/*
 * Shows a bottom-anchored panel on a transparent window with task, event and birthday counts read
 * from the launching intent, and logs when it is created, clicked and dismissed. onCreate applies
 * the saved language, wires five views to Sales2ClickListener with indices 0 to 4, and counts how
 * often the panel has opened. onNewIntent runs updateCounts again for new extras.
 * sendActionAndFinish sets openedFromAction, which stops onUserLeaveHint from logging that exit as
 * a dismissal.
 */
package com.example.easycalendar.sales2

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getBottomInset
import app.calendar.actions.getPreferences
import app.calendar.viewutils.hideView
import app.calendar.viewutils.showView
import app.calendar.viewutils.tintBackground
import app.sales2.Sales2ClickListener
import app.ui.binding.Sales2Binding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyStartActivity
import java.util.Locale
import theme.ThemeColors

class Sales2Activity : Activity() {

    /**
     * Set only in sendActionAndFinish and read only in onUserLeaveHint.
     */
    var openedFromAction = false

    /**
     * Inflated on first use without locking; every use here runs on the main thread inside
     * lifecycle callbacks.
     */
    val binding: Sales2Binding by lazy(LazyThreadSafetyMode.NONE) {
        Sales2Binding.inflate(layoutInflater)
    }

    /**
     * Missing extras count as 0, and fetchUpComing chooses the upcoming title over the today
     * title. Counts of 0/0/0 swap in the no-data layout, while 0/1/0 shows the data layout.
     */
    private fun updateCounts(intent: Intent) {
        val taskCount = intent.getIntExtra("totalTask", 0)
        val eventCount = intent.getIntExtra("totalEvent", 0)
        val birthDayCount = intent.getIntExtra("totalBirthDay", 0)
        if (intent.getBooleanExtra("fetchUpComing", false)) {
            binding.titleText.text = getString(R.string.upcoming_event_task)
        } else {
            binding.titleText.text = getString(R.string.today_event_task)
        }
        // Counts are zero-padded to two digits, so 7 shows as "07 tasks" and 123 stays "123 tasks".
        binding.taskCountText.text = getString(R.string.sales2_tasks, taskCount)
        binding.eventCountText.text = getString(R.string.sales2_events, eventCount)
        binding.birthdayCountText.text = getString(R.string.sales2_birthdays, birthDayCount)
        if (taskCount == 0 && eventCount == 0 && birthDayCount == 0) {
            binding.llData.hideView()
            binding.llNoData.showView()
        } else {
            binding.llData.showView()
            binding.llNoData.hideView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.window.setGravity(Gravity.BOTTOM)
        this.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // The language is applied before super.onCreate and before inflation, so the strings and
        // layouts load in that language.
        val locale = Locale(getPreferences(this).getLanguageCode(this))
        val conf = Configuration()
        conf.setLocale(locale)
        this.resources.updateConfiguration(conf, this.resources.displayMetrics)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // With onBackPressed left empty, neither an outside touch nor the back key closes the
        // panel.
        setFinishOnTouchOutside(false)
        val intent = getIntent()
        updateCounts(intent)
        // The listener's second argument selects which view's click it handles
        binding.llData.setOnClickListener(Sales2ClickListener(this, 0))

        binding.llNoData.setOnClickListener(Sales2ClickListener(this, 1))

        binding.buttonAction.setOnClickListener(Sales2ClickListener(this, 2))

        binding.buttonSecondary.setOnClickListener(Sales2ClickListener(this, 3))

        binding.buttonClose.setOnClickListener(Sales2ClickListener(this, 4))
        binding.contentLayout.setPadding(0, 0, 0, getBottomInset(this))
        val color = ThemeColors.accentColor(this)
        binding.buttonAction.background.tintBackground(color)


        getAgendaHelper(this).logEvent("sales2_created", "Sales2Activity")
        // Counts how often this screen has been shown
        val preferences = getAdsHelper(this).sharedPreferences
        // apply() updates the in-memory preferences at once, so the reads below already see the
        // new value: a stored 24 becomes 25 and logs the 25th event. The counter only rises here,
        // so each milestone logs once unless the preferences are cleared.
        val count = preferences.getInt("sales2_created", 0) + 1
        preferences.edit().putInt("sales2_created", count).apply()
        if(getAdsHelper(this).sharedPreferences.getInt("sales2_created", 0) == 25) {
            getAgendaHelper(this).logEvent("sales2_created_25th", "Sales2Activity")
        } else if(getAdsHelper(this).sharedPreferences.getInt("sales2_created", 0) == 50) {
            getAgendaHelper(this).logEvent("sales2_created_50th", "Sales2Activity")
        } else if(getAdsHelper(this).sharedPreferences.getInt("sales2_created", 0) == 100) {
            getAgendaHelper(this).logEvent("sales2_created_100th", "Sales2Activity")
        }
    }

    /**
     * Removes the notification the alarm receiver posted under NOTIFICATION_ID. It then sends the
     * action to EasyStartActivity through request code 9966 and closes this task's affinity stack.
     * send() throws CanceledException if that PendingIntent has been cancelled.
     */
    @Throws(PendingIntent.CanceledException::class)
    fun sendActionAndFinish(action: String) {
        getAgendaHelper(this).logEvent("sales2_clicked", "Sales2Activity")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)

        openedFromAction = true

        val intent = Intent(this, EasyStartActivity::class.java)
        intent.action = action
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
        val pIntent = PendingIntent.getActivity(this, 9966, intent, flag)
        pIntent.send()
        finishAffinity()
    }


    override fun onUserLeaveHint() {
        if (!openedFromAction) {
            getAgendaHelper(this).logEvent("sales2_dismissed", "Sales2Activity")
        }
        super.onUserLeaveHint()
    }

    override fun onBackPressed() {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only the texts are refreshed; getIntent() keeps returning the first intent because setIntent
     * is not called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateCounts(intent!!)
    }

    /**
     * Sales2AlarmReceiver posts under this id, so a newer alarm replaces the older notification.
     */
    companion object {
        const val NOTIFICATION_ID = 0
    }
}
