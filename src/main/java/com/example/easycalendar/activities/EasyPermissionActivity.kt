/*
 * Shows a setup screen that reports five grants: calendar read, notifications, drawing over other
 * apps, exemption from battery optimisation, and phone state. onCreate inflates two card layouts,
 * builds their binding holders by looking up each child view, themes the cards and wires click
 * listeners. Each onResume retints the controls, reads the grants again, clears the stored
 * all-granted flag when any grant is missing, then calls updatePermissionStatus. That call toggles
 * each row, reorders the cards, shows a percentage, and plays an animation once when it reaches
 * 100. The five Boolean fields are the state that these steps share.
 */
package com.example.easycalendar.activities

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.calendar.actions.getPreferences
import app.calendar.viewutils.findChild
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import theme.ThemeColors
import app.ui.BaseActivity
import app.ui.DelayedActionActivity
import app.ui.PermissionCallback
import app.ui.PermissionClickListener
import app.ui.PermissionResultCallback
import app.ui.binding.AdCardBinding
import app.ui.binding.EventCountItem
import app.ui.binding.MemoMenuBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.views.CustomTextView
import kotlin.LazyThreadSafetyMode

class EasyPermissionActivity : DelayedActionActivity() {

    /**
     * Built on first access with no locking, so it must only be touched from the main thread;
     * setContentView in onCreate is that first access.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        EventCountItem.inflate(layoutInflater)
    }

    /**
     * All five flags stay false until refreshPermissionState runs in onResume, so anything that
     * reads them earlier sees every grant as missing.
     */
    var hasCalendarPermission = false
    var notificationsEnabled = false
    var overlayPermission = false
    var isIgnoringBattery = false
    var hasPhoneStatePermission = false

    /**
     * Assigned in onCreate and read by refreshPermissionState; onResume always follows onCreate,
     * so the property is set before it is used.
     */
    lateinit var powerManager: PowerManager

    // The card bindings are the shared holders: general rows in MemoMenuBinding variant 3 (textFirst/firstAux
    // calendar, textSecond/secondAux notifications), advanced rows in AdCardBinding variant 1.
    lateinit var generalPermissionLayoutBinding: MemoMenuBinding
    /**
     * Both bindings are lateinit and built in onCreate; touching either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var advancedPermissionLayoutBinding: AdCardBinding

    /**
     * Asks for the given permissions through TedPermission. If the user refuses, the library shows
     * the fixed denial text, and the outcome reaches the caller's callback as a Boolean through
     * PermissionResultCallback.
     */
    fun requestPermissionsWithRationale(
        permissions: Array<String>,
        callback: PermissionCallback,
    ) {
        val listener = PermissionResultCallback(3) { callback(it as Boolean) }

        com.gun0912.tedpermission.normal.TedPermission.create().apply {
            setPermissionListener(listener)
            setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            // Passes a copy of the caller's array as the vararg, so the library never holds the
            // caller's own array.
            setPermissions(*permissions.copyOf())
        }.check()
    }

    /**
     * Makes five views of the two cards transparent; updatePermissionStatus calls this as its last
     * step, so these backgrounds end transparent after every status refresh.
     */
    fun clearLayoutBackgrounds() {
        generalPermissionLayoutBinding.leftLayout.setBackgroundColor(Color.TRANSPARENT)
        generalPermissionLayoutBinding.rightLayout.setBackgroundColor(Color.TRANSPARENT)
        advancedPermissionLayoutBinding.headlineText.setBackgroundColor(Color.TRANSPARENT)
        advancedPermissionLayoutBinding.adChoicesView.setBackgroundColor(Color.TRANSPARENT)
        (advancedPermissionLayoutBinding.nestedBinding as View).setBackgroundColor(Color.TRANSPARENT)
    }


