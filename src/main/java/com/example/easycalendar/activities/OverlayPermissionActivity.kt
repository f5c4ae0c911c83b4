/*
 * Asks the user for two permissions, drawing over other apps and reading phone state, on a screen
 * built by hand from a layout and wrapped in an AdCardBinding. The button, the two permission rows
 * and the close icon hand their clicks to OverlayPermissionClickListener with codes 0 to 3.
 * requestOverlayPermission opens the system overlay settings, starts a poller and checks the
 * result 500 ms later. handleOverlayResult is the exit once both permissions are held, and
 * onResume refreshes both checkboxes before calling it again. Back, through either path, marks the
 * overlay screen as shown and returns RESULT_OK.
 */
package com.example.easycalendar.activities

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.setCheckboxDrawable
import app.calendar.viewutils.findChildViewById
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import app.ui.DelayedActionActivity
import app.ui.OverlayPermissionClickListener
import app.ui.OverlayPermissionPoller
import app.ui.PermissionCallbackAdapter
import app.ui.binding.AdCardBinding
import app.widget.AppUtils
import androidx.activity.addCallback as addBackCallback
import com.bumptech.glide.GlideGlobalSettings
import utils.CursorUtils
import com.gun0912.tedpermission.normal.TedPermission
import theme.ThemeColors

class OverlayPermissionActivity : DelayedActionActivity() {
    /**
     * Assigned in onCreate only when every required view is found, since otherwise onCreate
     * throws; onResume relies on it being set.
     */
    lateinit var binding: AdCardBinding
    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * Requests READ_PHONE_STATE through TedPermission, passing onGranted to
     * PermissionCallbackAdapter with code 1; the denied message is set on the same builder before
     * check runs.
     */
    fun requestPhonePermission(onGranted: () -> Any?) {
        TedPermission.create().apply {
            setPermissionListener(PermissionCallbackAdapter(onGranted, 1))
            setDeniedMessage("If you reject permission, you can not use this service\n\nPlease turn on Phone permissions at [Setting] > [Permission]")
            setPermissions(android.Manifest.permission.READ_PHONE_STATE)
            check()
        }
    }

