package com.example.easycalendar

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Program start: the launcher routes by saved state; the language choice restarts the app in it. */
@RunWith(RobolectricTestRunner::class)
class StartFlowPendingTest {
    private val host = AppHost()
    private val activities = "com.example.easycalendar.activities."

    @Test
    fun choosingLanguageRestartsThroughStart() {
        host.start(host.launcherIntent(activities + "EasyLanguageSelectionActivity").putExtra("fromStart", true))
        host.settle(100)
        (host.find("text/German").parent.parent as View).performClick()
        host.tap("id/ivDone")
        assertEquals("de", host.app.getSharedPreferences("Prefs", 0).getString("selected_language", ""))
        assertTrue(host.started().toString(), ("EasyStartActivity" to "fromLanguage") in host.started())
    }

    @Test
    fun onboardingPermissionPageThenIntroOpensHome() {
        host.start()
        host.settle(6000)
        assertFalse(host.find("id/btnContinue").isEnabled)
        host.tap("id/btnAllow")
        val request = shadowOf(host.current).lastRequestedPermission
        host.current!!.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        host.settle()
        host.tap("id/btnContinue")
        host.find("id/introPager")
        host.tap("id/btnContinue")
        host.settle(100)
        assertEquals("EasyMainActivity", host.current?.javaClass?.simpleName)
        assertTrue(host.current!!.intent.getBooleanExtra("afterPermission", false))
    }

    @Test
    fun prepareScreenOpensHomeOnceCalendarsAreReady() {
        host.savePrefs("is_prepared" to true)
        host.start(host.launcherIntent(activities + "EasyCalendarPrepareActivity"))
        host.settle(2100)
        assertEquals("EasyMainActivity", host.current?.javaClass?.simpleName)
    }
}
