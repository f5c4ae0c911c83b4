package com.example.easycalendar.activities

import app.adapters.ThemeSelectionAdapter
import app.adapters.ThemeSelectionModel
import app.ads.NativeAdManager
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import app.ui.BaseActivity
import bindings.ExportCallback
import calendar.agenda.planner.app.R
import theme.applyBackgroundTint
import theme.getBackgroundColor
import theme.getPrimaryColor
import theme.getSurfaceColor
import extensions.PageOffsetTransformer
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.analytics.PageSwipeTouchListener
import listeners.SelectionCalendarCallback
import app.calendar.listeners.PageChangeListener
import app.widget.ThemeAssets
import app.widget.ThemeType
import app.calendar.viewutils.isDark
import app.calendar.viewutils.hide
import app.calendar.viewutils.isTablet
import app.calendar.viewutils.show
import app.calendar.viewutils.tint
import kotlin.LazyThreadSafetyMode

/**
 * Onboarding theme picker: builds one carousel from the ThemeAssets palettes, leaving out the
 * theme that is already applied, and records that this step has been seen.
 */
class EasyThemeSelectionActivity : BaseActivity() {
    companion object {
        const val DEFAULT_SELECTION = 0
    }
    val binding: ExportCallback by lazy(LazyThreadSafetyMode.NONE) {
        ExportCallback.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already false while the base class runs its
        // own onCreate.
        applyTheme = false
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // For COLOR themes this is either "#010101" (AMOLED) or the primary colour Int as a
        // decimal string, e.g. "-16777216". Other types use the stored selectedValue.
        val currentHex = if (getPreferences(this).themeType() == "COLOR") {
            if (getPreferences(this).isAmoledTheme()) {
                "#010101"
            } else {
                getPrimaryColor(this).toString()
            }
        } else {
            getPreferences(this).selectedValue()
        }
        // The theme that is currently applied is left out of the carousel
        val colorModels = ThemeAssets.getColorCodes().mapIndexed { index, colorHex ->
            if(getPreferences(this).themeType() == "COLOR") {
                // A "#" marks a hex string. Anything else is the decimal Int form, e.g.
                // "-16777216".toInt() == 0xFF000000.
                val color = if (currentHex.contains("#")) {
                    currentHex.toColorInt()
                } else {
                    currentHex.toInt()
                }
                // getStickerPaletteColors() must have at least as many entries as getColorCodes(),
                // because it is indexed by the colour-code index.
                if (ThemeAssets.getStickerPaletteColors()[index].toColorInt() != color) {
                    // isPremium uses the index before filtering, so the same palette entry stays
                    // premium even when an earlier one is dropped.
                    ThemeSelectionModel(
                        imageUrl = ThemeAssets.loadThemePreview(this, ThemeType.COLOR, ThemeAssets.getColorCodes()[index]),
                        isPremium = (index == 1),
                        label = ThemeAssets.getStickerPaletteColors()[index],
                        previewColor = ThemeAssets.getStickerPaletteColors()[index].toColorInt(),
                        backgroundColor = getBackgroundColor(this),
                        type = "COLOR",
                        colorValue = "",
                        bottomTabColor = getPreferences(this).getBottomTabColor()
                    )
                }else{
                    null
                }
            }else {
                ThemeSelectionModel(
                    imageUrl = ThemeAssets.loadThemePreview(this, ThemeType.COLOR, ThemeAssets.getColorCodes()[index]),
                    isPremium = (index == 1),
                    label = ThemeAssets.getStickerPaletteColors()[index],
                    previewColor = ThemeAssets.getStickerPaletteColors()[index].toColorInt(),
                    backgroundColor = getBackgroundColor(this),
                    type = "COLOR",
                    colorValue = "",
                    bottomTabColor = getPreferences(this).getBottomTabColor()
                )
            }
        }.filterNotNull()
        // Values, keys and labels are matched only by position. The dark primary, surface and
        // label collections must have the same size and order.
        val darkColors = ThemeAssets.getDarkPrimaryColors().values.toList()
        val darkValues = ThemeAssets.getDarkSurfaceColors().keys.toList()


        val darkModels = ThemeAssets.getDarkLabels().mapIndexedNotNull { index, label ->
            if (getPreferences(this).themeType() == "DARK") {
                // indexOf gives -1 when the stored value is not a dark key, and then no entry is
                // skipped.
                val originalIndex = darkValues.indexOf(getPreferences(this).selectedValue())
                if (originalIndex != index) {
                    ThemeSelectionModel(
                        imageUrl = ThemeAssets.loadThemePreview(
                            this,
                            ThemeType.DARK,
                            label
                        ),
                        isPremium = false,
                        label = darkColors[index],
                        previewColor = darkColors[index].toColorInt(),
                        backgroundColor = Color.parseColor(ThemeAssets.getDarkSurfaceColors()[darkValues[index]]),
                        type = "DARK",
                        colorValue = ThemeAssets.stripExtension(darkValues[index]),
                        bottomTabColor = Color.parseColor(ThemeAssets.getDarkBackgroundColors()[darkValues[index]])
                    )
                } else {
                    null
                }
            } else {
                ThemeSelectionModel(
                    imageUrl = ThemeAssets.loadThemePreview(
                        this,
                        ThemeType.DARK,
                        label
                    ),
                    isPremium = false,
                    label = darkColors[index],
                    previewColor = darkColors[index].toColorInt(),
                    backgroundColor = Color.parseColor(ThemeAssets.getDarkSurfaceColors()[darkValues[index]]),
                    type = "DARK",
                    colorValue = ThemeAssets.stripExtension(darkValues[index]),
                    bottomTabColor = Color.parseColor(ThemeAssets.getDarkBackgroundColors()[darkValues[index]])
                )
            }
        }
        val sportsData = ThemeAssets.getSportPrimaryColors().values.toList()
        val sportsKeys = ThemeAssets.getSportSurfaceColors().keys.toList()
        val sportsStackModel = ThemeAssets.getSportLabels().mapIndexedNotNull { index, label ->
            if (getPreferences(this).themeType() == "SPORT") {
                // Same rule as the dark list: -1 means every sport theme is kept.
                val originalIndex = sportsKeys.indexOf(getPreferences(this).selectedValue())
                if (originalIndex != index) {
                    ThemeSelectionModel(
                        imageUrl = ThemeAssets.loadThemePreview(this, ThemeType.SPORT, label),
                        isPremium = false,
                        label = sportsData[index],
                        previewColor = sportsData[index].toColorInt(),
                        backgroundColor = Color.parseColor(ThemeAssets.getSportSurfaceColors()[sportsKeys[index]]),
                        type = "SPORT",
                        colorValue = ThemeAssets.stripExtension(sportsKeys[index]),
                        bottomTabColor = Color.parseColor(ThemeAssets.getSportBackgroundColors()[sportsKeys[index]])
                    )
                } else {
                    null
                }
            } else {
                ThemeSelectionModel(
                    imageUrl = ThemeAssets.loadThemePreview(this, ThemeType.SPORT, label),
                    isPremium = false,
                    label = sportsData[index],
                    previewColor = sportsData[index].toColorInt(),
                    backgroundColor = Color.parseColor(ThemeAssets.getSportSurfaceColors()[sportsKeys[index]]),
                    type = "SPORT",
                    colorValue = ThemeAssets.stripExtension(sportsKeys[index]),
                    bottomTabColor = Color.parseColor(ThemeAssets.getSportBackgroundColors()[sportsKeys[index]])
                )
            }
        }

        val sportsStack = ArrayList(sportsStackModel)


        val lightColors = ThemeAssets.getLightPrimaryColors().values.toList()
        val lightKeys = ThemeAssets.getLightAccentColors().keys.toList()


        val lightModels = ThemeAssets.getLightLabels().mapIndexedNotNull { index, label ->
            if (getPreferences(this).themeType() == "LIGHT") {
                // Same rule as the dark list: -1 means every light theme is kept.
                val originalIndex = lightKeys.indexOf(getPreferences(this).selectedValue())
                if (index != originalIndex) {
                    ThemeSelectionModel(
                        imageUrl = ThemeAssets.loadThemePreview(
                            this,
                            ThemeType.LIGHT,
                            label
                        ),
                        isPremium = false,
                        label = lightColors[index],
                        previewColor = lightColors[index].toColorInt(),
                        backgroundColor = Color.parseColor(ThemeAssets.getLightAccentColors()[lightKeys[index]]),
                        type = "LIGHT",
                        colorValue = ThemeAssets.stripExtension(lightKeys[index]),
                        bottomTabColor = Color.parseColor(ThemeAssets.getLightBackgroundColors()[lightKeys[index]])
                    )
                } else {
                    null
                }
            } else {
                ThemeSelectionModel(
                    imageUrl = ThemeAssets.loadThemePreview(
                        this,
                        ThemeType.LIGHT,
                        label
                    ),
                    isPremium = false,
                    label = lightColors[index],
                    previewColor = lightColors[index].toColorInt(),
                    backgroundColor = Color.parseColor(ThemeAssets.getLightAccentColors()[lightKeys[index]]),
                    type = "LIGHT",
                    colorValue = ThemeAssets.stripExtension(lightKeys[index]),
                    bottomTabColor = Color.parseColor(ThemeAssets.getLightBackgroundColors()[lightKeys[index]])
                )
            }
        }
        // On a dark background the light themes come first, otherwise the dark ones. Colour and
        // sport themes always sit in the middle, so item 0 opens on the contrasting group.
        val finalList: List<ThemeSelectionModel> = if (isDark(getBackgroundColor(this))) {
            lightModels + colorModels + sportsStack + darkModels
        } else {
            darkModels + colorModels + sportsStack + lightModels
        }

        binding.viewpager.apply {
            // Clipping is off so neighbouring pages can show beside the current one.
            clipChildren = false
            clipToPadding = false
            // Keeps three pages laid out on each side, so the peeking neighbours are ready before
            // they scroll in.
            offscreenPageLimit = 3
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

            val transformer = CompositePageTransformer()
            // 20dp in pixels from the system display density, e.g. density 2.75 gives 55px.
            val pageMargin = (20 * Resources.getSystem().displayMetrics.density).toInt()
            transformer.addTransformer(MarginPageTransformer(pageMargin))
            transformer.addTransformer(PageOffsetTransformer())
            setPageTransformer(transformer)
        }


        binding.viewpager.adapter = ThemeSelectionAdapter(this).apply {
            submitList(finalList)
        }

        binding.viewpager.setOnTouchListener(PageSwipeTouchListener(binding.viewpager))

        // The listener and the Next callback get the same finalList as the adapter, so page
        // positions map to the same models.
        binding.viewpager.registerOnPageChangeCallback(PageChangeListener(1, finalList, this))
        binding.viewpager.setCurrentItem(DEFAULT_SELECTION, true)

        binding.btnNext.setOnClickListener(SelectionCalendarCallback(5, this, finalList))

        binding.btnSkip.setOnClickListener {
            // Stores the primary colour as a decimal string, the same form that the COLOR branch
            // parses with toInt().
            getPreferences(this).applyHighlight(ThemeType.COLOR.toString(),getPrimaryColor(this).toString())
            val intent = Intent(this, EasyMainActivity::class.java)
            startActivity(intent)
            finish()
        }


        // Marked done as soon as the screen is created, not when a theme is confirmed.
        getPreferences(this).prefs.edit {
            putBoolean("isThemeDone", true)
        }


        val bgColor = if(isDark(getBackgroundColor(this))) getColor(this, R.color.lang_bg_dark) else getColor(
            this,
            R.color.lang_bg_light
        )
        binding.container.setBackgroundColor(bgColor)
        updateStatusBarColor(bgColor)
        applyBackgroundTint(this,binding.root, false)

        val btnColor = if (isDark(getBackgroundColor(this))) getColor(this, R.color.theme_skip_dark)
        else getColor(this, R.color.theme_skip_light)

        // Order of precedence: a force-dark entry on a dark background, then AMOLED, then the
        // default skip colour.
        val finalBtnColor = if(isDark(getBackgroundColor(this))
            && ThemeAssets.getForceDarkColors()[getPreferences(this).selectedValue()] != null){
            getSurfaceColor(this)
        }else if(getPreferences(this).isAmoledTheme()){
            "#1C1C1E".toColorInt()
        }else{
            btnColor
        }

        binding.btnSkip.background.tint(
            finalBtnColor
        )

        // When ads are on, the native ad card is used and the banner layout stays hidden.
        if (getAdsHelper(this).shouldShowAds()) {
            binding.adView.show()
            binding.bannerLayout.root.hide()
            binding.nativeAdCard.root.show()
            // The card follows the same colour precedence as the skip button, so both match the
            // page.
            if(isDark(getBackgroundColor(this))
                &&  ThemeAssets.getForceDarkColors()[getPreferences(this).selectedValue()] != null) {
                binding.nativeAdCard.cardView.setCardBackgroundColor(getSurfaceColor(this))
                binding.nativeAdCard.cardView.strokeColor = getSurfaceColor(this)
            }else if(getPreferences(this).isAmoledTheme()) {
                binding.nativeAdCard.cardView.setCardBackgroundColor("#1C1C1E".toColorInt())
                binding.nativeAdCard.cardView.strokeColor = "#1C1C1E".toColorInt()
            }else{
                binding.nativeAdCard.cardView.setCardBackgroundColor(getBackgroundColor(this))
                binding.nativeAdCard.cardView.strokeColor = getBackgroundColor(this)
            }
            binding.nativeAdCard.title.background.tint(getPrimaryColor(this))
            binding.nativeAdCard.shimmer.startShimmer()
            NativeAdManager.loadNativeAd(
                this,
                object : NativeAdManager.Listener {
                    override fun onNativeAdImpression() {}
                    override fun onAdLoaded() {}
                },
                getString(
                    if (isTablet(this)) R.string.third_session_theme_native
                    else R.string.third_session_theme_native
                )
            )
        } else {
            binding.adView.hide()
        }


    }
}
