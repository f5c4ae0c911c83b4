package com.example.easycalendar

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
