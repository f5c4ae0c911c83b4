/*
 * Shows a list of feature cards, one per WhatsNewType, and puts the cards recorded as seen in
 * preferences ahead of the new ones, alongside a banner ad. onCreate sets up the banner, tags each
 * card with its type and tints the cards on dark base colors. It then calls refreshWhatsNewList,
 * which reads the saved seen list and rebuilds the container. The tags must be set before that
 * call, because ordering matches on them. Results arriving through resultLauncher either close
 * this screen with OK or rebuild the list.
 */
package com.example.easycalendar.activities

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import app.ads.BannerAds
import app.calendar.actions.getAdsHelper
import app.calendar.actions.getPreferences
import app.calendar.viewutils.clearImage
import app.calendar.viewutils.isVariantA
import app.calendar.viewutils.tint
import app.calendar.viewutils.isDarkColor
import app.ads.pauseAds
import theme.ThemeColors
import app.ui.BaseActivity
import app.ui.DelayedActionActivity
import app.ui.binding.BirthdayItemBinding
import app.ui.binding.CountdownItemBinding
import app.ui.binding.FullScreenReminderItemBinding
import app.ui.binding.HolidayItemBinding
import app.ui.binding.NotificationSoundItemBinding
import app.ui.binding.ThemeItemBinding2
import app.ui.binding.WhatsNewLayoutBinding
import app.ui.binding.WidgetItemBinding
import app.widget.ThemeAssets
import com.dalvodex.card.activity.ClickHandler
import com.google.gson.reflect.TypeToken
import calendar.agenda.planner.app.R
import com.example.easycalendar.ads.WhatsNewBannerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson

class EasyWhatNewActivity : DelayedActionActivity() {

    /**
     * Every binding inflates on first access and is used only from the main thread, so lazy runs
     * without locking; each card is one view instance reused by every rebuild.
     */
    private val binding: WhatsNewLayoutBinding by lazy(LazyThreadSafetyMode.NONE) { WhatsNewLayoutBinding.inflate(layoutInflater) }

