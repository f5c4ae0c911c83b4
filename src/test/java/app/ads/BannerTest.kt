package app.ads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.example.easycalendar.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.calendar.actions.getAdsHelper
import app.calendar.viewutils.ViewUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @Test
    fun aFailedBannerHidesItsViewAndTheScreenStays() {
        val host = AppHost()
        val manager = host.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        assertTrue("the screen asks for its banner", ViewUtils.isNetworkAvailable(host.app) && host.app.getAdsHelper().isAdsEnabled())
        BannerAds.calManageBanner = null
        BannerAds.calManageBannerLoaded = false

        host.start(host.launcherIntent("com.example.easycalendar.activities.EasyCalendarManageActivity"))
        host.settle(20)

        val banner = host.current!!.findViewById<View>(calendar.agenda.planner.app.R.id.flBannerView)
        assertEquals(View.GONE, (banner.parent as View).visibility)
        assertEquals("EasyCalendarManageActivity", host.current!!.javaClass.simpleName)
        assertNull("the next visit asks again", BannerAds.calManageBanner)
        assertFalse(BannerAds.calManageBannerLoaded)
    }
}
