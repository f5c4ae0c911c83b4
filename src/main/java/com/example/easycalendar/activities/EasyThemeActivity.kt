/*
 * Shows four horizontal rows of theme choices (color, light, dark and sport), each with its own
 * adapter seeded with the current selection and scrolled to it, plus a shared banner ad.
 * selectTheme sends the title, selection, position and type to EasyThemePreviewActivity through
 * themeLauncher, and that activity sends the same keys back. onThemePicked turns a returned type
 * and selection into stored colors, reapplies them, posts THEME_CHANGED on EventBus and starts a
 * new main screen. onResume repaints the window, status bar, recents entry and toolbar from the
 * current background color, so each return to this screen shows the latest colors.
 */
package com.example.easycalendar.activities

import android.app.ActivityManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ThemeColorAdapter
import app.ads.BannerAds
import calendar.agenda.planner.app.R
import theme.getBackgroundColor
import theme.getPrimaryColor
import theme.getTextColor
import com.example.easycalendar.ads.ThemeBannerListener
import com.example.easycalendar.views.CustomLinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import app.ui.binding.EasyThemeBinding
import app.calendar.actions.bottomInset
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.isRtlLanguage
import app.calendar.actions.runDelayed
import app.ads.pauseAds
import app.widget.AppUtils
import app.widget.ThemeAssets
import com.example.easycalendar.models.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.widget.ThemeType
import app.ui.BaseActivity
import app.ui.PremiumStatus
import app.ui.ThemeClickListener
import app.ui.ThemeLambda
import app.ui.ThemeOptionLambda
import app.calendar.viewutils.isDarkColor
import app.calendar.viewutils.isNetworkAvailable
import app.calendar.viewutils.isTablet
import kotlin.LazyThreadSafetyMode

class EasyThemeActivity : BaseActivity() {
    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * Inflated on first access. LazyThreadSafetyMode.NONE skips locking, so the binding must only
     * be touched from the main thread.
     */
    val binding: EasyThemeBinding by lazy(LazyThreadSafetyMode.NONE) { EasyThemeBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * which AndroidX requires. The result goes to the object built with argument 8.
     */
    val themeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PremiumStatus(this, 8)
        )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both flags are written on every open. apply() stores them in the background and does not
        // wait for the disk write.
        this.getPreferences().prefs.edit().putBoolean("isThemeDone", true).apply()
        this.getPreferences().prefs.edit().putBoolean(AppUtils.prefThemeBadge, false).apply()

        setContentViews(binding.contentLayout, binding.innerLayout, true, false)

        val colorList = binding.colorList
        val colorLayout = CustomLinearLayoutManager(this)
        colorLayout.orientation = RecyclerView.HORIZONTAL
        colorLayout.reverseLayout = this.isRtlLanguage()
        colorList.layoutManager = colorLayout
        // In COLOR mode, the black theme is represented by "#010101". Otherwise the primary color
        // is passed as a decimal string from Int.toString(), for example "-16776961". For the
        // other theme types the color row gets an empty selection.
        val colorSelectedBg: String = if (this.getPreferences().themeType == "COLOR") {
            if (this.getPreferences().isBlackTheme == true) "#010101" else
                this.getPrimaryColor().toString()
        } else ""
        // A dark background overrides the pick with "#010101" even when isBlackTheme is off.
        // Example: COLOR mode with a dark background and primary -16776961 gives "#010101", not
        // "-16776961".
        val colorSelectedBgFinal: String = if (this.getPreferences().themeType == "COLOR") {
           if (this.getBackgroundColor().isDarkColor) "#010101" else colorSelectedBg
        } else colorSelectedBg
        // The last argument is the row's item callback. Each row passes a different number: color
        // 2, light 0, dark 1, sport 3.
        binding.colorList.adapter = ThemeColorAdapter(
            this,
            ThemeType.COLOR,
            colorSelectedBgFinal,
            ThemeOptionLambda(this, 2))
        binding.colorTab.setOnClickListener(ThemeClickListener(this, 1))
        // Scrolling is skipped when selectedIndex is -1, so an unmatched selection leaves the row
        // at its start.
        if (binding.colorList.adapter is ThemeColorAdapter) {
            val adapter = binding.colorList.adapter as ThemeColorAdapter
            if (adapter.selectedIndex != -1) {
                colorList.scrollToPosition((binding.colorList.adapter as ThemeColorAdapter).selectedIndex)
            }
        }

