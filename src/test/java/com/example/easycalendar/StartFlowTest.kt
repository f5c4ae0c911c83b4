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
class StartFlowTest {
    private val host = AppHost()
    private val activities = "com.example.easycalendar.activities."

    @Before
    fun startChainBuilt() = assumeTrue(host.built(activities + "EasyStartActivity"))

    @Test
    fun freshInstallShowsOnboarding() {
        host.start()
        host.settle(600)
        assertEquals("NewSplashActivity", host.current?.javaClass?.simpleName)
    }

    @Test
    fun returningUserShowsSplash() {
        host.savePrefs("isPermissionDone" to true, "selected_language" to "en", "isTermsAccepted" to true, "app_run_count" to 3)
        host.start()
        assertEquals("EasySplashActivity", host.current?.javaClass?.simpleName)
    }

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
    fun savedLanguageIsApplied() {
        host.savePrefs("isPermissionDone" to true, "selected_language" to "de", "isTermsAccepted" to true, "app_run_count" to 3)
        val screen = host.start()
        assertEquals("de", screen.resources.configuration.locales[0].language)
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

    @Test
    fun overlayDialogBackIsNotOfferedAgain() {
        val screen = host.start(host.launcherIntent(activities + "OverlayPermissionActivityDialog"))
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertFalse(host.app.getSharedPreferences("Prefs", 0).getBoolean("callerCardPermissionCheck", true))
    }
}
