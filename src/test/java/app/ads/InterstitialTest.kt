package app.ads

import app.ui.BaseActivity
import com.example.easycalendar.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    @Test
    fun withNoAdTheLoadingDialogClosesAndTheEventActionRuns() {
        val host = AppHost()
        host.savePrefs("callerCardPermissionCheck" to false)
        val home = host.start(host.launcherIntent("com.example.easycalendar.activities.EasyMainActivity")) as BaseActivity
        var actions = 0

        // As the event sheet's actions ask (EditorActionRunnable).
        InterstitialAdHelper.showInterstitialAd(home) { actions++ }
        assertEquals("the action waits for the ad", 0, actions)
        assertTrue(home.settingsDialog!!.isShowing)
        host.settle(20)

        assertEquals(1, actions)
        assertFalse(home.settingsDialog!!.isShowing)
        assertEquals(null, InterstitialAdHelper.interstitialAd)
    }
}