        val lightList = binding.lightList
        val lightLayout = CustomLinearLayoutManager(this)
        lightLayout.orientation = RecyclerView.HORIZONTAL
        lightLayout.reverseLayout = this.isRtlLanguage()
        lightList.layoutManager = lightLayout
        // The light, dark and sport rows are all seeded with the same selectedTheme name.
        binding.lightList.adapter = ThemeColorAdapter(
            this,
            ThemeType.LIGHT,
            this.getPreferences().selectedTheme,
            ThemeOptionLambda(this, 0))
        binding.lightTab.setOnClickListener(ThemeClickListener(this, 2))
        if (binding.lightList.adapter is ThemeColorAdapter) {
            val adapter = binding.lightList.adapter as ThemeColorAdapter
            if (adapter.selectedIndex != -1) {
                lightList.scrollToPosition((binding.lightList.adapter as ThemeColorAdapter).selectedIndex)
            }
        }

        val darkList = binding.darkList
        val darkLayout = CustomLinearLayoutManager(this)
        darkLayout.orientation = RecyclerView.HORIZONTAL
        darkLayout.reverseLayout = this.isRtlLanguage()
        darkList.layoutManager = darkLayout
        binding.darkList.adapter = ThemeColorAdapter(
            this,
            ThemeType.DARK,
            this.getPreferences().selectedTheme,
            ThemeOptionLambda(this, 1))
        binding.darkTab.setOnClickListener(ThemeClickListener(this, 3))
        if (binding.darkList.adapter is ThemeColorAdapter) {
            val adapter = binding.darkList.adapter as ThemeColorAdapter
            if (adapter.selectedIndex != -1) {
                darkList.scrollToPosition((binding.darkList.adapter as ThemeColorAdapter).selectedIndex)
            }
        }

        val sportList = binding.sportList
        val sportLayout = CustomLinearLayoutManager(this)
        sportLayout.orientation = RecyclerView.HORIZONTAL
        sportLayout.reverseLayout = this.isRtlLanguage()
        sportList.layoutManager = sportLayout
        binding.sportList.adapter = ThemeColorAdapter(
            this,
            ThemeType.SPORT,
            this.getPreferences().selectedTheme,
            ThemeOptionLambda(this, 3))
        binding.sportTab.setOnClickListener(ThemeClickListener(this, 0))
        if (binding.sportList.adapter is ThemeColorAdapter) {
            val adapter = binding.sportList.adapter as ThemeColorAdapter
            if (adapter.selectedIndex != -1) {
                sportList.scrollToPosition((binding.sportList.adapter as ThemeColorAdapter).selectedIndex)
            }
        }
        // Section headers use the theme text color, while the tab labels below use the primary
        // color.
        listOf(
            binding.colorHeader,
            binding.lightHeader,
            binding.darkHeader,
            binding.sportHeader
        ).forEach {
            it.setTextColor(this.getTextColor())
        }

