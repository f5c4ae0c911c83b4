package com.example.easycalendar.reminders

import android.Manifest
import android.app.TimePickerDialog
import android.media.RingtoneManager
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getReminderSoundUri
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyDefaultNotificationRingtoneActivity
import com.example.easycalendar.activities.EasyNotificationReminderActivity
import com.example.easycalendar.activities.EasyPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The reminder settings screens: ringtone, daily reminder switch, permission checklist. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("Prefs", 0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPickedRingtoneIsTheSoundTheRemindersUse() {
        val screen = Robolectric.buildActivity(EasyDefaultNotificationRingtoneActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.Topview)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val systemDefault = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.radio_btn) }
            .first { it.text == app.getString(R.string.system_default) }
        systemDefault.performClick(); idle()
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
        assertEquals(uri, prefs.getString("reminder_sound_uri", null))
        assertEquals(uri, app.getReminderSoundUri())
    }

    @Test
    fun theDailyReminderSwitchShowsAndSavesOneKey() {
        prefs.edit().putBoolean("pref_enableAppSales2", false).commit()
        val screen = Robolectric.buildActivity(EasyNotificationReminderActivity::class.java).setup().get()
        val switch = screen.findViewById<Switch>(R.id.switchDailyReminder)
        assertEquals(false, switch.isChecked)
        switch.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCallerWeather).performClick(); idle()
        assertTrue(prefs.getBoolean("pref_enableAppSales2", false))
        assertTrue(switch.isChecked)
    }

    @Test
    fun theAllDayReminderKeepsThePickedWeekAndTime() {
        prefs.edit().putInt("SELECTED_DAY_BEFORE", 4).commit()
        val screen = Robolectric.buildActivity(EasyNotificationReminderActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.llDailyTime).performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.reminderTimeLayout)!!.performClick(); idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30) }.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick(); idle()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        // A week before, at 9:30: 7 days of minutes less the 570 minutes from midnight to 9:30.
        assertEquals(7 * 1440 - 570, prefs.getInt("DEFAULT_ALL_DAY_REMINDER", 0))
    }

    @Test
    fun thePermissionChecklistCountsTheGrants() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS)
        val screen = Robolectric.buildActivity(EasyPermissionActivity::class.java).setup().get()
        assertEquals("25", screen.findViewById<TextView>(R.id.txtPercent).text.toString())
    }
}
