package com.example.easycalendar.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import app.adapters.EventListAdapter2
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyWidgetDayConfigureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The day widget's theme swatches rebuild the preview list in the text colour the screen settles on. */
@RunWith(RobolectricTestRunner::class)
class WidgetThemeSwatchTest {
    @Test
    fun whiteAndBlackSwatchesRecolourThePreviewRows() {
        val screen = Robolectric.buildActivity(EasyWidgetDayConfigureActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)).setup().get()
        val list = screen.binding.widgetDayList
        screen.findViewById<View>(R.id.buttonSecond).performClick()
        val onWhite = screen.textColor
        assertEquals(screen.getColor(R.color.md_grey_white), screen.labelColor)
        assertEquals(onWhite, (list.adapter as EventListAdapter2).columnCount)
        screen.findViewById<View>(R.id.buttonFirst).performClick()
        assertNotEquals(onWhite, screen.textColor)
        assertEquals(screen.textColor, (list.adapter as EventListAdapter2).columnCount)
    }
}