        listOf(binding.colorTab, binding.lightTab, binding.darkTab, binding.sportTab).forEach {
            it.setTextColor(this.getPrimaryColor())
        }
        val flBanner: FrameLayout = binding.bannerLayout.flBannerView
        // The AdView lives in BannerAds, so later openings reuse the loaded banner instead of
        // requesting a new one. Offline, or when ads are off, showBanner receives null.
        if (this.isNetworkAvailable() && this.getAdsHelper().shouldShowAds()) {
            if (BannerAds.listBannerAd != null) {
                BannerAds.showBanner(this, flBanner, BannerAds.listBannerAd)
            } else if (!BannerAds.listBannerLoaded) {
                // The flag is set before loading starts, so an opening during the load starts no
                // second request. That opening shows nothing until the listener handles the
                // result.
                BannerAds.listBannerLoaded = true
                // The cached view is built on the application context rather than on this
                // activity, so it does not keep this activity's context once the activity ends.
                val banner = AdView(this.applicationContext)
                BannerAds.listBannerAd = banner
                banner.setAdSize(BannerAds.getAdaptiveBannerSize(this))
                // Tablets and phones use different ad unit strings.
                val bannerId = if(this.isTablet()){
                    this.getString(R.string.theme_banner_1)
                }else{
                    this.getString(R.string.theme_banner_2)
                }
                banner.adUnitId = bannerId
                banner.adListener = ThemeBannerListener(this, flBanner, banner)
                banner.loadAd(AdRequest.Builder().build())
            }
        } else {
            BannerAds.showBanner(this, flBanner, null)
        }
        // Runs the object built with argument 1 after 2000 ms.
        this.runDelayed(2000, ThemeLambda(this, 1))
        // Bottom padding equal to bottomInset keeps the rows clear of the system inset.
        binding.contentLayout.setPadding(0, 0, 0, this.bottomInset)
        this.getAgendaHelper().logEvent("app_theme_created", "EasyThemeActivity")
    }


    /**
     * super is not called, so the default back handling never runs. The object built with argument
     * 0 decides what happens instead.
     */
    override fun onBackPressed() {
        ThemeLambda(this, 0).invoke()
    }

    /**
     * The extra keys must match what EasyThemePreviewActivity reads in onCreate, and viewType must
     * be a ThemeType constant name.
     */
    fun selectTheme(selectionPosition: Int, title: String, selection: String?, viewType: String) {
        val intent = Intent(this, EasyThemePreviewActivity::class.java)
        intent.putExtra("theme_title", title)
        intent.putExtra("selection", selection)
        intent.putExtra("selection_position", selectionPosition)
        intent.putExtra("view_type", viewType)
        this.themeLauncher.launch(intent)
    }


    /** Applies the theme the preview returned; a premium theme stays locked while unpaid. */
    fun onThemePicked(data: Intent) {
        // Missing extras end the method without changing any preference.
        val type = data.getStringExtra("view_type") ?: return
        val selection = data.getStringExtra("selection") ?: return
        val premium = ThemeAssets.lightThemeNames + ThemeAssets.darkThemeNames + ThemeAssets.sportThemeNames
        // A name found in any of the three premium lists is ignored for non-premium users, and
        // nothing is stored.
        if (selection in premium && !getAdsHelper().isPremium) return
        val prefs = getPreferences()
        if (type == ThemeType.COLOR.name) {
            // Accepts either a hex string such as "#FF0000" or a decimal Int string such as
            // "-65536", the same forms the color row and preview produce.
            val color = if (selection.startsWith("#")) Color.parseColor(selection) else selection.toInt()
            // The "#010101" pick turns force-dark on and stores the app's color_primary as the
            // primary color instead of the near-black value.
            val black = color == Color.parseColor("#010101")
            prefs.setForceDark(black)
            prefs.prefs.edit().putInt("primary_color_2", if (black) getColor(R.color.color_primary) else color).apply()
            prefs.applyHighlight(type, color.toString())
        } else {
            // Slot 0 is the primary color, slot 1 the bottom tab color and slot 2 the
            // sub-background; light themes fill slot 2 from their accent map. map is inline, so a
            // name missing from any map returns from onThemePicked before any preference is
            // written.
            val colors = when (type) {
                "LIGHT" -> listOf(ThemeAssets.lightPrimaryColors, ThemeAssets.lightBackgroundColors, ThemeAssets.lightAccentColors)
                "DARK" -> listOf(ThemeAssets.darkPrimaryColors, ThemeAssets.darkBackgroundColors, ThemeAssets.darkSurfaceColors)
                else -> listOf(ThemeAssets.sportPrimaryColors, ThemeAssets.sportBackgroundColors, ThemeAssets.sportSurfaceColors)
            }.map { Color.parseColor(it[selection] ?: return) }
            prefs.setForceDark(false)
            prefs.prefs.edit().putInt("primary_color_2", colors[0]).putInt("bottom_tab_color", colors[1]).apply()
            prefs.setSubBackgroundColor(colors[2])
            prefs.applyHighlight(type, selection)
        }
        // Must follow the preference writes so the new values are the ones applied.
        ThemeAssets.applyThemeColors(this)
        EventBus.getDefault().post(MessageEvent("THEME_CHANGED"))
        // The result has to be set before finish() to reach the caller.
        setResult(RESULT_OK)
        // The main screen closes on THEME_CHANGED: a new one opens in the new theme, as the theme picker's Apply does.
        startActivity(Intent(this, EasyMainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases banner ads tied to this screen when it is destroyed.
        pauseAds(this)
    }

    public override fun onResume() {
        super.onResume()
        setTheme(R.style.AppTheme)
        val backgroundColor = this.getBackgroundColor()
        window.decorView.setBackgroundColor(backgroundColor)
        val statusBarColor = this.getBackgroundColor()
        updateStatusBarColor(statusBarColor)
        // With a null label and icon, the recents entry keeps its defaults and only its color
        // follows the background.
        val taskDescription = ActivityManager.TaskDescription(null, null, statusBarColor)
        setTaskDescription(taskDescription)
        setupToolbar(binding.customizationToolbar, this.getBackgroundColor())
    }
}
