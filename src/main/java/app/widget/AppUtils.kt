package app.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.animation.LinearInterpolator
import app.task.CalendarAnimatorListener
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale
import java.util.UUID

object AppUtils {
    const val prefThemeBadge: String = "pref_theme_badge"
    const val prefCalManageBadge: String = "pref_cal_manage_badge"
    const val prefCallerCardBadge: String = "pref_caller_card_badge"
    const val prefRateApp: String = "pref_rate_app"
    const val prefEnableAppSales: String = "pref_enableAppSales2"
    const val prefIsMemoList: String = "pref_isMemoList"
    /** The memo popup's actions handed to EasyMainActivity.onHomeCallback. */
    const val action_pin = 1
    const val action_delete = 2
    @JvmField
    val descriptionRegex: Regex
    const val defaultColor: Int = -13421773
    val combiningMarksRegex: Regex

    /**
     * Each call creates a new scope and keeps no reference to it, so nothing here can cancel the
     * launched work.
     */
    fun launchInScope(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { block() }
    }

    fun generateId(): String {
        // With the dashes stripped, the id is the 32 hex digits of a random UUID followed by the
        // current epoch milliseconds.
        val uuidPart = UUID.randomUUID().toString().replace("-", "")
        return uuidPart + System.currentTimeMillis()
    }

    /**
     * Asks for at most one match and returns null when the geocoder throws an IOException or finds
     * nothing.
     */
    fun geocodeLocation(context: Activity, latLng: LatLng): Address? {
        val geocoder = Geocoder(context.applicationContext, Locale.getDefault())
        val addresses: List<Address>? = try {
            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        return if (addresses == null || addresses.size <= 0) null else addresses[0]
    }

    fun getDescriptionRegex(): Regex = descriptionRegex

    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000L

    /**
     * Shrinks the view to 90% over 500 ms, then grows it back over 500 ms. The running set is
     * stored in the view's tag.
     */
    fun pulseView(view: View) {
        val scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f)
        val scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f)
        val scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f)
        val scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f)
        val shrinkAnim = AnimatorSet()
        shrinkAnim.playTogether(scaleXDown, scaleYDown)
        shrinkAnim.duration = 500L
        shrinkAnim.interpolator = LinearInterpolator()
        val growAnim = AnimatorSet()
        growAnim.playTogether(scaleXUp, scaleYUp)
        growAnim.duration = 500L
        growAnim.interpolator = LinearInterpolator()
        val pulseAnim = AnimatorSet()
        pulseAnim.playSequentially(shrinkAnim, growAnim)
        pulseAnim.addListener(CalendarAnimatorListener(pulseAnim, 2))
        pulseAnim.start()
        view.tag = pulseAnim
    }

    /**
     * Any Exception is printed and swallowed. Errors still propagate.
     */
    fun runSafely(block: () -> Unit) {
        try { block() } catch (e: Exception) { e.printStackTrace() }
    }

    init {
        arrayListOf(".Red", ".Pink", ".Purple", ".Deep_purple", ".Indigo", ".Blue", ".Light_blue", ".Cyan", ".Teal", ".Green", ".Light_green", ".Lime", ".Yellow", ".Amber", ".Orange", ".Deep_orange", ".Brown", ".Blue_grey", ".Grey_black")
        // Group 1 captures the DESCRIPTION value after the optional parameters, including folded
        // continuation lines: a line break followed by whitespace.
        descriptionRegex = Regex("DESCRIPTION(?:(?:;[^:;]*=\"[^\"]*\")*;?(?:;LANGUAGE=[^:;]*)?(?:;[^:;]*=\"[^\"]*\")*)*:(.*(?:\\r?\\n\\s+.*)*)")
        // Matches runs of combining diacritical marks, such as those left after Unicode
        // decomposition.
        combiningMarksRegex = Regex("\\p{InCombiningDiacriticalMarks}+")
    }
}
