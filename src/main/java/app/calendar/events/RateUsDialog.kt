/*
 * Shows a bottom-anchored rating dialog with a star bar and an OK button, themed with the
 * activity's accent and background colors. onCreate builds the view binding by hand from the
 * inflated layout. It keeps OK disabled and half transparent until a positive rating arrives, and
 * stores that rating in selectedValue. The OK click is handed to a dispatcher built with this
 * dialog. The arrow image is mirrored for right-to-left languages.
 */
package app.calendar.events

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomTextView
import com.willy.ratingbar.ScaleRatingBar
import app.calendar.actions.getAdsHelper
import app.calendar.actions.isRtlLanguage
import app.calendar.events.binding.RateDialogBinding
import theme.ThemeColors
import app.calendar.viewutils.ViewUtils

class RateUsDialog(val activity: Activity) : Dialog(activity) {
    /**
     * Holds the last rating from the bar; it stays 0 until the user picks a star, which matches
     * the disabled OK state.
     */
    var selectedValue = 0.0f
    lateinit var binding: RateDialogBinding

    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets only the tinted layout background show, without the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        val view = this.layoutInflater.inflate(R.layout.dialog_rate_us, null as ViewGroup?, false)

        // Each lookup fails fast with a NullPointerException naming the missing resource, so a
        // layout without one of these ids crashes here rather than later.
        val btRatingBar: ScaleRatingBar =
            ViewUtils.findChildViewById<ScaleRatingBar>(R.id.btRatingBar, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btRatingBar)
            )
        val btnOk: AppCompatButton =
            ViewUtils.findChildViewById<AppCompatButton>(R.id.btnOk, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnOk)
            )
        val ivArrow: ImageView =
            ViewUtils.findChildViewById<ImageView>(R.id.ivArrow, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivArrow)
            )
        val ivTop: ImageView =
            ViewUtils.findChildViewById<ImageView>(R.id.ivTop, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivTop)
            )
        val txtBestGet: CustomTextView =
            ViewUtils.findChildViewById<CustomTextView>(R.id.txtBestGet, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtBestGet)
            )
        val txtMsg: CustomTextView =
            ViewUtils.findChildViewById<CustomTextView>(R.id.txtMsg, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtMsg)
            )
        val txtTitle: CustomTextView =
            ViewUtils.findChildViewById<CustomTextView>(R.id.txtTitle, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle)
            )
        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        binding = RateDialogBinding(
            view as ConstraintLayout,
            btRatingBar,
            btnOk,
            ivArrow,
            ivTop,
            view,
            txtBestGet,
            txtMsg,
            txtTitle
        )
        setContentView(binding.root)
        // Width and height are set after setContentView so the bottom dialog spans the full screen
        // width and wraps its content height.
        window?.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        ViewUtils.setBackgroundTint(binding.btnOk.background, ThemeColors.accentColor(activity))
        ViewUtils.setBackgroundTint(binding.llMain.background, ThemeColors.backgroundColor(activity))
        binding.ivArrow.setColorFilter(ThemeColors.accentColor(activity))
        ThemeColors.applyBackground(activity, binding.llMain)
        binding.txtBestGet.text = activity.getString(R.string.rate_title_good)
        binding.ivTop.setImageResource(R.drawable.rate_four)
        // Starts disabled so OK cannot be pressed with a zero rating.
        binding.btnOk.isEnabled = false
        binding.btnOk.alpha = 0.5f
        // A rating enables OK at full opacity; the dispatcher reads it as selectedValue.
        binding.btRatingBar.setOnRatingChangeListener { _, rating, _ ->
            selectedValue = rating
            // Clearing the rating back to 0 disables OK again and restores 0.5 alpha.
            binding.btnOk.isEnabled = rating > 0
            binding.btnOk.alpha = if (rating > 0) 1f else 0.5f
        }
        binding.btnOk.setOnClickListener(com.applovin.mediation.nativeAds.ViewClickDispatcher(this, 15))
        // Reads the stored interval, 3 when the key is absent, and passes it back to the helper
        // unchanged.
        getAdsHelper(activity).setRateAppInterval(
            getAdsHelper(activity).prefs.getInt("pref_rateAppInterval", 3)
        )
        // Flipping scaleX mirrors the arrow so it points in the reading direction.
        if (isRtlLanguage(activity)) {
            binding.ivArrow.scaleX = -1.0f
        } else {
            binding.ivArrow.scaleX = 1.0f
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
