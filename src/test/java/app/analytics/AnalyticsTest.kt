package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun aLoggedEventReachesTheAnalyticsStandIn() {
        val app = RuntimeEnvironment.getApplication()
        // What getAgendaHelper() gives callers.
        AnalyticsLogger(app).logEvent("app_test_event", "AnalyticsTest")
        assertTrue(loggedNames(FirebaseAnalytics.getInstance(app)).contains("app_test_event"))
    }

    /** The stand-in keeps what it was given in memory; read its names back. */
    private fun loggedNames(analytics: FirebaseAnalytics): List<String> {
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }.get(analytics) as List<*>
        return events.map { event -> event!!.javaClass.getDeclaredField("name").apply { isAccessible = true }.get(event) as String }
    }
}