    /**
     * Does nothing unless both the overlay and phone-state permissions are held. With both held, a
     * true fromStart extra opens the language screen with the original action. Otherwise,
     * isFromBack true opens EasyMainActivity with isGranted, and false returns RESULT_OK to the
     * caller. Every taken path finishes this activity.
     */
    fun handleOverlayResult(isFromBack: Boolean) {
        if (Settings.canDrawOverlays(this) && hasPhoneStatePermission()) {
            if (intent.getBooleanExtra("fromStart",false)) {
                startActivity(android.content.Intent(this, EasyLanguageSelectionActivity::class.java).setAction(intent.action))
                finish()
            }else{
                if (isFromBack) {
                    startActivity(android.content.Intent(this, EasyMainActivity::class.java).putExtra("isGranted", true))
                    finish()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }
    }


    /**
     * The poller starts before the settings screen opens. Both GlideGlobalSettings flags are set
     * before the launch, so they stay set even if startActivityForResult throws and only the stack
     * trace is printed.
     */
    fun requestOverlayPermission() {
         val overlayPermIntent = android.content.Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + applicationContext.packageName)
        )
        OverlayPermissionPoller(this, 0).start()
        try {
            GlideGlobalSettings.isOverlayRequested = true
            GlideGlobalSettings.isSettingsLaunched = true
             startActivityForResult(overlayPermIntent, 101)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Needs a thread with a looper, or the !! throws. After 500 ms it calls
        // handleOverlayResult(false), which finishes with RESULT_OK if both permissions are
        // already granted by then.
        Handler(Looper.myLooper()!!)
            .postDelayed({ handleOverlayResult(false) }, 500)
    }

    /**
     * Does the same as the dispatcher callback registered in onCreate, marking the overlay screen
     * as shown and returning RESULT_OK.
     */
    override fun onBackPressed() {
        getPreferences(this).markOverlayShown()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Set before super.onCreate so that the value is already in place while the base class's
        // onCreate runs.
        applyTheme = false
        super.onCreate(savedInstanceState)
        val v = layoutInflater.inflate(calendar.agenda.planner.app.R.layout.activity_overlay_permission, null, false)
        // id always holds the last looked-up resource. When any lookup returns null, the nested
        // checks fall through to the throw at the end, whose message names that id.
        var id = calendar.agenda.planner.app.R.id.btnPermission
        val btnPerm: androidx.appcompat.widget.AppCompatButton? = findChildViewById(id, v)
        if (btnPerm != null) {
            id = calendar.agenda.planner.app.R.id.ivClose
            val ivClose: android.widget.ImageView? = findChildViewById(id, v)
            if (ivClose != null) {
                // The inflated root is cast to LinearLayout and passed twice: as the binding root
                // and in the next constructor slot.
                val llContent1: android.widget.LinearLayout = v as android.widget.LinearLayout
                id = calendar.agenda.planner.app.R.id.llOverlay
                val llOverlay: android.widget.LinearLayout? = findChildViewById(id, v)
                if (llOverlay != null) {
                    id = calendar.agenda.planner.app.R.id.llPhone
                    val llPhone: android.widget.LinearLayout? = findChildViewById(id, v)
                    if (llPhone != null) {
                        id = calendar.agenda.planner.app.R.id.llSubContainer
                        val llSubContainer: android.widget.LinearLayout? = findChildViewById(id, v)
                        if (llSubContainer != null) {
                            id = calendar.agenda.planner.app.R.id.llSubMain
                            val llSubMain: android.widget.RelativeLayout? = findChildViewById(id, v)
                            if (llSubMain != null) {
                                id = calendar.agenda.planner.app.R.id.overlayCheckbox
                                val cbOverlay: androidx.appcompat.widget.AppCompatCheckBox? = findChildViewById(id, v)
                                if (cbOverlay != null) {
                                    id = calendar.agenda.planner.app.R.id.phoneCheckbox
                                    val cbPhone: androidx.appcompat.widget.AppCompatCheckBox? = findChildViewById(id, v)
                                    if (cbPhone != null) {
                                        id = calendar.agenda.planner.app.R.id.tvTitle
                                        val tvTitle: com.example.easycalendar.views.CustomTextView? = findChildViewById(id, v)
                                        if (tvTitle != null) {
                                            // Field names do not match the views (AdCardBinding
                                            // variant 0): cardView is the permission button,
                                            // iconView the close icon, headlineText/adChoicesView
                                            // the overlay/phone rows, bodyText the row container,
                                            // callToActionText the header, mediaLayout/nativeAdView
                                            // the overlay/phone checkboxes, shimmerLayout the title.
                                            binding = AdCardBinding(llContent1, btnPerm, ivClose, llContent1, llOverlay,
                                                llPhone, llSubContainer, llSubMain, cbOverlay, cbPhone, tvTitle)
                                            setContentView(binding.getLinearRoot())

                                            val bgColor = ThemeColors.getBackgroundColor(this)
                                            // The background's darkness picks one of two fixed
                                            // colors, which is then used for both the status bar
                                            // and the header.
                                            val bgTheme = if (CursorUtils.isDarkColor(bgColor)) {
                                                "#2C2B30" // Dark Variant
                                            } else {
                                                "#F1F7FF" // Light Variant
                                            }

                                            val targetColor = Color.parseColor(bgTheme)

                                            window.statusBarColor = targetColor
                                            binding.callToActionText.setBackgroundColor(targetColor)
                                            // Adaptive status icons
                                            if (CursorUtils.getColorType(targetColor) == AppUtils.defaultColor) {
                                                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                            } else {
                                                window.decorView
                                                    .systemUiVisibility = window.decorView.systemUiVisibility and
                                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                                            }
                                            ThemeColors.applyViewTheme(this, binding.bodyText)

                                            (binding.shimmerLayout as TextView).setTextColor(ThemeColors.getTextColor(this))
                                            binding.iconView.setColorFilter(ThemeColors.getTextColor(this))
                                            // Each clickable view passes its own code to
                                            // OverlayPermissionClickListener: 0 for the permission
                                            // button, 1 for the overlay row, 2 for the phone row,
                                            // and 3 for the close icon.
                                            binding.cardView.setOnClickListener(OverlayPermissionClickListener(this, 0))
                                            AppUtils.pulseView(binding.cardView)
                                            setCheckboxDrawable(binding.nativeAdView as AppCompatCheckBox)
                                            setCheckboxDrawable(binding.mediaLayout as AppCompatCheckBox)
                                            binding.headlineText.setOnClickListener(OverlayPermissionClickListener(this, 1))
                                            binding.adChoicesView.setOnClickListener(OverlayPermissionClickListener(this, 2))
                                            binding.iconView.setOnClickListener(OverlayPermissionClickListener(this, 3))
                                            binding.iconView.show()
                                            // When the ads-helper preference
                                            // pref_isCallerCardPermissionRequired is true, the
                                            // overlay screen is marked as shown at once and the
                                            // close icon is hidden; the false default keeps the
                                            // icon visible.
                                            if (getAdsHelper(this).preferences.getBoolean("pref_isCallerCardPermissionRequired", false)) {
                                                getPreferences(this).markOverlayShown()
                                                binding.iconView.hide()
                                            }
                                            onBackPressedDispatcher.addBackCallback {
                                                getPreferences(this@OverlayPermissionActivity).markOverlayShown()
                                                setResult(Activity.RESULT_OK)
                                                finish()
                                            }
                                            // Returning here skips the throw below, which runs
                                            // only when a view lookup fails.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name, so a missing llPhone
        // produces a message that names llPhone.
        val message = "Missing required view with ID: ".plus(v.resources.getResourceName(id))
        throw NullPointerException(message)
    }

    /**
     * Runs each time the screen comes back, for example from the overlay settings. The checkboxes
     * show the current grants, and handleOverlayResult(false) may then leave the screen.
     */
    override fun onResume() {
        super.onResume()
        (binding.mediaLayout as AppCompatCheckBox).isChecked = Settings.canDrawOverlays(this)
        (binding.nativeAdView as AppCompatCheckBox).isChecked = hasPhoneStatePermission()
        handleOverlayResult(false)
    }
}