    private val holidayItem : HolidayItemBinding by lazy(LazyThreadSafetyMode.NONE) { HolidayItemBinding.inflate(layoutInflater) }
    private val themeItem : ThemeItemBinding2 by lazy(LazyThreadSafetyMode.NONE) { ThemeItemBinding2.inflate(layoutInflater) }
    private val fullScreenReminderItem : FullScreenReminderItemBinding by lazy(LazyThreadSafetyMode.NONE) { FullScreenReminderItemBinding.inflate(layoutInflater) }
    private val notificationSoundItem : NotificationSoundItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        NotificationSoundItemBinding.inflate(layoutInflater) }
    private val birthdayItem : BirthdayItemBinding by lazy(LazyThreadSafetyMode.NONE) { BirthdayItemBinding.inflate(layoutInflater) }
    private val countdownItem : CountdownItemBinding by lazy(LazyThreadSafetyMode.NONE) { CountdownItemBinding.inflate(layoutInflater) }
    private val widgetItem : WidgetItemBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetItemBinding.inflate(layoutInflater) }

    /**
     * This fixed order is the order that unseen cards keep at the end of the list.
     */
    val seenItems by lazy {
        arrayListOf(holidayItem , themeItem ,fullScreenReminderItem ,notificationSoundItem ,birthdayItem
        ,countdownItem ,widgetItem)
    }



    companion object {
        const val DEFAULT_PADDING = 0
    }

    /**
     * Registering in a field initializer happens before the activity starts, as the Activity
     * Result API requires. A non-OK result rebuilds the list, which re-reads the saved seen list.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }else{
            refreshWhatsNewList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pauseAds()
    }

    fun refreshWhatsNewList(){
        val preferences = getPreferences(this)
        // Reads the saved JSON array of seen type strings; a parse exception is logged and treated
        // as nothing seen, so every card counts as new.
        val seenWhatsNewList: ArrayList<String> = try {
            Gson().fromJson<ArrayList<String>>(preferences.prefs.getString("WhatsNewSeen", "") ?: "", object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
        // Matching uses the string form of each root's tag. Example: if the saved list holds the
        // strings for THEME then HOLIDAY, theme and holiday come first, sorted by saved index 0
        // and 1. fullScreenReminder, notificationSound, birthday, countdown and widget follow in
        // seenItems order.
        val newWhatsNewList = seenItems.filter { it.root.tag.toString() !in seenWhatsNewList }
        val seenWhatsNewList2 = seenItems.filter { it.root.tag.toString() in seenWhatsNewList }

        // Seen items come first, ordered by the saved list, followed by the unseen ones
        val mergedItems1 = seenWhatsNewList2.sortedWith(Comparator { first, second ->
            seenWhatsNewList.indexOf(first.root.tag.toString())
                .compareTo(seenWhatsNewList.indexOf(second.root.tag.toString()))
        })
        val finalItems = mergedItems1 + newWhatsNewList


        // Only seen cards get clearImage on their first child, and only when that child is an
        // ImageView.
        mergedItems1.forEach {
            (it.root as ViewGroup).getChildAt(0).let { view ->
                if(view is ImageView) {
                    view.clearImage()
                }
            }
        }

        // Each root is a single View reused across rebuilds, so it must be detached here; addView
        // throws for a view that still has a parent.
        binding.whatsNewContainer.removeAllViews()
        // The first card gets no top padding, and each later card gets the _10sdp dimension,
        // truncated to whole pixels, as its top gap.
        finalItems.forEachIndexed { index, binding ->
            if(index == 0){
                binding.root.setPadding(DEFAULT_PADDING,DEFAULT_PADDING,DEFAULT_PADDING,DEFAULT_PADDING)
            }else{
                binding.root.setPadding(DEFAULT_PADDING,resources.getDimension(R.dimen._10sdp).toInt(),DEFAULT_PADDING,DEFAULT_PADDING)
            }
            // The listener set next is replaced on each rebuild and receives this call's seen list
            // and the card's binding.
            this.binding.whatsNewContainer.addView(binding.root)
            // The card opens its preview and is recorded as seen.
            binding.root.setOnClickListener(ClickHandler(this, seenWhatsNewList, binding, 1))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val conBannerAd = binding.bannerLayout.flBannerView
        // Showing no ad means calling showBanner with null. Otherwise one AdView kept in BannerAds
        // is shared: it is reused if present, or created and loaded if no load has started.
        if (!getAdsHelper(this).isAdsEnabled() || !getAdsHelper(this).shouldShowAds()) {
            BannerAds.showBanner(this, conBannerAd, null)
        } else {

            val extraBannerAd = BannerAds.extraBannerAd
            if (extraBannerAd != null) {
                BannerAds.showBanner(this, conBannerAd, extraBannerAd)
            } else if (!BannerAds.extraBannerLoaded) {
                // The flag is set before loading so that later openings do not start a second
                // load. While the shared ad is still null after that, this branch does nothing.
                BannerAds.extraBannerLoaded = true
                // The application context keeps the shared view from referencing this activity
                // after it is destroyed.
                val bannerAdView = AdView(applicationContext)
                BannerAds.extraBannerAd = bannerAdView
                bannerAdView.setAdSize(
                    BannerAds.getAdaptiveBannerSize(
                        this
                    )
                )

                val adUnitId = if (isVariantA) {
                    getString(R.string.whats_new_banner_1)
                } else {
                    getString(R.string.whats_new_banner_2)
                }

                bannerAdView.setAdUnitId(adUnitId)
                bannerAdView.setAdListener(
                    WhatsNewBannerListener(
                        this,
                        conBannerAd,
                        bannerAdView
                    )
                )
                bannerAdView.loadAd(AdRequest.Builder().build())
            }
        }
        // The tags identify each card in the saved seen list and must be in place before
        // refreshWhatsNewList at the end of onCreate.
        holidayItem.root.tag = WhatsNewType.HOLIDAY
        themeItem.root.tag = WhatsNewType.THEME
        fullScreenReminderItem.root.tag = WhatsNewType.FULL_SCREEN_REMINDER
        notificationSoundItem.root.tag = WhatsNewType.NOTIFICATION_SOUND
        birthdayItem.root.tag = WhatsNewType.BIRTHDAY_ANNIVERSARY
        countdownItem.root.tag = WhatsNewType.COUNTDOWN
        widgetItem.root.tag = WhatsNewType.WIDGET

        // Only dark base colors retint the cards: the accent color is used when the theme image
        // has a forceDarkColors entry, and the fixed literal otherwise. On light bases the layout
        // backgrounds are kept.
        if (ThemeColors.getBaseColor(this).isDarkColor()) {
            val color = if (ThemeAssets.forceDarkColors[getPreferences(this).themeImage] != null){
                ThemeColors.getAccentColor(this)
            }else if (getPreferences(this).isForceDark()){
                Color.parseColor("#1C1C1E")
            }else{
                Color.parseColor("#1C1C1E")
            }
            
            holidayItem.contentLayout.background.tint(color)
            themeItem.contentLayout.background.tint(color)
            fullScreenReminderItem.contentLayout.background.tint(color)
            notificationSoundItem.contentLayout.background.tint(color)
            birthdayItem.contentLayout.background.tint(color)
            countdownItem.contentLayout.background.tint(color)
            widgetItem.contentLayout.background.tint(color)

            holidayItem.previewLayout.background.tint(color)
            themeItem.previewLayout.background.tint(color)
            fullScreenReminderItem.previewLayout.background.tint(color)
            notificationSoundItem.previewLayout.background.tint(color)
            birthdayItem.previewLayout.background.tint(color)
            countdownItem.previewLayout.background.tint(color)
            widgetItem.previewLayout.background.tint(color)


            ThemeColors.applyBackground(this, holidayItem.root)
            ThemeColors.applyBackground(this, themeItem.root)
            ThemeColors.applyBackground(this, fullScreenReminderItem.root)
            ThemeColors.applyBackground(this, notificationSoundItem.root)
            ThemeColors.applyBackground(this, birthdayItem.root)
            ThemeColors.applyBackground(this, countdownItem.root)
            ThemeColors.applyBackground(this, widgetItem.root)
        }
        // Later rebuilds come from resultLauncher on a non-OK result.
        refreshWhatsNewList()
    }



    override fun onResume() {
        super.onResume()
        setupToolbar(binding.manageEventTypesToolbar, ThemeColors.getBaseColor(this))
    }

}
