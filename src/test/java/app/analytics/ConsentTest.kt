package app.analytics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.example.easycalendar.AppHost
import com.google.android.ump.ConsentInformation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    /** The stand-in keeps the parameters of the last consent update it was asked for. */
    private val asked = ConsentInformation::class.java.getDeclaredField("lastParameters").apply { isAccessible = true }

    /** Ads are asked for only with a network that reaches the internet. */
    private fun online(host: AppHost) {
        val manager = host.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun aFirstStartAsksConsentOnceAndASecondDoesNot() {
        val host = AppHost()
        val info = ConsentInfoHolder.getInstance(host.app).consentInformation
        online(host)
        asked.set(info, null)
        assertFalse(host.app.getSharedPreferences("Prefs", 0).getBoolean("consent_flag", false))

        host.start()
        host.settle(600)
        assertNotNull("the first start asks", asked.get(info))
        assertTrue(host.app.getSharedPreferences("Prefs", 0).getBoolean("consent_flag", false))
        assertTrue(info.canRequestAds())

        asked.set(info, null)
        val again = AppHost()
        again.start()
        again.settle(600)
        assertNull("a later start does not ask again", asked.get(info))
        assertTrue(again.started().toString(), again.started().any { it.first == "NewSplashActivity" })
    }
}
