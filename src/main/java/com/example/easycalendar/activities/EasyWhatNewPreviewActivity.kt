/*
 * Shows a preview of one feature, chosen by the "whatsNewType" extra, on a view flipper, with an
 * optional native ad. onCreate tints the preview cards and indicators, loads the ad when
 * shouldShowAds allows it and flips to the matching child. onAddClick uses the same extra to open
 * the feature's screen or post an EventBus message. It then returns RESULT_OK, while onLaterClick
 * goes back without a result.
 */
package com.example.easycalendar.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ads.NativeAdManager
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.calendar.viewutils.hideView
import app.calendar.viewutils.isVariantA
import app.calendar.viewutils.showView
import app.calendar.viewutils.tint
import app.calendar.viewutils.isDarkColor
import theme.ThemeColors
import app.ui.BaseActivity
import app.ui.DelayedActionActivity
import app.ui.binding.WhatsNewPreviewBinding
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import com.example.easycalendar.models.MessageEvent
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus

class EasyWhatNewPreviewActivity : DelayedActionActivity() {

    val binding : WhatsNewPreviewBinding by lazy(LazyThreadSafetyMode.NONE) { WhatsNewPreviewBinding.inflate(layoutInflater) }

    /**
     * Both handlers take a View, which fits the signature that android:onClick expects.
     */
    fun onLaterClick(view: View) {
        // Going back through the dispatcher lets registered back callbacks handle the event; no
        // result is set, so the caller gets RESULT_CANCELED.
        onBackPressedDispatcher.onBackPressed()
    }
    fun onAddClick(view: View) {
        // The extra is cast with as?, so a missing or different value falls to else. Each opening
        // branch starts its target, returns RESULT_OK and finishes. If this screen was started
        // through EasyWhatNewActivity.resultLauncher, that OK closes the list as well.
        when(intent.getSerializableExtra("whatsNewType") as? WhatsNewType) {
            WhatsNewType.HOLIDAY -> {
                val intent = Intent(this, EasyAddHolidayActivity::class.java)
                startActivity(intent)
                setResult(RESULT_OK)
                finish()
            }
            WhatsNewType.THEME -> {
                val intent = Intent(this, EasyThemeActivity::class.java)
                startActivity(intent)
                setResult(RESULT_OK)
                finish()
            }
            WhatsNewType.FULL_SCREEN_REMINDER -> {
                val intent = Intent(this, EasyAlarmLayoutActivity::class.java)
                startActivity(intent)
                setResult(RESULT_OK)
                finish()
            }
            WhatsNewType.NOTIFICATION_SOUND -> {
                val intent = Intent(this, EasyDefaultNotificationRingtoneActivity::class.java)
                startActivity(intent)
                setResult(RESULT_OK)
                finish()
            }
            WhatsNewType.BIRTHDAY_ANNIVERSARY -> {
                // No screen is started here: the add action goes as a MessageEvent to whatever
                // EventBus subscribers are registered, and this screen still closes with OK.
                EventBus.getDefault().post(MessageEvent("ADD_BIRTH_ANNI"))
                setResult(RESULT_OK)
                finish()
            }
            WhatsNewType.COUNTDOWN -> {
                EventBus.getDefault().post(MessageEvent("ADD_COUNT_DOWN"))
                setResult(RESULT_OK)
                finish()
            }

            // APPEARANCE leaves this screen open and sets no result.
            WhatsNewType.APPEARANCE -> {
                // Nothing to open for this type
            }

            WhatsNewType.WIDGET -> {
                val intent = Intent(this, EasyWidgetListActivity::class.java)
                startActivity(intent)
                setResult(RESULT_OK)
                finish()
            }

            else -> {
                // Finishing with no result set means the caller sees RESULT_CANCELED.
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ThemeColors.applyWindowTheme(this, binding.root, false)
        // Card color precedence: the accent color when the base is dark and the theme image is in
        // forceDarkColors. Otherwise, the fixed literal when force-dark is on, even on a light
        // base. Otherwise, theme_skip_dark or theme_skip_light by base darkness. Example: a light
        // base with force-dark on gives the literal.
        var color = if(ThemeColors.getBaseColor(this).isDarkColor()){
            ContextCompat.getColor(this, R.color.theme_skip_dark)
        }else{
            ContextCompat.getColor(this, R.color.theme_skip_light)
        }
        if (ThemeColors.getBaseColor(this).isDarkColor() && ThemeAssets.forceDarkColors[getPreferences(this).themeImage] != null
        ){
            color = ThemeColors.getAccentColor(this)
        }else if (getPreferences(this).isForceDark()){
            color = Color.parseColor("#1C1C1E")
        }
        binding.widgetPreviewCard.background.tint(color)
        binding.testingPreviewCard.background.tint(color)
        binding.countdownPreviewCard.background.tint(color)
        binding.birthdayPreviewCard.background.tint(color)
        binding.notificationSoundPreviewCard.background.tint(color)
        binding.fullScreenReminderPreviewCard.background.tint(color)
        binding.themePreviewCard.background.tint(color)
        binding.holidayPreviewCard.background.tint(color)
        // The indicators follow the text color, not the card color.
        binding.holidayIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.countdownIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.birthdayIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.testingIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.fullScreenReminderIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.notificationSoundIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.themeIndicator.background.tint(ThemeColors.getTextColor(this))
        binding.widgetIndicator.background.tint(ThemeColors.getTextColor(this))
        // Only shouldShowAds is checked here, unlike the list screen. The native ad card follows
        // the preview cards' precedence but falls back to the base color.
        if(getAdsHelper(this).shouldShowAds()){
            binding.adView.showView()
            binding.nativeAdLayout.root.showView()
            if(ThemeColors.getBaseColor(this).isDarkColor() && ThemeAssets.forceDarkColors[getPreferences(this).themeImage] != null){
                binding.nativeAdLayout.nativeAdCard.setCardBackgroundColor(ThemeColors.getAccentColor(this))
                binding.nativeAdLayout.nativeAdCard.strokeColor = ThemeColors.getAccentColor(this)
            }else if (getPreferences(this).isForceDark()){
                binding.nativeAdLayout.nativeAdCard.setCardBackgroundColor(Color.parseColor("#1C1C1E"))
                binding.nativeAdLayout.nativeAdCard.strokeColor = Color.parseColor("#1C1C1E")
            }else{
                binding.nativeAdLayout.nativeAdCard.setCardBackgroundColor(ThemeColors.getBaseColor(this))
                binding.nativeAdLayout.nativeAdCard.strokeColor = ThemeColors.getBaseColor(this)
            }
            binding.nativeAdLayout.adLabel.background.tint(ThemeColors.getTextColor(this))
            // Shimmer starts before the request, and the callback fills nativeAdLayout once
            // loadNativeAd delivers an ad.
            binding.nativeAdLayout.shimmerLayout.startShimmer()
            val adUnitId: String = if (isVariantA) {
                getString(R.string.whats_new_preview_native_1)
            } else {
                getString(R.string.whats_new_preview_native_2)
            }
            NativeAdManager.loadNativeAd(this, { nativeAd ->
                NativeAdManager.populateNativeAdView(nativeAd, binding.nativeAdLayout)
            }, adUnitId)
        }else{
            binding.adView.hideView()
        }
        // The indexes run in reverse of the type order, from WIDGET at 0 to HOLIDAY at 7, and must
        // match the flipper's child order. An unknown or missing type leaves the flipper on its
        // current child.
        val displayedChild = when(intent.getSerializableExtra("whatsNewType") as? WhatsNewType) {
            WhatsNewType.HOLIDAY -> 7
            WhatsNewType.THEME -> 6
            WhatsNewType.FULL_SCREEN_REMINDER -> 5
            WhatsNewType.NOTIFICATION_SOUND -> 4
            WhatsNewType.BIRTHDAY_ANNIVERSARY -> 3
            WhatsNewType.COUNTDOWN -> 2
            WhatsNewType.APPEARANCE -> 1
            WhatsNewType.WIDGET -> 0
            else -> null
        }
        displayedChild?.let {
            binding.previewFlipper.displayedChild = it
        }

    }

    override fun onResume() {
        super.onResume()
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getBaseColor(this))
    }

}
