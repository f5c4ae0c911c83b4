package app.ads

import android.view.View
import calendar.agenda.planner.app.R
import com.example.easycalendar.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    @Test
    fun aFailedNativeAdHidesItsFrameAndTheListStays() {
        val host = AppHost()
        val screen = host.start(host.launcherIntent("com.example.easycalendar.activities.EasyLanguageSelectionActivity").putExtra("fromStart", true))
        host.settle(20)
        // The layout shows the frame; only the failed load hides it.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.adFrame).visibility)
        assertTrue(host.texts().toString(), host.texts().any { it.endsWith(": German") })
    }
}
