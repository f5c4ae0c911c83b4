package app.ads

import androidx.lifecycle.ProcessLifecycleOwner
import app.calendar.viewutils.d_2
import com.example.easycalendar.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    @Test
    fun comingBackShowsTheWelcomeScreenWhichGoesOnWithNoAdUnlessAnOutsideScreenWasOpened() {
        val host = AppHost()
        host.savePrefs("callerCardPermissionCheck" to false)
        val home = host.start(host.launcherIntent("com.example.easycalendar.activities.EasyMainActivity"))
        val app = host.app as AdsApplication
        // The process lifecycle, as Android's startup provider reports it.
        val process = ProcessLifecycleOwner.get()
        val welcomes = { host.started().count { it.first == "WelcomeBackActivity" } }
        d_2.h = false
        app.onStop(process)

        // Back to the foreground: the welcome screen opens and, with no ad, closes at once.
        app.onStart(process)
        host.settle(20)
        assertEquals(1, welcomes())
        assertEquals(home, host.current)
        host.controllers.first { it.get() === home }.restart().resume()

        // To the background: an app-open ad is preloaded, which the stand-in never fills.
        app.onStop(process)
        host.settle(20)
        assertFalse(app.appOpenAdManager.isLoadingAd || app.appOpenAdManager.isAdAvailable)

        // An outside screen (an ad click, the share sheet) skips the next one, once.
        d_2.h = true
        app.onStart(process)
        host.settle(20)
        assertEquals(1, welcomes())
        assertFalse(d_2.h)
        app.onStart(process)
        host.settle(20)
        assertEquals(2, welcomes())
    }
}
