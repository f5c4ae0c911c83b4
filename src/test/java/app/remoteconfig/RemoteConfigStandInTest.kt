package app.remoteconfig

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteConfigStandInTest {
    @After
    fun tearDown() {
        System.clearProperty(RemoteConfig.FILE_PROPERTY)
    }

    private fun fetched(): com.google.android.gms.tasks.Task<Any> {
        val task = RemoteConfig.getInstance().fetch()
        while (!task.isComplete) Thread.sleep(10)
        return task
    }

    @Test
    fun aFetchReturnsTheLocalValuesAndFailsWithoutThem() {
        // The project's own file: what the app gets by default.
        assertTrue(fetched().isSuccessful)
        assertTrue(JSONObject(RemoteConfig.getInstance().getString("remote_config_V31")).getBoolean("adsEnable"))

        System.setProperty(RemoteConfig.FILE_PROPERTY, File.createTempFile("none", ".json").apply { delete() }.path)
        assertFalse("no server and no file: the fetch fails", fetched().isSuccessful)
        assertEquals("the last good values stay", "", RemoteConfig.getInstance().getString("bottomToastBar"))
        assertTrue(RemoteConfig.getInstance().getString("moreApps").contains("data"))
    }
}
