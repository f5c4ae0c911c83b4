package app.analytics

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @Test
    fun consentIsAskedOnceThenStoredAndAdsMayStart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(isConsentRequired(activity))

        var done = 0
        requestConsent(activity) { done++ }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, done)
        assertFalse("a later start does not ask again", isConsentRequired(activity))
        assertTrue(ConsentInfoHolder.getInstance(activity).consentInformation.canRequestAds())
    }
}
