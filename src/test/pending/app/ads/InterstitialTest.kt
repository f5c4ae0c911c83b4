package app.ads

import android.os.Looper
import app.ui.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    class Screen : BaseActivity()

    @Test
    fun withNoAdTheLoadingDialogClosesAndTheActionRuns() {
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        var actions = 0

        InterstitialAdHelper.showInterstitialAd(activity) { actions++ }
        assertEquals("the action waits for the ad", 0, actions)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, actions)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
