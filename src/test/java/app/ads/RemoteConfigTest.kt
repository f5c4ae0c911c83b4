package app.ads

import android.os.Looper
import app.calendar.actions.getAdsHelper
import app.callbacks.TaskHandler
import app.remoteconfig.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @After
    fun tearDown() {
        System.clearProperty(RemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun aFetchCopiesTheSettingsIntoThePreferences() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own fetch at start reads the project's local file.
        repeat(100) { if (!app.getAdsHelper().prefs.contains("pref_moreApps")) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(7, app.getAdsHelper().prefs.getInt("pref_splashAppOpenWaitTime", 0))

        // A later fetch with other values, handled as the app handles its own.
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        file.writeText("""{"remote_config_V31": "{\"adsEnable\": false, \"ump\": false}", "moreApps": "{\"data\": []}"}""")
        System.setProperty(RemoteConfig.FILE_PROPERTY, file.path)
        assertTrue(app.getAdsHelper().isAdsEnabled())

        val remoteConfig = RemoteConfig.getInstance()
        val fetch = remoteConfig.fetch()
        fetch.addOnCompleteListener(TaskHandler(1, remoteConfig, app))
        while (!fetch.isComplete) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fetch.isSuccessful)
        assertFalse(app.getAdsHelper().isAdsEnabled())
        assertFalse(app.getAdsHelper().isConsentNeed)
        assertTrue(app.getAdsHelper().prefs.getString("pref_moreApps", "")!!.contains("data"))
    }
}
