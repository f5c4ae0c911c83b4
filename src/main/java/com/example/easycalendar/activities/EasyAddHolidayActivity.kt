/*
 * Lists countries from an insertion-ordered map of names to strings, with an optional native ad
 * card below the list. onCreate first records in preferences that the holiday step was done and
 * builds the list adapter. It then reads a preference to choose the big or medium ad card, colors
 * that card for the current theme and starts loading an ad. Last, it launches a holiday dialog on
 * the main dispatcher and attaches a handler to the view model's future-date LiveData. The
 * progress helpers work on a dialog and a label that stay null until something assigns them.
 */
package com.example.easycalendar.activities

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelLazy

import app.ads.NativeAdManager
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getPreferences
import app.calendar.actions.getShortClassName
import app.calendar.actions.runOnMainThread
import app.calendar.viewutils.ViewUtils
import app.ui.CountryListAdapter
import app.ui.DelayedActionActivity
import app.ui.FunctionObserver
import app.ui.showHolidayDialog
import app.ui.HolidayNativeAdCallback
import app.ui.HolidaySelectionHandler
import app.ui.LazyViewFactory
import app.ui.binding.HolidayBinding
import app.widget.CalendarViewModel
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.CursorUtils
import theme.ThemeColors

class EasyAddHolidayActivity : DelayedActionActivity() {
    /**
     * Inflated on first access with no locking (LazyThreadSafetyMode.NONE), so it must only be
     * read from the main thread; setContentView in onCreate is its first use.
     */
    val binding: HolidayBinding by lazy(LazyThreadSafetyMode.NONE, LazyViewFactory(this, 0))
    /**
     * Both start null; the progress helpers below use safe calls, so they leave the dialog alone
     * until something assigns it.
     */
    var progressText: TextView? = null
    var progressDialog: Dialog? = null
    var searchQuery = ""
    /**
     * onCreate replaces this with the companion map itself, not a copy, so any change made through
     * this field also changes COUNTRY_CODES.
     */
    var countries = LinkedHashMap<String, String>()
    /**
     * Resolved lazily from this activity's ViewModelStore with the default factory, so the
     * instance lives as long as that store, including across configuration changes.
     */
    val viewModel: CalendarViewModel by ViewModelLazy(CalendarViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    companion object {
        // Maps each displayed country name to a second string; linkedMapOf keeps insertion order,
        // so the list shows countries in the order written here. The values mix two-letter codes
        // with longer words, so code that reads them must not assume a fixed length or format.
        val COUNTRY_CODES: LinkedHashMap<String, String> = linkedMapOf(
            "Afghanistan" to "AF",
            "Algeria" to "DZ",
            "Andorra" to "AD",
            "Angola" to "AO",
            "Argentina" to "AR",
            "Australia" to "Australian",
            "Bahamas" to "BS",
            "Bahrain" to "BH",
            "Bangladesh" to "BD",
            "Barbados" to "BB",
            "Belgium" to "BE",
            "Benin" to "BJ",
            "Bolivia" to "BO",
            "Botswana" to "BW",
            "Brazil" to "Brazilian",
            "Bulgaria" to "BG",
            "Cambodia" to "KH",
            "Cameroon" to "CM",
            "Canada" to "Canadian",
            "Chile" to "CL",
            "Colombia" to "CO",
            "Congo" to "CD",
            "Costa Rica" to "CR",
            "Croatia" to "Croatian",
            "Cyprus" to "CY",
            "Czech Republic" to "Czech",
            "Denmark" to "Danish",
            "Dominican Republic" to "DO",
            "Ecuador" to "EC",
            "Egypt" to "EG",
            "El Salvador" to "SV",
            "Equatorial Guinea" to "GQ",
            "Ethiopia" to "ET",
            "Finland" to "Finnish",
            "France" to "French",
            "Germany" to "German",
            "Ghana" to "GH",
            "Greece" to "Greek",
            "Guatemala" to "GT",
            "Guinea" to "GN",
            "Haiti" to "HT",
            "Honduras" to "HN",
            "Hungary" to "Hungarian",
            "Iceland" to "IS",
            "India" to "Indian",
            "Iraq" to "IQ",
            "Ireland" to "Irish",
            "Israel" to "Jewish",
            "Italy" to "Italian",
            "Jamaica" to "JM",
            "Japan" to "Japanese",
            "Jordan" to "JO",
            "Kazakhstan" to "KZ",
            "Kenya" to "KE",
            "Korea" to "south_korea",
            "Kuwait" to "KW",
            "Laos" to "LA",
            "Latvia" to "Latvian",
            "Lebanon" to "LB",
            "Libya" to "LY",
            "Liechtenstein" to "LI",
            "Lithuania" to "Lithuanian",
            "Luxembourg" to "LU",
            "Macao" to "MO",
            "Madagascar" to "MG",
            "Malaysia" to "Malaysia",
            "Mali" to "ML",
            "Malta" to "MT",
            "Martinique" to "MQ",
            "Mauritius" to "MU",
            "Mexico" to "Mexican",
            "Moldova" to "MD",
            "Monaco" to "MC",
            "Macedonia" to "MK",
            "Mongolia" to "MN",
            "Montenegro" to "ME",
            "Morocco" to "MA",
            "Mozambique" to "MZ",
            "Myanmar" to "MM",
            "Namibia" to "NA",
            "Nepal" to "NP",
            "Netherlands" to "Dutch",
            "Nicaragua" to "NI",
            "Nigeria" to "NG",
            "Norway" to "Norwegian",
            "Oman" to "OM",
            "Pakistan" to "PK",
            "Panama" to "PA",
            "Paraguay" to "PY",
            "Peru" to "PE",
            "Philippines" to "Philippines",
            "Poland" to "Polish",
            "Portugal" to "Portuguese",
            "Puerto Rico" to "PR",
            "Qatar" to "QA",
            "Reunion" to "RE",
            "Romania" to "Romaniau",
            "Russia " to "Russian",
            "Rwanda" to "RW",
            "San Marino" to "SM",
            "Senegal" to "SN",
            "Serbia" to "RS",
            "Singapore" to "Singapore",
            "Slovakia" to "Slovak",
            "Slovenia" to "Slovenian",
            "South Africa"  to "SA",
            "Spain" to "Spain",
            "Sri Lanka" to "LK",
            "Suriname" to "SR",
            "Sweden" to "Swedish",
            "Switzerland" to "CH",
            "Taiwan" to "Taiwan",
            "Tanzania" to "TZ",
            "Thailand" to "TH",
            "Trinidad and Tobago" to "TT",
            "Tunisia" to "TN",
            "Turks & Caicos Islands" to "TC",
            "Uganda" to "UG",
            "Ukraine" to "Ukrainian",
            "United Arab Emirates" to "AE",
            "United Kingdom" to "UK",
            "United States" to "USA",
            "Uruguay" to "UY",
            "Uzbekistan" to "UZ",
            "Vatican City" to "VA",
            "Venezuela" to "VE",
            "Zambia" to "ZM",
            "Zimbabwe" to "ZW"
        )
    }


    /**
     * Dismisses only when a dialog exists and is showing; with a null or hidden dialog it does
     * nothing, so repeated calls are harmless.
     */
    fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Shows the dialog only if it exists and is hidden, then sets the adding text. The text is set
     * even while the dialog is null, as long as progressText was assigned.
     */
    fun showProgressDialog() {
        progressDialog?.let {
            if (!it.isShowing) {
                progressDialog?.show()
            }
        }
        progressText?.text = getString(calendar.agenda.planner.app.R.string.adding)
    }

    /**
     * A null ad collapses the ad area, and a non-null ad fills the big or medium card picked by
     * bigAd. Both paths log the created event first, then either the failed or the shown event.
     */
    fun showNativeAd(unifiedNativeAd: NativeAd?, bigAd: Boolean) {
        if (unifiedNativeAd == null) {
            binding.adView.visibility = View.GONE
            // With the ad area gone, the list gets 20 pixels of bottom padding. Both shimmers are
            // stopped because either card may have been animating.
            binding.countryList.setPadding(0, 0, 0, 20)
            binding.bigNative.shimmer.stopShimmer()
            binding.mediumNative.shimmer.stopShimmer()

            getAgendaHelper().logEvent("app_native_created", getShortClassName())
            getAgendaHelper().logEvent("app_ad_native_failed", getShortClassName())
        } else {
            getAgendaHelper().logEvent("app_native_created", getShortClassName())
            getAgendaHelper().logEvent("app_ad_native_shown", getShortClassName())

            // bigAd must match the card that onCreate made visible, because only that card's root
            // is shown.
            if (bigAd) {
                NativeAdManager.populateBigNativeAd(binding.bigNative.cardRoot, unifiedNativeAd)
            } else {
                NativeAdManager.populateMediumNativeAd(binding.mediumNative.cardRoot, unifiedNativeAd)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This flag is written on every open, not only the first, and apply() saves it
        // asynchronously.
        getPreferences().prefs.edit().putBoolean("isHolidayDone", true).apply()
        setContentViews(binding.mainContainer, binding.subContainer, true, false)
        ThemeColors.applySystemBarInsets(this, binding.subContainer, true)
        countries = COUNTRY_CODES

        // The adapter receives the same map instance that countries holds.
        val adapter = CountryListAdapter(this, countries)
        binding.countryList.adapter = adapter


        if (getAdsHelper().isAdsEnabled()) {
            ViewUtils.beVisible(binding.adView)

            // Any stored value other than "big" selects the medium card. That includes a missing
            // preference, which falls back to "medium".
            val adSize = getAdsHelper().prefs.getString("pref_holidayNativeSize", "medium")

            if (adSize == "big") {
                ViewUtils.beGone(binding.mediumNative.root)
                ViewUtils.beVisible(binding.bigNative.root)

                // The card color is chosen in three steps. A dark theme background whose selected
                // theme has a forceDarkColors entry uses the surface color; otherwise dark mode
                // uses a fixed color; otherwise the card matches the background.
                if (CursorUtils.isDarkColor(ThemeColors.getBackgroundColor(this)) && ThemeAssets.forceDarkColors[getPreferences().getSelectedTheme()] != null) {
                    ViewUtils.applyColorFilter(
                        binding.bigNative.cardRoot.background,
                        ThemeColors.getSurfaceColor(this)
                    )
                } else if (getPreferences().isDarkMode()) {
                    ViewUtils.applyColorFilter(binding.bigNative.cardRoot.background, Color.parseColor("#1C1C1E"))
                } else {
                    ViewUtils.applyColorFilter(binding.bigNative.cardRoot.background, ThemeColors.getBackgroundColor(this))
                }
                // The call-to-action background gets the primary color whichever color branch ran
                // above.
                ViewUtils.applyColorFilter(
                    binding.bigNative.nativeAd.callToAction.background,
                    ThemeColors.getPrimaryColor(
                        this
                    )
                )
                // The shimmer runs while the load is pending; showNativeAd stops both shimmers
                // when it is given a null ad.
                binding.bigNative.shimmer.startShimmer()
                // useFirstAdUnit decides which of two ad unit ids is requested. The callback is
                // built with 0 here and with 1 in the medium branch.
                NativeAdManager.loadNativeAd(this, HolidayNativeAdCallback(this, 0), if (ViewUtils.useFirstAdUnit(this)) {
                    getString(R.string.holiday_big_native_1)
                } else {
                    getString(R.string.holiday_big_native_2)
                }
                )
            } else {
                ViewUtils.beGone(binding.bigNative.root)
                ViewUtils.beVisible(binding.mediumNative.root)

                // This is the same three-way color choice as for the big card, but the medium card
                // sets both its card background and its stroke to the chosen color instead of
                // filtering a drawable.
                if (CursorUtils.isDarkColor(ThemeColors.getBackgroundColor(this)) && ThemeAssets.forceDarkColors[getPreferences().getSelectedTheme()] != null) {
                    binding.mediumNative.cardRoot.setCardBackgroundColor(ThemeColors.getSurfaceColor(this))
                    binding.mediumNative.cardRoot.strokeColor = ThemeColors.getSurfaceColor(this)
                } else if (getPreferences().isDarkMode()) {
                    binding.mediumNative.cardRoot.setCardBackgroundColor(Color.parseColor("#1C1C1E"))
                    binding.mediumNative.cardRoot.strokeColor = Color.parseColor("#1C1C1E")
                } else {
                    binding.mediumNative.cardRoot.setCardBackgroundColor(ThemeColors.getBackgroundColor(this))
                    binding.mediumNative.cardRoot.strokeColor = ThemeColors.getBackgroundColor(this)
                }
                ViewUtils.applyColorFilter(
                    binding.mediumNative.callToAction.background,
                    ThemeColors.getPrimaryColor(this)
                )
                binding.mediumNative.shimmer.startShimmer()
                NativeAdManager.loadNativeAd(this, HolidayNativeAdCallback(this, 1), if (ViewUtils.useFirstAdUnit(this)) {
                    getString(R.string.holiday_medium_native_1)
                    } else {
                    getString(R.string.holiday_medium_native_2)
                    }
                )
            }
        } else {
            // With ads disabled nothing is loaded and the whole ad area is hidden.
            ViewUtils.beGone(binding.adView)
        }

        // Dispatchers.Main posts the launch rather than running it inline, so the dialog code runs
        // after onCreate returns.
        CoroutineScope(Dispatchers.Main).launch { showHolidayDialog() }
        // With this activity as lifecycle owner, the handler receives values only while the
        // activity is started, and the observer is removed on destroy.
        viewModel.futureDateLiveData.observe(this, FunctionObserver(0, HolidaySelectionHandler(this, 2)))
    }

    override fun onDestroy() {
        super.onDestroy()
        runOnMainThread()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up with the theme background on every resume, not once in onCreate.
        setupToolbar(binding.toolbar, ThemeColors.getBackgroundColor(this))
    }
}
