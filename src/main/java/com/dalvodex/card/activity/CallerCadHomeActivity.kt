package com.dalvodex.card.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvodex.card.R
import com.dalvodex.card.bottom_dialog.AddMessageDialog
import com.dalvodex.card.bottom_dialog.QuickMessageCustomDialog
import com.dalvodex.card.databinding.LayoutGoogleNativeAdBigCallerBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.extensions.getThemeCallerResources
import com.dalvodex.card.helpers.CALLER_CAD_THEME_CHANGE
import com.dalvodex.card.helpers.getFixItemsForQuickItems
import com.dalvodex.card.keep.CallerCadGlobal
import com.dalvodex.card.keep.CallerContainer
import com.dalvodex.card.nativead.CallerNativeAdRequest
import com.dalvodex.card.utils.CallerCadRoundedImageView
import com.dalvodex.card.utils.CallerCardNotification
import com.dalvodex.card.utils.CallerCardOverlay
import com.dalvodex.card.utils.CallerLogger
import com.dalvodex.card.utils.CallerOnSingleClickListener
import com.google.android.gms.ads.nativead.NativeAd
import app.calendar.actions.getAdsHelper
import java.util.Date

/**
 * The after-call screen: who called, the call type and its duration, the call-back, reply, save
 * and more buttons, and the card the app prepared for this call (CallerCadGlobal.callerCadFragment).
 * Without a card it shows an invitation to open the app. A native ad goes under the card when one
 * loads.
 */
class CallerCadHomeActivity : CallerCadBaseActivity() {

