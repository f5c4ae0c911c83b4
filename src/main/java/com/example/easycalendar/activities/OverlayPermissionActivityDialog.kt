/*
 * Presents a centered card with a transparent window background that asks for the
 * draw-over-other-apps permission and the READ_PHONE_STATE permission. onCreate themes the card
 * from the surface colour and the preferences, then wires each row to requestOverlayPermission or
 * requestPhonePermission. onResume re-reads both grants into the checkboxes and calls
 * proceedIfPermitted, so coming back from the settings screen or the permission prompt is what
 * moves the flow on. The isRequested flag, set when the overlay screen is opened, lets onDestroy
 * log a denial only after that screen was actually launched.
 */
package com.example.easycalendar.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import app.ui.BaseActivity
import calendar.agenda.planner.app.R
import app.calendar.viewutils.d_2
import app.ui.binding.NativeAdBinding
import app.calendar.actions.agendaHelper
import app.calendar.actions.hasPhoneStatePermission
import app.calendar.actions.preferences
import app.calendar.actions.setCheckboxDrawable
import androidx.activity.addCallback as addBackPressedCallback
import com.gun0912.tedpermission.normal.TedPermission
import theme.applyRootTheme
import theme.buttonColor
import theme.cardColor
import theme.getSurfaceColor
import theme.primaryTextColor
import app.ui.OverlayPermissionPoller
import app.ui.PermissionResultHandler2
import utils.CursorUtils
import app.calendar.viewutils.applyRipple
import app.calendar.viewutils.applyTint
import app.calendar.viewutils.removeRipple
import app.widget.ThemeAssets

class OverlayPermissionActivityDialog : BaseActivity() {
    /**
     * Set only by requestOverlayPermission and cleared by the back callback; onDestroy logs a
     * denial only while it is true.
     */
    private var isRequested = false
    lateinit var binding: NativeAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        // Centers the window and clears its background, so only the themed card layout is visible.
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        // Several views from this binding are cast to TextView or ImageView below, so the layout
        // must keep those view types or the casts throw.
        binding = NativeAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyRootTheme(binding.llMain)
        (binding.rowThreeLayout as TextView).setTextColor(primaryTextColor)
        binding.ivClose.setColorFilter(primaryTextColor)
        binding.bodyView.background.applyTint(buttonColor)


        // Touches outside the card do not dismiss it; only back, the close button or a completed
        // grant end this screen.
        setFinishOnTouchOutside(false)
        // Back through the dispatcher clears isRequested so onDestroy logs no denial, resets the
        // caller-card permission preference and returns RESULT_OK to the caller.
        onBackPressedDispatcher.addBackPressedCallback {

            isRequested = false
            preferences.resetCallerCardPermission()
            setResult(Activity.RESULT_OK)
            finish()
        }


        when {
            // A dark surface picks dark card colours, dark icon assets and light system bar icons;
            // the else branch does the reverse for light surfaces.
            CursorUtils.isDarkColor(getSurfaceColor()) -> {
                when {
                    preferences.isBlackTheme -> {
                        binding.llMain.background.applyTint("#2C2B30".toColorInt())
                        binding.iconView.setBackgroundColor("#1C1C1E".toColorInt())
                        binding.secondIconView.setBackgroundColor("#1C1C1E".toColorInt()
                        )
                        (binding.ctaSecondView as ImageView).setImageResource(R.drawable.ic_dark_call_event)
                        (binding.actionView as ImageView).setImageResource(R.drawable.ic_dark_call_view)
                    }

                    // A theme with an entry in ThemeAssets.forceDarkColors uses its own surface
                    // and card colours instead of the fixed dark greys.
                    ThemeAssets.forceDarkColors[preferences.getSelectedTheme()] != null -> {
                        binding.llMain.background.applyTint(getSurfaceColor())
                        binding.iconView.setBackgroundColor(cardColor)
                        binding.secondIconView.setBackgroundColor(cardColor)
                        (binding.ctaSecondView as ImageView).setImageResource(R.drawable.ic_dark_call_event)
                        (binding.actionView as ImageView).setImageResource(R.drawable.ic_dark_call_view)
                    }

                    else -> {
                        binding.llMain.background.applyTint("#2C2B30".toColorInt())
                        binding.iconView.setBackgroundColor("#1C1C1E".toColorInt()
                        )
                        binding.secondIconView.setBackgroundColor("#1C1C1E".toColorInt())
                        (binding.ctaSecondView as ImageView).setImageResource(R.drawable.ic_dark_call_event)
                        (binding.actionView as ImageView).setImageResource(R.drawable.ic_dark_call_view)
                    }
                }
                // Light system bar icons on the dark background
                try {
                    // On API 33 and above, passing 0 as the value under each light-appearance mask
                    // clears that bit so bar icons draw light; older versions clear the same two
                    // flags from systemUiVisibility.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        window.setDecorFitsSystemWindows(false)
                        window.decorView.windowInsetsController?.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                        window.decorView.windowInsetsController?.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )


                    } else {

                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv() and
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                binding.llMain.background.applyTint(getSurfaceColor())
                binding.iconView.setBackgroundColor(getSurfaceColor())
                binding.secondIconView.setBackgroundColor(getSurfaceColor())
                (binding.ctaSecondView as ImageView).setImageResource(R.drawable.ic_light_call_event)
                binding.actionView.setBackgroundResource(R.drawable.ic_light_call_view)
                // Dark system bar icons on the light background
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        window.setDecorFitsSystemWindows(false)
                        // Passing each flag as both value and mask sets it, which makes status and
                        // navigation icons dark on the light card.
                        window.decorView.windowInsetsController?.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                        window.decorView.windowInsetsController?.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The main button moves on only when both permissions are already held; with isFromBody
        // true it opens EasyMainActivity unless the screen was launched with fromStart.
        binding.bodyView.setOnClickListener {
            proceedIfPermitted(true)
        }
        // Close opens EasyLanguageSelectionActivity and finishes whatever the grant state is.
        binding.ivClose.setOnClickListener {
            val intent =
                Intent(this, EasyLanguageSelectionActivity::class.java)
            if (intent != null) {
                startActivity(intent)
            }
            finish()
        }


        setCheckboxDrawable(binding.phoneCheckbox)
        setCheckboxDrawable(binding.overlayCheckbox)


        // Each row asks for its permission only while it is missing; tapping a row whose
        // permission is granted does nothing.
        binding.contentLayout.setOnClickListener {
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission()
            }
        }
        binding.titleView.setOnClickListener {
            if (!hasPhoneStatePermission()) {
                requestPhonePermission {

                }
            }
        }
        binding.ivClose.applyRipple()
        // When the stored caller-card flag is true, it is reset and the close button loses its
        // ripple.
        if (preferences.sharedPreferences.getBoolean("pref_isCallerCardPermissionRequired", false)) {
            preferences.resetCallerCardPermission()
            binding.ivClose.removeRipple()
        }
    }


