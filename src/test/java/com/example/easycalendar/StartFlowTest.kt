package com.example.easycalendar

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Program start: the launcher routes by saved state; the language choice restarts the app in it. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule val host = AppHost()
    private val activities = "com.example.easycalendar.activities."

    @Test
    fun freshInstallShowsOnboarding() {
        host.start()
        host.settle(600)
        assertEquals("NewSplashActivity", host.current?.javaClass?.simpleName)
    }

    @Test
    fun returningStartReachesHomeWithTheShortcut() {
        // What the first start's onboarding, language list and caller-card questions leave.
        host.savePrefs("isPermissionDone" to true, "isLanguageDone" to true, "callerCardPermissionCheck" to false)
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        host.start(host.launcherIntent().setAction("SHORTCUT_NEW_MEMO"))
        assertEquals("EasySplashActivity", host.current?.javaClass?.simpleName)
        host.await { host.current?.javaClass?.simpleName == "EasyAddMemoActivity" }
        assertEquals("EasySplashActivity", host.started()[1].first)
    }


    @Test
    fun savedLanguageIsApplied() {
        host.savePrefs("isPermissionDone" to true, "selected_language" to "de", "isTermsAccepted" to true, "app_run_count" to 3)
        val screen = host.start()
        assertEquals("de", screen.resources.configuration.locales[0].language)
        // The screen reads in German: its Continue button is the translated one.
        assertEquals("Weiter", (host.find("id/btnContinue") as android.widget.TextView).text.toString())
        // Notifications and widgets, built on the application's context, read in it too.
        assertEquals("Weiter", host.app.getString(calendar.agenda.planner.app.R.string.next_step))
    }



    @Test
    fun overlayDialogBackIsNotOfferedAgain() {
        val screen = host.start(host.launcherIntent(activities + "OverlayPermissionActivityDialog"))
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertFalse(host.app.getSharedPreferences("Prefs", 0).getBoolean("callerCardPermissionCheck", true))
    }
}
