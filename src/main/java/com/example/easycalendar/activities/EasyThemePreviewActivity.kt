/*
 * Previews one theme type chosen in EasyThemeActivity. It reads the type, selection, position and
 * title extras, then shows a pager of previews above a horizontal strip of that type's themes.
 * Tapping the strip updates selection and selectionPosition, moves the pager and calls
 * applyThemeColor. applyThemeColor resolves the selection to a color and labels the button
 * Applied, Apply or Upgrade. The activity is registered on EventBus from onCreate until onDestroy;
 * a PRODUCT_PURCHASED event returns the current selection to the caller as RESULT_OK and closes
 * the screen.
 */
package com.example.easycalendar.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ThemeColorAdapter
import app.adapters.ThemeColorAdapter2
import app.ads.BannerAds
import pager.PageChangeListener
import calendar.agenda.planner.app.R
import theme.getPrimaryColor
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.ads.ThemePreviewBannerListener
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.views.CustomLinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import app.ui.binding.EasyThemePreviewBinding
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPreferences
import app.ads.pauseAds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.widget.ThemeAssets
import app.widget.ThemeType
import app.ui.BaseActivity
import app.calendar.viewutils.withAlpha
import app.calendar.viewutils.hide
import app.calendar.viewutils.isNetworkAvailable
import app.calendar.viewutils.isTablet
import app.calendar.viewutils.show
import app.calendar.viewutils.tintDrawable
import kotlin.LazyThreadSafetyMode

class EasyThemePreviewActivity : BaseActivity() {

    companion object {
        /**
         * Pager and strip position used when the caller sends no selection_position.
         */
        const val DEFAULT_INDEX = 0
    }
    val binding: EasyThemePreviewBinding by lazy(LazyThreadSafetyMode.NONE) { EasyThemePreviewBinding.inflate(layoutInflater) }

