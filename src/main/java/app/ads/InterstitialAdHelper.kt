/*
 * Shows an interstitial ad behind a non-cancelable loading dialog, or runs the caller's
 * continuation right away. When ads are off, the activity isn't usable or the eventAdEnabled
 * preference is false, predicate runs at once. Otherwise a dialog is stored in
 * activity.settingsDialog and shown, and the load result goes to InterAdLoadCallback with
 * predicate wrapped in DispatchCallback, which carries the flow after the load.
 */
package app.ads

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getShortClassName
import app.calendar.viewutils.ViewUtils
import app.callbacks.DispatchCallback
import theme.ThemeColors
import app.ui.BaseActivity
import app.ui.binding.MultiLayoutBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.ads.InterAdLoadCallback
import com.example.easycalendar.views.CustomTextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialAdHelper {
    var interstitialAd: InterstitialAd? = null
    fun showInterstitialAd(activity: BaseActivity, predicate: () -> Unit) {

        // users can disable showing ads
        if (!getAdsHelper(activity).isAdsEnabled() || !ViewUtils.isActivityUsable(activity) ||  !getAdsHelper(activity).prefs.getBoolean("eventAdEnabled", true)) {
            predicate.invoke()
            return
        }

        // Replaces any dialog previously held in settingsDialog; the old one is not dismissed
        // here.
        activity.settingsDialog = Dialog(activity)
        val viewMultiLayoutBinding = MultiLayoutBinding.inflateImportHoliday(activity.layoutInflater)
        val msgView = viewMultiLayoutBinding.trailingView as CustomTextView
        msgView.text="Loading" + " " + "Ad..."
        val rLayout = viewMultiLayoutBinding.secondaryView as RelativeLayout

        val drawable = rLayout.background
        ViewUtils.tintDrawable(drawable, Color.WHITE)
        // A failed cast or tint is only printed, so the dialog is still shown untinted.
        try {
            val loadingView = viewMultiLayoutBinding.adBinding as ProgressBar
            val color = ThemeColors.getAccentColor(activity)
            loadingView.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        } catch (e: Exception) {
            e.printStackTrace()
        }



        if (activity.settingsDialog != null) activity.settingsDialog!!.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        if (activity.settingsDialog != null && activity.settingsDialog!!.window != null) activity.settingsDialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        if (activity.settingsDialog != null) activity.settingsDialog!!.setContentView(viewMultiLayoutBinding.relativeRoot)
        // Back presses and outside taps can't close the dialog; only code can dismiss it.
        if (activity.settingsDialog != null) activity.settingsDialog!!.setCancelable(false)
        if (activity.settingsDialog != null) activity.settingsDialog!!.show()
        getAgendaHelper(activity).logEvent(
            "app_inter_created",
            getShortClassName(activity)
        )
        // EU and non-EU users load different interstitial unit resources.
        val adId = if (ViewUtils.isEuRegion(activity)) activity.getString(R.string.event_inter_1) else activity.getString(R.string.event_inter_2)

        // predicate is wrapped with the activity here and reaches the load callback only through
        // this object.
        val callback = DispatchCallback(6, activity, predicate)
        val adRequest2: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            adId,
            adRequest2,
            InterAdLoadCallback(callback))


    }

}
