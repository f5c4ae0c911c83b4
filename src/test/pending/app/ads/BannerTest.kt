package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.example.easycalendar.ads.CalManageBannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @Test
    fun aFailedBannerHidesItsHolder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bannerLayout = FrameLayout(activity)
        val holder = FrameLayout(activity)
        holder.addView(View(activity).apply { tag = "shrimmer" })
        bannerLayout.addView(holder)
        activity.setContentView(bannerLayout)

        // As EasyCalendarManageActivity asks for its banner.
        BannerAds.calManageBannerLoaded = true
        val adView = AdView(activity)
        BannerAds.calManageBanner = adView
        adView.adListener = CalManageBannerListener(activity, holder, adView)
        adView.loadAd(AdRequest.Builder().build())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, bannerLayout.visibility)
        assertEquals(0, holder.childCount)
        assertNull("the next visit asks again", BannerAds.calManageBanner)
        assertFalse(BannerAds.calManageBannerLoaded)
    }
}
