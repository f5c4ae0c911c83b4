package com.example.easycalendar

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Program start: the launcher routes by saved state; the language choice restarts the app in it. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @get:Rule val host = AppHost()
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
        host.settle(600)
        host.settle(6000)
        assertFalse(host.find("id/btnContinue").isEnabled)
        host.tap("id/btnAllow")
        host.answerPermissions(allow = false)
        host.tap("id/btnContinue")
        host.find("id/introPager")
        host.tap("id/btnContinue")
        host.settle(100)
        // Home may put its caller-card permission offer on top of itself.
        val home = host.controllers.map { it.get() }.single { it.javaClass.simpleName == "EasyMainActivity" }
        assertFalse(home.isFinishing)
        assertTrue(home.intent.getBooleanExtra("afterPermission", false))
    }

    @Test
    fun prepareScreenOpensHomeOnceCalendarsAreReady() {
        host.savePrefs("is_prepared" to true)
        val prepare = host.start(host.launcherIntent(activities + "EasyCalendarPrepareActivity"))
        // The screen polls on a java.util.Timer (real time) every 2 s; its post waits for a frame.
        Thread.sleep(2100)
        host.settle(20)
        assertTrue(host.started().toString(), host.started().any { it.first == "EasyMainActivity" })
        assertTrue(prepare.isFinishing)
    }

    @Test
    fun allowOnHomeImportsThePhoneCalendarsThroughThePrepareScreen() {
        org.robolectric.Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java)
        org.robolectric.Robolectric.setupContentProvider(app.data.TestCalendarProvider::class.java, android.provider.CalendarContract.AUTHORITY)
        host.app.contentResolver.insert(android.provider.CalendarContract.Calendars.CONTENT_URI, android.content.ContentValues().apply {
            put("calendar_displayName", "Team"); put("account_name", "me@example.com"); put("calendar_access_level", 700)
        })
        host.savePrefs("callerCardPermissionCheck" to false)
        host.start(host.launcherIntent(activities + "EasyMainActivity"))
        host.tap("id/btnAllowPermission")
        host.answerPermissions(allow = true)
        assertEquals("EasyCalendarPrepareActivity", host.current?.javaClass?.simpleName)
        // The prepare screen polls on a real-time timer until the import is done, then opens home again.
        host.await { host.started().count { it.first == "EasyMainActivity" } == 2 }
        assertTrue(app.data.io { app.calendar.actions.getEventTypeDao(host.app).getAllEventTypes() }.any { it.title == "Team" })
    }

    @Test
    fun splashShowsItsTermsPageUntilAcceptedThenGoesOnToLanguage() {
        host.savePrefs("selected_language" to "en", "app_run_count" to 3)
        shadowOf(host.app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
        // Android creates the manifest's permission-helper provider at start; Robolectric leaves it to the test.
        org.robolectric.Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java)
        host.start()
        assertEquals("EasySplashActivity", host.current?.javaClass?.simpleName)
        // With no network the splash asks for no ad and shows its welcome page.
        repeat(30) { if (host.texts().none { it.startsWith("tvPrivacyPolicy") }) host.settle(100) }
        (host.find("id/termsCheckBox") as android.widget.CheckBox).isChecked = true
        host.tap("text/Continue")
        assertEquals(host.started().toString(), "EasyLanguageSelectionActivity", host.current?.javaClass?.simpleName)
        assertTrue(host.current!!.intent.getBooleanExtra("fromStart", false))
    }
}
