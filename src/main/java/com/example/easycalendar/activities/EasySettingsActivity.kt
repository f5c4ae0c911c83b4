/*
 * Builds and refreshes the settings screen: it paints theme colors, shows or hides the red badge
 * dots and hint rows from stored flags, fills in the current language and default duration, and
 * attaches a click handler to each settings row. onCreate inflates the layout once and records the
 * theme color, and onPause records it again. onResume rebuilds the screen from preferences and
 * compares that recorded color with the current one. onStop reorders the three stored default
 * reminders so the set values come first in ascending order.
 */
package com.example.easycalendar.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import calendar.agenda.planner.app.R
import app.ui.clicks.ClickDispatcher
import databinding.SettingsBinding
import app.calendar.actions.formatReminderOffset
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getBottomInset
import app.calendar.actions.isRtlLanguage
import app.calendar.actions.preferences
import app.widget.ThemeAssets
import app.calendar.actions.launchInScope
import app.widget.AppUtils.prefCalManageBadge
import app.widget.AppUtils.prefCallerCardBadge
import app.widget.AppUtils.prefThemeBadge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.datastore.DispatchLambda
import theme.ThemeColors
import app.ui.DefaultEventTypeLoader
import app.ui.DelayedActionActivity
import app.ui.PremiumStatus
import app.ui.saveDefaultCalendarColor
import app.ui.SettingsClickListener
import utils.CursorUtils
import app.calendar.viewutils.applyColorFilter
import app.calendar.viewutils.applyTint
import app.calendar.viewutils.gone
import app.calendar.viewutils.visible
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode
import java.util.TreeSet

/**
 * Most rows route their clicks to SettingsClickListener with a numeric selector, so the shown code
 * holds no behavior for individual rows.
 */
class EasySettingsActivity : DelayedActionActivity() {
    companion object {
        const val SET_DEFAULT_CODE = 0
    }