    /**
     * Asks for READ_PHONE_STATE through TedPermission; PermissionResultHandler2 gets the result
     * with code 0 and this callback, and the library shows the denied message when the user
     * refuses.
     */
    fun requestPhonePermission(onGrantCallback: () -> Unit) {


        TedPermission.create().setPermissionListener(
            PermissionResultHandler2(0, this, onGrantCallback)
        ).setDeniedMessage(
            "If you reject permission, you can not use this service\n\nPlease turn on Phone permissions at [Setting] > [Permission]"
        ).setPermissions(Manifest.permission.READ_PHONE_STATE)
            .check()
    }

    /**
     * Does nothing unless overlay and phone-state permissions are both granted. Then the fromStart
     * extra wins and forwards to EasyLanguageSelectionActivity; otherwise a body tap opens
     * EasyMainActivity with isGranted=true, and any other caller, such as onResume, just gets
     * RESULT_OK. Every granted path finishes this activity.
     */
    fun proceedIfPermitted(isFromBody: Boolean) {
        if (Settings.canDrawOverlays(this) && hasPhoneStatePermission()) {
            if (intent.getBooleanExtra("fromStart", false)) {

                val intent =
                    Intent(this, EasyLanguageSelectionActivity::class.java)
                if (intent != null) {
                    // Copies this screen's launch action onto the forwarded intent so the next
                    // screen sees the same action.
                    intent.action = this@OverlayPermissionActivityDialog.intent.action

                    startActivity(intent)
                }

                this.finish()
            } else if (isFromBody) {
                Intent(this, EasyMainActivity::class.java).also {
                    it.putExtra("isGranted",true)
                    this.startActivity(it)
                }
                this.finish()
            } else {
                setResult(Activity.RESULT_OK)
                this.finish()
            }
        }
    }

    /**
     * Opens the system overlay-permission screen for this package through a "package:" URI with
     * request code 101, and starts OverlayPermissionPoller before that screen is launched.
     */
    fun requestOverlayPermission() {
        isRequested = true
        val myAppPackage: Uri = ("package:" + applicationContext.packageName).toUri()
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, myAppPackage
        )

        OverlayPermissionPoller(this, 1)
            .start()


        // A launch failure is caught and printed, which leaves the dialog open so the user can try
        // again.
        try {
            d_2.i = true
            d_2.h = true
            startActivityForResult(intent, 101)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Handler(Looper.myLooper()!!).postDelayed({
        }, 500)


    }

    /**
     * Runs on every return from settings or from a permission prompt: it syncs both checkboxes
     * with the live grants, then proceedIfPermitted(false) finishes the screen when both are
     * granted.
     */
    override fun onResume() {
        super.onResume()
        binding.overlayCheckbox.isChecked = Settings.canDrawOverlays(this)
        binding.phoneCheckbox.isChecked = hasPhoneStatePermission()
        proceedIfPermitted(false)
        // tagView shows only while neither permission is held. For example, with overlay granted
        // and phone not, tagView is GONE and linearRoot is VISIBLE, and the screen stays open
        // because proceedIfPermitted needs both.
        binding.tagView.visibility = View.VISIBLE
        binding.linearRoot.visibility = View.GONE
        if (binding.overlayCheckbox.isChecked || binding.phoneCheckbox.isChecked) {
            binding.tagView.visibility = View.GONE
            binding.linearRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Logs cad_overlay_deny_permission only when the overlay screen was opened from here and the
     * permission is still missing at teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isRequested) {
            if (!Settings.canDrawOverlays(this)) {
                agendaHelper.logEvent(
                    "cad_overlay_deny_permission",
                    "OverlayPermissionActivityDialog"
                )
            }
        }
    }

    /**
     * Resets the caller-card permission preference and returns RESULT_OK; unlike the dispatcher
     * callback, it leaves isRequested as it is.
     */
    override fun onBackPressed() {
        preferences.resetCallerCardPermission()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