    /**
     * Rebuilds the container's children so the card order follows the current grants. The general
     * card comes first while calendar or notifications is missing; every other case, including all
     * granted, puts the advanced card first.
     */
    fun arrangePermissionLayouts() {
        // Removing first is required: both cards may already sit in this container, and addView
        // throws IllegalStateException for a view that already has a parent.
        binding.permissionContainer.removeAllViews()

        val generalPermLayout = generalPermissionLayoutBinding.root
        val advancedPermLayout = advancedPermissionLayoutBinding.root

        binding.permissionContainer.apply {
            when {
                !hasCalendarPermission -> {
                    addView(generalPermLayout)
                    addView(advancedPermLayout)
                }

                !notificationsEnabled -> {
                    addView(generalPermLayout)
                    addView(advancedPermLayout)
                }

                !overlayPermission -> {
                    addView(advancedPermLayout)
                    addView(generalPermLayout)
                }

                !isIgnoringBattery -> {
                    addView(advancedPermLayout)
                    addView(generalPermLayout)
                }

                !hasPhoneStatePermission -> {
                    addView(advancedPermLayout)
                    addView(generalPermLayout)
                }

                else -> {
                    addView(advancedPermLayout)
                    addView(generalPermLayout)
                }
            }
        }
    }

    /**
     * Turns the five flags into visible state: one view per row, card order, the percentage text,
     * the progress bar and the one-time completion animation. It needs both card bindings from
     * onCreate and fresh flags from refreshPermissionState.
     */
    fun updatePermissionStatus() {
        //GENERAL PERM START
        generalPermissionLayoutBinding.apply {
            // Each row holds a pair of views and this shows exactly one of them, picked by the
            // flag; the same pattern repeats for the other four rows.
            if (hasCalendarPermission) {
                textFirst.show()
                (firstAux as View).hide()

            } else {
                textFirst.hide()
                (firstAux as View).show()
            }

            if (notificationsEnabled) {
                textSecond.show()
                secondAux.hide()

            } else {
                textSecond.hide()
                secondAux.show()
            }
        }
        //GENERAL PERM END

        //ADVANCED PERM START
        advancedPermissionLayoutBinding.apply {
            if (overlayPermission) {
                shimmerLayout.show()
                cardView.hide()

            } else {
                shimmerLayout.hide()
                cardView.show()
            }

            if (isIgnoringBattery) {
                nativeAdView.show()
                callToActionText.hide()

            } else {
                nativeAdView.hide()
                callToActionText.show()
            }

            if (hasPhoneStatePermission) {
                mediaLayout.show()
                iconView.hide()

            } else {
                mediaLayout.hide()
                iconView.show()
            }
        }
        //ADVANCED PERM END

        arrangePermissionLayouts()

        // Calculate the progress based on which permissions are granted
        var permissionProgress = 0

        // The weights add up to 10 + 15 + 25 + 25 + 25 = 100. With only calendar and notifications
        // granted the value is 25; with every grant except phone state it is 75.
        if (hasCalendarPermission) permissionProgress += 10  // Calendar permission
        if (notificationsEnabled) permissionProgress += 15  // Notifications permission
        if (overlayPermission) permissionProgress += 25  // Draw over other apps permission
        if (isIgnoringBattery) permissionProgress += 25  // Ignore battery optimizations permission
        if (hasPhoneStatePermission) permissionProgress += 25  // Phone state permission
        binding.txtPercent.text = "$permissionProgress"
        // The value never goes above 100, so this branch is taken only when all five grants are
        // present.
        if(permissionProgress>=100){
            binding.progressPermissionCompleted.hide()
            binding.progressPermission.show()
        }else{
            binding.progressPermissionCompleted.show()
            binding.progressPermission.hide()
        }
        // Update the progress bar
        binding.progressPermission.progress = permissionProgress
        // A max of 100 makes the progress value read directly as a percentage.
        binding.progressPermission.max = 100 // Set the max value of the progress bar to 100 for percentage

        // The flag makes the animation play once per run of full grants. It is stored here after
        // playing, and onResume clears it whenever a grant is missing, so losing and then
        // regaining a grant plays the animation again.
        if (permissionProgress == 100 && !getPreferences().prefs.getBoolean("all_permission_given", false)) {
            binding.animationView.playAnimation()
            getPreferences().prefs.edit().putBoolean("all_permission_given", true).apply()
        }

        clearLayoutBackgrounds()
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Touching binding here inflates it; later steps take the header and container views from
        // this same instance.
        setContentView(binding.rootLayout)

        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        setContentViews(binding.headerContainer, binding.llSubContainer, true, false)
        ThemeColors.applyTheme(this, binding.llSubContainer, true)
        binding.llSubContainer.setBackgroundColor(ThemeColors.getBackgroundColor(this))

        // Inflated with no parent and attachToRoot false, so the view is detached and
        // arrangePermissionLayouts can later add it to the container.
        val root = layoutInflater
            .inflate(R.layout.general_permission_layout, null, false)

        // id of the child view that is looked up next; reported if it is missing
        var missingId = R.id.cardView1
        // Each lookup first stores its id in missingId, so when one fails and let returns null,
        // the run block reports that view. If img_notification_check is absent, missingId holds
        // that id and the NullPointerException names its resource.
        generalPermissionLayoutBinding = root.let {
            val cardView1 = it.findChild<CardView>(R.id.cardView1) ?: return@let null
            missingId = R.id.img_calendar_check
            val imgCalendarCheck = it.findChild<ImageView>(R.id.img_calendar_check) ?: return@let null
            missingId = R.id.img_notification_check
            val imgNotificationCheck = it.findChild<ImageView>(R.id.img_notification_check) ?: return@let null
            missingId = R.id.ll_calendar_perm
            val llCalendarPerm = it.findChild<LinearLayout>(R.id.ll_calendar_perm) ?: return@let null
            missingId = R.id.ll_notification_perm
            val llNotificationPerm = it.findChild<LinearLayout>(R.id.ll_notification_perm) ?: return@let null
            missingId = R.id.txt_calendar_set
            val txtCalendarSet = it.findChild<CustomTextView>(R.id.txt_calendar_set) ?: return@let null
            missingId = R.id.txt_notification_set
            val txtNotificationSet = it.findChild<TextView>(R.id.txt_notification_set) ?: return@let null
            // The cast requires the layout's root element to be a LinearLayout; any other root
            // throws ClassCastException here.
            MemoMenuBinding(
                root as LinearLayout,
                cardView1,
                imgCalendarCheck,
                imgNotificationCheck,
                llCalendarPerm,
                llNotificationPerm,
                txtCalendarSet,
                txtNotificationSet
            )
        } ?: run {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val root2 = layoutInflater
            .inflate(R.layout.advanced_permission_layout, null, false)

        // Same lookup scheme as the general card, with missingId2 tracking the view looked up most
        // recently.
        var missingId2 = R.id.cardView2
        advancedPermissionLayoutBinding = root2.let {
            val cardView2 = it.findChild<CardView>(R.id.cardView2) ?: return@let null
            missingId2 = R.id.img_caller_id_check
            val imgCallerIdCheck = it.findChild<ImageView>(R.id.img_caller_id_check) ?: return@let null
            missingId2 = R.id.img_floating_win_check
            val imgFloatingWinCheck = it.findChild<ImageView>(R.id.img_floating_win_check) ?: return@let null
            missingId2 = R.id.img_ignore_battery_check
            val imgIgnoreBatteryCheck = it.findChild<ImageView>(R.id.img_ignore_battery_check) ?: return@let null
            missingId2 = R.id.ll_caller_id_perm
            val llCallerIdPerm = it.findChild<LinearLayout>(R.id.ll_caller_id_perm) ?: return@let null
            missingId2 = R.id.ll_floating_win_perm
            val llFloatingWinPerm = it.findChild<LinearLayout>(R.id.ll_floating_win_perm) ?: return@let null
            missingId2 = R.id.ll_ignore_battery_perm
            val llIgnoreBatteryPerm = it.findChild<LinearLayout>(R.id.ll_ignore_battery_perm) ?: return@let null
            missingId2 = R.id.txt_caller_id_set
            val txtCallerIdSet = it.findChild<TextView>(R.id.txt_caller_id_set) ?: return@let null
            missingId2 = R.id.txt_floating_win_set
            val txtFloatingWinSet = it.findChild<CustomTextView>(R.id.txt_floating_win_set) ?: return@let null
            missingId2 = R.id.txt_ignore_battery_set
            val txtIgnoreBatterySet = it.findChild<TextView>(R.id.txt_ignore_battery_set) ?: return@let null
            AdCardBinding(
                root2 as LinearLayout,
                cardView2,
                imgCallerIdCheck,
                imgFloatingWinCheck,
                imgIgnoreBatteryCheck,
                llCallerIdPerm,
                llFloatingWinPerm,
                llIgnoreBatteryPerm,
                txtCallerIdSet,
                txtFloatingWinSet,
                txtIgnoreBatterySet
            )
        } ?: run {
            val resourceName = root2.resources.getResourceName(missingId2)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }


        val permissionLayout = generalPermissionLayoutBinding.root
        // Both detached cards are themed here because they were inflated apart from the activity's
        // content and so missed the earlier applyTheme call on llSubContainer.
        ThemeColors.applyTheme(this, permissionLayout, true)

        val adsPermission = advancedPermissionLayoutBinding.root
        ThemeColors.applyTheme(this, adsPermission, true)

        (if(ThemeColors.isDarkTheme(this)){
            ContextCompat.getColor(this, R.color.dark_widget_top_card_bg)
        }else {
            ThemeColors.getBackgroundColor(this)})
            .let{backgroundColor ->
            (generalPermissionLayoutBinding.cardSecond as CardView).setCardBackgroundColor(backgroundColor)
            (advancedPermissionLayoutBinding.bodyText as CardView).setCardBackgroundColor(backgroundColor)
        }

        // Every control gets its own PermissionClickListener with a distinct code from 0 to 5;
        // what each code does is decided inside that listener.
        generalPermissionLayoutBinding.textFirst.setOnClickListener(PermissionClickListener(this, 4))

        generalPermissionLayoutBinding.textSecond.setOnClickListener(PermissionClickListener(this, 5))

        advancedPermissionLayoutBinding.shimmerLayout.setOnClickListener(PermissionClickListener(this, 1))

        advancedPermissionLayoutBinding.nativeAdView.setOnClickListener(PermissionClickListener(this, 2))

        advancedPermissionLayoutBinding.mediaLayout.setOnClickListener(PermissionClickListener(this, 3))

        binding.actionButton.setOnClickListener(PermissionClickListener(this, 0))
        // At this point every flag is still false, so the first branch applies and the general
        // card is placed first until onResume refreshes the state.
        arrangePermissionLayouts()
    }

    /** Reads the five grants again; they can change in system settings while this screen is in the background. */
    fun refreshPermissionState() {
        // Battery exemption comes from PowerManager for this package, and overlay access from
        // Settings.canDrawOverlays.
        isIgnoringBattery = powerManager.isIgnoringBatteryOptimizations(packageName)
        overlayPermission = Settings.canDrawOverlays(this)

        // The calendar flag is true only when READ_CALENDAR is granted.
        hasCalendarPermission = checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED


        overlayPermission = Settings.canDrawOverlays(this)
        isIgnoringBattery = powerManager.isIgnoringBatteryOptimizations(packageName)
        val notificationManager = NotificationManagerCompat.from(this)
        // This reads the app-wide notification switch through NotificationManagerCompat, not a
        // per-channel setting.
        notificationsEnabled = notificationManager.areNotificationsEnabled()
        hasPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onResume() {
        super.onResume()
        // Tints are applied again on every resume, so the current accent color reaches both cards
        // each time the screen comes back.
        val accentColor = ColorStateList.valueOf(ThemeColors.getAccentColor(this))
        //ADVANCED PERM START
        advancedPermissionLayoutBinding.apply {
            shimmerLayout.backgroundTintList = accentColor
            nativeAdView.backgroundTintList = accentColor
            mediaLayout.backgroundTintList = accentColor
            cardView.backgroundTintList = accentColor
            callToActionText.backgroundTintList = accentColor
            iconView.backgroundTintList = accentColor
        }
        //ADVANCED PERM END

        //GENERAL PERM START
        generalPermissionLayoutBinding.apply {
            textFirst.backgroundTintList = accentColor
            textSecond.backgroundTintList = accentColor
            (firstAux as View).backgroundTintList = accentColor
            secondAux.backgroundTintList = accentColor
        }
        //GENERAL PERM END

        val toolbar = binding.manageEventTypesToolbar
        setupToolbar(toolbar, ThemeColors.getBackgroundColor(this))

        // Must run before the flag reset and updatePermissionStatus, because both read the five
        // fields this call sets.
        refreshPermissionState()

        // When any grant is missing, the stored flag is cleared so the completion animation can
        // play again the next time all five are granted.
        if (!(hasCalendarPermission && overlayPermission && isIgnoringBattery && notificationsEnabled && hasPhoneStatePermission)) {
            getPreferences().prefs.edit().putBoolean("all_permission_given", false).apply()
        }

        updatePermissionStatus()
    }
}