    /**
     * Inflated lazily on first access without synchronization, which is fine because it is only
     * touched on the main thread; onCreate reads it first to set the content view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { SettingsBinding.inflate(layoutInflater) }

    /**
     * Primary theme color captured in onCreate and onPause; onResume compares it with the current
     * color to detect a theme change made while the screen was away.
     */
    private var themeColor = 0
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches the started state; results are handled by PremiumStatus.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PremiumStatus(
            this,
            6
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!adsApplication.isAdFree) {
            adsApplication
        }
        setContentView(binding.root)
        themeColor = ThemeColors.primaryColor(this)
        // The vertical padding below lifts the scroll content above the system bottom inset so the
        // last rows are not hidden.
        setContentViews(binding.scrollView, binding.settingsHolder, true, false)
        binding.scrollView.setPadding(0, 0, 0, this.getBottomInset())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

    }

    override fun onPause() {
        super.onPause()
        themeColor = ThemeColors.primaryColor(this)
    }

    /**
     * Replaces default back handling entirely; super is not called, so closing the screen is left
     * to DispatchLambda.
     */
    override fun onBackPressed() {
        DispatchLambda(this@EasySettingsActivity, 10).invoke()
    }

    /**
     * Everything below runs on every resume, not just once, so flags changed on other screens
     * (badges, permissions, language, theme) are reflected when the user returns.
     */
    override fun onResume() {
        super.onResume()

        // Badge keys default to true, so each red dot stays visible until some other code stores
        // false under its key.
        if (preferences.prefs.getBoolean(prefThemeBadge, true)) {
            binding.ivRedOne.visible()
        } else {
            binding.ivRedOne.gone()
        }

        if (preferences.prefs.getBoolean(prefCalManageBadge, true)) {
            binding.ivRedTwo.visible()
        } else {
            binding.ivRedTwo.gone()
        }

        // Caller features need both the phone-state permission and the draw-over-other-apps
        // permission; the flag is recomputed on each resume, so granting either in system settings
        // takes effect when the user comes back.
        if (this.hasPhoneStatePermission() && Settings.canDrawOverlays(this)) {
            preferences.callerPermissionMissing = false
        } else {
            preferences.callerPermissionMissing = true
        }

        // The caller-card badge and hint appear only while its badge flag is still set and the ads
        // helper does not report that caller-card permission is required.
        if (preferences.prefs.getBoolean(prefCallerCardBadge, true)
            && !this.getAdsHelper().prefs.getBoolean("pref_isCallerCardPermissionRequired", false)
        ) {
            binding.ivRedThere.visible()
            binding.callerCardHint.visible()
        } else {
            binding.ivRedThere.gone()
            binding.callerCardHint.gone()
        }
        setupToolbar(binding.settingsToolbar, ThemeColors.backgroundColor(this))

        binding.tvPrivacyPolicy.setOnClickListener(
            SettingsClickListener(
                this,
                5
            )
        )
        val languageNames = resources.getStringArray(R.array.language_text)
        val languageCodes = resources.getStringArray(R.array.language_code)
        val languageCountries = resources.getStringArray(R.array.language_tr)
        // An empty stored code maps to "default" when the default-language flag is set, and to
        // "en" otherwise. Either way an empty code never reaches the lookup below.
        var selectedLanguageCode =
            preferences.languageCode.ifEmpty { "default" }

        if (!preferences.prefs.getBoolean("isDefaultLanguage", false)) {
            selectedLanguageCode = preferences.languageCode.ifEmpty { "en" }
        }

        val fallbackText = languageNames[0] + " (" + languageCountries[0] + ")"

        // The three string arrays are indexed in parallel, so they must keep the same order and
        // length. Example: code "fr" found at index 3 shows languageNames[3] with
        // languageCountries[3] in brackets; an unknown code or "default" falls back to entry 0.
        val localeDisplayText = if (selectedLanguageCode.isNotEmpty() && selectedLanguageCode != "default") {
            val index = languageCodes.indexOfFirst { it == selectedLanguageCode }

            if (index != -1) {
                languageNames[index] + " (" + languageCountries[index] + ")"
            } else {
                fallbackText
            }
        } else {
            fallbackText
        }

        binding.selectedLanguage.apply {
            text = localeDisplayText

            // Both branches keep view-start alignment; only gravity changes, so right-to-left
            // layouts pin the text to the end edge.
            if (isRtlLanguage()) {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.END
            } else {
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                gravity = Gravity.START
            }
        }
        binding.llLang.setOnClickListener(
            SettingsClickListener(
                this,
                8
            )
        )
        binding.llDefaultDuration.setOnClickListener(
            SettingsClickListener(
                this,
                14
            )
        )

        binding.llDefaultReminder.setOnClickListener(SettingsClickListener(this, 9))
        binding.llDefaultCalendar.setOnClickListener(SettingsClickListener(this, 10))

        ThemeColors.updateTextColors(this, binding.settingsHolder, true)
        // Only when the primary color differed from the value recorded in onCreate or the last
        // onPause is the default calendar color saved again in the background.
        if (themeColor != ThemeColors.primaryColor(this)) {
            launchInScope { saveDefaultCalendarColor() }
        }
        binding.calVisibility.setOnClickListener(SettingsClickListener(this, 15))

        // The default event type is loaded in a main-thread coroutine, so the row is filled in
        // after onResume returns rather than during it.
        CoroutineScope(Dispatchers.Main).launch { DefaultEventTypeLoader(this@EasySettingsActivity, binding).load() }

        binding.llDefaultEventVisible.setOnClickListener(ClickDispatcher(3, this, binding))
        binding.llManagePermissions.setOnClickListener(SettingsClickListener(this, 11))

        updateDefaultDuration()

        binding.llTimeZone.setOnClickListener(SettingsClickListener(this, 12))

        val tickPink = arrayOf(
            binding.collapse2,
            binding.collapse22,
            binding.collapse23
        )
        tickPink.forEach {
            it.setTextColor(ThemeColors.primaryColor(this))
        }

        // Gradient runs left to right from the primary color at 80 percent alpha to the same color
        // at 50 percent, with a corner radius of 15 pixels.
        val drawable = GradientDrawable().apply {
            colors = intArrayOf(
                CursorUtils.adjustAlpha(0.8f, ThemeColors.primaryColor(this@EasySettingsActivity)),
                CursorUtils.adjustAlpha(0.5f, ThemeColors.primaryColor(this@EasySettingsActivity))
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 15f
        }

        binding.setPrefButton.background = drawable
        binding.premiumImage1.applyColorFilter(CursorUtils.adjustAlpha(0.8f, ThemeColors.primaryColor(this)))
        binding.seekBarWrapper.background.applyTint(
            ThemeColors.primaryColor(this)
        )
        binding.linkGoIrrd.setTextColor(Color.WHITE)
        binding.linkGoSilent.setTextColor(Color.WHITE)
        binding.criticalSetImg.colorFilter = PorterDuffColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_ATOP
        )

        binding.FAQBtn.setOnClickListener(SettingsClickListener(this, 0))
        binding.ImprovementBtn.setOnClickListener(SettingsClickListener(this, 1))
        binding.tvPrsnlty.setOnClickListener(SettingsClickListener(this, 13))
        binding.tvKnw.setOnClickListener(SettingsClickListener(this, 3))

        // The feedback row is made visible and clickable only when a feedback address is stored;
        // with an empty or missing value this code leaves it untouched.
        val policyEmail = this.getAdsHelper().prefs.getString("pref_FEEDBACK_EMAIL", "") ?: ""
        if (policyEmail.isNotEmpty()) {
            binding.llFeedBack.visible()
            binding.llFeedBack.setOnClickListener(SettingsClickListener(this, 4))
        }

        binding.btnShare.setOnClickListener(SettingsClickListener(this, 2))
        binding.linkLearnMore.setOnClickListener(SettingsClickListener(this, 6))
        binding.button.setOnClickListener(SettingsClickListener(this, 7))

        binding.txtVersion.text = "${getString(R.string.varsion)} 3.6"

        // Any parse failure hides the link. That includes the empty default string, a missing
        // "isNeedToShow" key, or malformed JSON.
        binding.linkLearnMore.visibility = try {
            JSONObject(getAdsHelper().prefs.getString("pref_moreApps", "") ?: "").getBoolean("isNeedToShow")
                .let { if (it) View.VISIBLE else View.GONE }
        } catch (e: Exception) {
            e.printStackTrace()
            View.GONE
        }
        binding.ivRedOne.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.red_text
            )
        )
        binding.ivRedTwo.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.red_text
            )
        )
        // Card styling depends on whether the background is dark. Dark themes listed in
        // forceDarkColors use the theme card color, other dark themes use a fixed card color, and
        // light backgrounds keep a small elevation from resources.
        if (CursorUtils.isDarkColor(ThemeColors.backgroundColor(this))
            && ThemeAssets.forceDarkColors[preferences.themeName] != null
        ) {
            binding.permCard.setCardBackgroundColor(ThemeColors.cardColor(this))
            binding.cardView.setCardBackgroundColor(ThemeColors.cardColor(this))
            binding.mainCtr.setCardBackgroundColor(ThemeColors.cardColor(this))
            binding.permCard.cardElevation = 0f
            binding.cardView.cardElevation = 0f
            binding.cardView.cardElevation = 0f
        }

        if (CursorUtils.isDarkColor(ThemeColors.backgroundColor(this))) {

            if (ThemeAssets.forceDarkColors[preferences.themeName] != null) {

                binding.permCard.setCardBackgroundColor(ThemeColors.cardColor(this))
                binding.cardView.setCardBackgroundColor(ThemeColors.cardColor(this))
                binding.mainCtr.setCardBackgroundColor(ThemeColors.cardColor(this))
                binding.permCard.cardElevation = 0f
                binding.cardView.cardElevation = 0f
                binding.cardView.cardElevation = 0f
            } else {
                binding.permCard.setCardBackgroundColor(
                    "#1C1C1E".toColorInt()
                )
                binding.cardView.setCardBackgroundColor(
                    "#1C1C1E".toColorInt()
                )
                binding.mainCtr.setCardBackgroundColor(
                    "#1C1C1E".toColorInt()
                )
                binding.permCard.cardElevation = 0f
                binding.cardView.cardElevation = 0f
                binding.cardView.cardElevation = 0f
            }
        } else {
            binding.permCard.cardElevation = resources.getDimension(R.dimen._1sdp)
            binding.cardView.cardElevation = resources.getDimension(R.dimen._1sdp)
            binding.cardView.cardElevation = resources.getDimension(R.dimen._1sdp)
        }

    }

    /**
     * Normalizes the three default reminder slots whenever the screen stops, so whichever row
     * edited them leaves them compacted. Example: stored 30, -1, 10 go into the set as {-1, 10,
     * 30}. The -1 is skipped, giving the list [10, 30], which is saved as 10, 30, -1.
     */
    override fun onStop() {
        super.onStop()
        val list: ArrayList<Int> = ArrayList()
        // The array is built with three entries and all three are assigned before the loop, which
        // is why the non-null assertion in the loop holds.
        var defaultReminders: Array<Int?>? = null
        defaultReminders = arrayOfNulls<Int>(3)
        defaultReminders[0] = preferences.defaultReminder1
        defaultReminders[1] = preferences.prefs.getInt("default_reminder_2", -1)
        defaultReminders[2] = preferences.prefs.getInt("default_reminder_3", -1)
        // Store the reminders sorted, without duplicates and unset (-1) entries
        val set: MutableSet<Int> = TreeSet<Int>()
        for (reminder in defaultReminders) {
            set.add(reminder!!)
        }
        for (i in set) {
            if (i != -1) {
                list.add(i)
            }
        }
        // Each slot takes the next value from the sorted list or -1 when the list runs out, so a
        // duplicate such as 15, 15, 15 collapses to 15, -1, -1.
        preferences.prefs
            .edit()
            .putInt("default_reminder_1", if (list.size > 0) list[0] else -1)
            .apply()
        preferences.prefs
            .edit()
            .putInt("default_reminder_2", if (list.size > 1) list[1] else -1)
            .apply()
        preferences.prefs
            .edit()
            .putInt("default_reminder_3", if (list.size > 2) list[2] else -1).apply()
    }


    /**
     * Reads "default_duration" and writes its label into durationPremium. Zero is shown as a
     * literal "0" plus the minutes word, and any other value goes through formatReminderOffset.
     */
    fun updateDefaultDuration() {
        binding.llDefaultDuration.apply {
            val duration = this@EasySettingsActivity.preferences.prefs.getInt("default_duration", 0)

            binding.durationPremium.text = if (duration == 0) {
                "0 ${getString(R.string.minutes_raw)}"
            } else {
                this@EasySettingsActivity.formatReminderOffset(duration, false)
            }
        }
    }



}