    private var card: CallerContainer? = null
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(R.layout.activity_caller_cad_home)
        if (shouldLockPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        CallerLogger.callerCardopen = true
        CallerCardNotification.cancel(this)

        findViewById<ImageView>(R.id.callerCadHomeSettings).setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(view: View) {
                CallerCadGlobal.openCallerCadSettingScreen(this@CallerCadHomeActivity)
            }
        })
        findViewById<ImageView>(R.id.callerCadHomeClose).setOnClickListener { finish() }
        bindMenu()
        bindCall()
        showCard()
        applyTheme()
        loadNativeAd()
        CallerLogger.logEvent("caller_cad_home_show")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        bindCall()
        showCard()
    }

    override fun onResume() {
        super.onResume()
        if (CALLER_CAD_THEME_CHANGE) {
            CALLER_CAD_THEME_CHANGE = false
        }
        applyTheme()
    }

    override fun onDestroy() {
        CallerLogger.callerCardopen = false
        card?.let {
            it.attachHost(null)
            (it.parent as? ViewGroup)?.removeView(it)
            // Shown once: the next call prepares a new card with fresh data.
            if (!isChangingConfigurations && CallerCadGlobal.callerCadFragment === it) CallerCadGlobal.callerCadFragment = null
        }
        card = null
        nativeAd?.destroy()
        super.onDestroy()
    }

    /** The number (or "Private number"), the call type, the duration and the time it ended. */
    private fun bindCall() {
        val config = getCallerCadBaseConfig()
        val number = CallerCardOverlay.callerCadCallNumber
        findViewById<TextView>(R.id.callerCadHomeNumber).text =
            if (number.isNullOrEmpty()) config.privateNumberText else number
        findViewById<TextView>(R.id.callerCadHomeCallType).text = CallerCardOverlay.callerCadCallType
        val duration = CallerCardOverlay.cadformattedTime.substringAfter(" : ", "")
        findViewById<TextView>(R.id.callerCadHomeDuration).apply {
            text = duration
            visibility = if (duration.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.callerCadHomeTime).text = DateFormat.getTimeFormat(this).format(Date())
        findViewById<ImageView>(R.id.callerCadHomeAppIcon).setImageResource(CallerCadGlobal.appCategoriesIcon.iconRes)
        findViewById<TextView>(R.id.callerCadHomeAppName).text = applicationInfo.loadLabel(packageManager)
        findViewById<CallerCadRoundedImageView>(R.id.callerCadHomeUser).setImageResource(config.dynamicText.userIcon)
    }

    /** Puts the app's card in its place, or the invitation to open the app when there is none. */
    private fun showCard() {
        val container = findViewById<FrameLayout>(R.id.callerCadHomeCardContainer)
        val empty = findViewById<View>(R.id.callerCadHomeEmpty)
        val next = CallerCadGlobal.callerCadFragment
        if (next !== card) {
            card?.let { container.removeView(it) }
            card = next
        }
        val shown = card
        if (shown == null) {
            container.visibility = View.GONE
            empty.visibility = View.VISIBLE
            val text = getCallerCadBaseConfig().dynamicText
            findViewById<TextView>(R.id.callerCadHomeEmptyText).text = text.emptyViewDescription
            findViewById<TextView>(R.id.callerCadHomeExplore).apply {
                this.text = text.exploreText
                setOnClickListener(object : CallerOnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        packageManager.getLaunchIntentForPackage(packageName)?.let {
                            startActivity(it)
                            finish()
                        }
                    }
                })
            }
            return
        }
        if (shown.parent !== container) {
            (shown.parent as? ViewGroup)?.removeView(shown)
            container.addView(
                shown,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        shown.attachHost(this)
        container.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    private fun bindMenu() {
        val texts = getCallerCadBaseConfig().dynamicText.menuTexts
        findViewById<TextView>(R.id.callerCadHomeCall).apply {
            text = texts.first
            setOnClickListener(object : CallerOnSingleClickListener() {
                override fun onSingleClick(view: View) = callBack()
            })
        }
        findViewById<TextView>(R.id.callerCadHomeMessage).apply {
            text = texts.second
            setOnClickListener(object : CallerOnSingleClickListener() {
                override fun onSingleClick(view: View) = showQuickReplies()
            })
        }
        findViewById<TextView>(R.id.callerCadHomeSave).apply {
            text = texts.third
            setOnClickListener(object : CallerOnSingleClickListener() {
                override fun onSingleClick(view: View) = saveContact()
            })
        }
        findViewById<TextView>(R.id.callerCadHomeMore).apply {
            text = texts.fourth
            setOnClickListener(object : CallerOnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    startActivity(Intent(this@CallerCadHomeActivity, CallerCadMoreViewActivity::class.java))
                }
            })
        }
    }

    private fun number(): String = CallerCardOverlay.callerCadCallNumber.orEmpty()

    private fun callBack() {
        CallerLogger.logEvent("caller_cad_call_back")
        startSafely(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number(), null)))
    }

    /** The quick replies; the fixed last item lets the user write the message. */
    private fun showQuickReplies() {
        val fixedItems = getFixItemsForQuickItems()
        QuickMessageCustomDialog(this).show { message, _ ->
            if (message in fixedItems) {
                AddMessageDialog(this, object : AddMessageDialog.OnMessageEnteredListener {
                    override fun onMessageEntered(message: String) = sendMessage(message)
                }).show()
            } else {
                sendMessage(message)
            }
        }
    }

    private fun sendMessage(message: String) {
        CallerLogger.logEvent("caller_cad_quick_reply")
        startSafely(
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number(), null)).putExtra("sms_body", message)
        )
    }

    private fun saveContact() {
        CallerLogger.logEvent("caller_cad_save_contact")
        startSafely(
            Intent(ContactsContract.Intents.Insert.ACTION)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.PHONE, number())
        )
    }

    private fun startSafely(intent: Intent) {
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    /** The chosen theme's header and the dark or light colours of the rest of the screen. */
    private fun applyTheme() {
        val config = getCallerCadBaseConfig()
        val dark = config.callerCardDarkTheme
        findViewById<View>(R.id.callerCadHomeHeader)
            .setBackgroundResource(getThemeCallerResources()[config.callerCadSelectedTheme])
        findViewById<View>(R.id.callerCadHomeRoot).setBackgroundColor(
            ContextCompat.getColor(this, if (dark) R.color.callercad_screen_bg_dark else R.color.callercad_screen_bg_light)
        )
        findViewById<View>(R.id.callerCadHomeMenu).setBackgroundColor(
            ContextCompat.getColor(this, if (dark) R.color.callercad_card_bg_dark else R.color.callercad_card_bg_light)
        )
        val textColor = ContextCompat.getColor(
            this, if (dark) R.color.callercad_text_color_white else R.color.callercad_text_color_black
        )
        listOf(
            R.id.callerCadHomeCall, R.id.callerCadHomeMessage, R.id.callerCadHomeSave,
            R.id.callerCadHomeMore, R.id.callerCadHomeEmptyText
        ).forEach { findViewById<TextView>(it).setTextColor(textColor) }
        findViewById<View>(R.id.callerCadHomeExplore).setBackgroundResource(R.drawable.bg_caller_round_button_ripple)
    }

    /** A native ad under the card, when ads are on and one loads. */
    private fun loadNativeAd() {
        if (!getAdsHelper(this).isAdsEnabled()) return
        CallerNativeAdRequest.loadNativeAd(this, getString(R.string.caller_cad_native)) { loaded ->
            val ad = loaded as? NativeAd ?: return@loadNativeAd
            if (isFinishing || isDestroyed) {
                ad.destroy()
                return@loadNativeAd
            }
            nativeAd = ad
            val holder = findViewById<FrameLayout>(R.id.callerCadHomeNativeAd)
            val adView = LayoutGoogleNativeAdBigCallerBinding.inflate(LayoutInflater.from(this), holder, false)
            adView.adHeadline.text = ad.headline
            adView.adBody.text = ad.body
            adView.adCallToAction.text = ad.callToAction
            ad.icon?.drawable?.let { adView.adAppIcon.setImageDrawable(it) }
            adView.nativeAdRoot.setHeadlineView(adView.adHeadline)
            adView.nativeAdRoot.setBodyView(adView.adBody)
            adView.nativeAdRoot.setCallToActionView(adView.adCallToAction)
            adView.nativeAdRoot.setIconView(adView.adAppIcon)
            adView.nativeAdRoot.setNativeAd(ad)
            adView.closeButton.setOnClickListener { holder.visibility = View.GONE }
            holder.removeAllViews()
            holder.addView(adView.root)
            holder.visibility = View.VISIBLE
        }
    }
}