    /**
     * These three fields start from the intent and are then changed by strip taps. applyThemeColor
     * and the purchase result read whatever they hold at that moment.
     */
    var viewType: ThemeType = ThemeType.COLOR
    var selection: String = ""
    var selectionPosition = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val flBanner: FrameLayout = binding.bannerLayout.flBannerView
        // Same caching pattern as the list screen, but using the dayBannerAd slot and its own
        // loaded flag.
        if (this.isNetworkAvailable() && this.getAdsHelper().shouldShowAds()) {
            if (BannerAds.dayBannerAd != null) {
                BannerAds.showBanner(this, flBanner, BannerAds.dayBannerAd)
            } else if (!BannerAds.dayBannerLoaded) {
                BannerAds.dayBannerLoaded = true
                val adView = AdView(applicationContext)
                BannerAds.dayBannerAd = adView
                adView.setAdSize(BannerAds.getAdaptiveBannerSize(this))
                val bannerId = if(this.isTablet()){
                    this.getString(R.string.theme_preview_banner_1)
                }else{
                    this.getString(R.string.theme_preview_banner_2)
                }
                adView.adUnitId = bannerId
                adView.adListener = ThemePreviewBannerListener(this, flBanner, adView)
                adView.loadAd(AdRequest.Builder().build())
            }
        } else {
            BannerAds.showBanner(this, flBanner, null)
        }
        setContentViews(binding.contentLayout, binding.innerLayout, true, false)
        // The toolbar and content always use the fixed dark background, whatever the active theme.
        setupToolbar(binding.manageEventTypesToolbar, ContextCompat.getColor(this, R.color.theme_dark_background_color))
        this.binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_dark_background_color))
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The extra must be an exact constant name such as "LIGHT".
        viewType = ThemeType.valueOf(intent.getStringExtra("view_type") ?: "")
        selection = intent.getStringExtra("selection") ?: ""
        selectionPosition = intent.getIntExtra("selection_position", DEFAULT_INDEX)
        binding.manageEventTypesToolbar.title = intent.getStringExtra("theme_title") ?: ""
        binding.previewPager.adapter = ThemeColorAdapter2(this, viewType)
        // The pager is positioned before the first color pass so both show the same theme.
        binding.previewPager.setCurrentItem(selectionPosition)
        applyThemeColor()
        binding.previewPager.registerOnPageChangeCallback(PageChangeListener(1, null, this))
        val themeList: RecyclerView = binding.themeList
        val layoutManager = CustomLinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        themeList.layoutManager = layoutManager
        // The lambda parameters shadow the fields, which is why the writes use this.
        binding.themeList.adapter = ThemeColorAdapter(
            this,
            viewType,
            selection,
        ) { selection, selectionPosition ->
            this.selectionPosition = selectionPosition
            this.selection = selection
            binding.previewPager.setCurrentItem(selectionPosition)
            applyThemeColor()
        }
        // When the incoming selection is found, the strip scrolls to it and the button state is
        // computed again.
        if (binding.themeList.adapter is ThemeColorAdapter) {
            val adapter = binding.themeList.adapter as ThemeColorAdapter
            if (adapter.selectedIndex != -1) {
                themeList.scrollToPosition((binding.themeList.adapter as ThemeColorAdapter).selectedIndex)
                applyThemeColor()
            }
        }
        binding.applyButton.setOnClickListener(ViewClickDispatcher(this, 8))
    }

    override fun onDestroy() {
        super.onDestroy()
        pauseAds(this)
        // Unregistering stops purchase events from reaching this finished activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    public override fun onResume() {
        super.onResume()
        val color = ContextCompat.getColor(this, R.color.theme_dark_background_color)
        withAlpha(0.75f, color)
        updateNavigationBarColor()
        // The status bar is always painted the fixed dark background.
        updateStatusBarColor(color)
    }

    /**
     * MAIN delivery runs setResult and finish on the UI thread. Event types other than
     * PRODUCT_PURCHASED are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.type == "PRODUCT_PURCHASED") {
            this.getAgendaHelper().logEvent("app_theme_clicked", "EasyThemePreviewActivity")
            val resultIntent = Intent()
            resultIntent.putExtra("selection", selection)
            resultIntent.putExtra("selection_position", selectionPosition)
            resultIntent.putExtra("view_type", viewType.name)
            // The caller's onThemePicked reads view_type and selection. The fromPurchase flag is
            // added alongside them.
            resultIntent.putExtra("fromPurchase", true)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Recomputes the apply button for the current selection. Named themes look up their hex in the
     * primary map for their type, and a selection starting with "#" is parsed directly.
     */
    fun applyThemeColor() {
        val color: Int = when (viewType) {
            ThemeType.LIGHT -> {
                Color.parseColor(
                    if (selection.startsWith(
                            "#",
                            false
                        )
                    ) selection else ThemeAssets.lightPrimaryColors[selection]
                )
            }

            ThemeType.DARK -> {
                Color.parseColor(
                    if (selection.startsWith(
                            "#",
                            false
                        )
                    ) selection else ThemeAssets.darkPrimaryColors[selection]
                )
            }

            ThemeType.SPORT -> {
                Color.parseColor(
                    if (selection.startsWith(
                            "#",
                            false
                        )
                    ) selection else ThemeAssets.sportPrimaryColors[selection]
                )
            }

            else -> if (selection.startsWith("#", false)) {
                // COLOR selections are either hex or a decimal Int string, for example "-65536"
                // for red.
                Color.parseColor(selection)
            } else {
                selection.toInt()
            }
        }
        // When the black theme is on, the active color counts as "#010101", matching how the list
        // screen marks it.
        val selectedColor: Int =
            if (this.getPreferences().isBlackTheme) Color.parseColor("#010101") else getPrimaryColor()
        // Example: the active primary is -16776961 and the selection is "-16776961", so the button
        // is disabled and reads Applied.
        if (selectedColor == color) {
            binding.applyButton.isEnabled = false
            binding.applyText.text = this.getString(R.string.applied)
        } else {
            binding.applyButton.isEnabled = true
            binding.applyText.text = this.getString(R.string.apply)
        }
        binding.applyButton.background.tintDrawable(color)
        binding.ivPremium.hide()
        var isPremium = false
        val adapter: ThemeColorAdapter? = binding.themeList.adapter as? ThemeColorAdapter
        adapter?.let {
            // A theme counts as locked only when its name is premium and the user is not. A locked
            // theme then shows the premium icon and Upgrade in the fixed orange, replacing the
            // Applied or Apply text while leaving the enabled state set above.
            isPremium = it.premiumNames.contains(adapter.themeNames[it.selectedIndex]) && !this.getAdsHelper().isPremium
        }
        if(isPremium){
            binding.ivPremium.show()
            binding.applyText.text = this.getString(R.string.upgrade)
            binding.applyButton.background.tintDrawable(Color.parseColor("#F39C12"))
        }else{
            binding.applyButton.background.tintDrawable(color)
        }
    }
}
