package com.example.easycalendar.events

import android.content.DialogInterface
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.callbacks.DispatchCallback
import app.calendar.actions.showEventReminders
import app.dialogs.ColorPickerDialog
import app.dialogs.RepeatRuleDialog
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import com.example.easycalendar.views.CustomAppCompatCheckbox
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The colour, repeat and reminder dialogs report what was picked through their joined listeners. */
@RunWith(RobolectricTestRunner::class)
class DialogJoinsTest {
    @get:Rule val host = AppHost()
    private fun shown() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun ok() { shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); host.settle(100) }

    @Test fun hueBarMiddleTurnsRedIntoCyan() {
        var picked = 0
        val dialog = ColorPickerDialog(host.start(), Color.RED) { positive, color -> if (positive) picked = color }
        host.settle()
        val hue = dialog.binding.colorPickerHue
        hue.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 120f, 0))
        assertEquals("00FFFF", dialog.binding.colorPickerNewHex.text.toString())
        ok()
        assertEquals(Color.CYAN, picked)
    }

    @Test fun customRepeatIntervalIsReportedInSeconds() {
        var seconds: Any? = null
        DispatchCallback(12, host.start(), { v: Any? -> seconds = v }).invoke(-1)
        host.settle()
        shown().findViewById<EditText>(R.id.dialogCustomRepeatIntervalValue)!!.setText("2")
        shown().findViewById<RadioGroup>(R.id.dialog_radio_view)!!.check(R.id.dialog_radio_weeks)
        ok()
        assertEquals(2 * 604800, seconds)
    }

    @Test fun weeklyRuleAddsTheTickedDay() {
        var mask: Any? = null
        val dialog = RepeatRuleDialog(host.start(), 1 or 4) { mask = it }
        host.settle()
        dialog.list.findViewById<CustomAppCompatCheckbox>(2).performClick()
        ok()
        assertEquals(1 or 2 or 4, mask)
    }

    @Test fun reminderDialogOkReturnsTheCheckedSeconds() {
        var result: Pair<Any?, Any?>? = null
        (host.start() as FragmentActivity).showEventReminders(arrayListOf(10, -1, -1), false, false, false) { list, fullScreen -> result = list to fullScreen }
        host.settle()
        ok()
        assertEquals(listOf(600) to false, result)
    }
}
