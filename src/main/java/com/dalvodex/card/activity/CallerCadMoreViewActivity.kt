package com.dalvodex.card.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvodex.card.R
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.utils.CallerCardOverlay
import com.dalvodex.card.utils.CallerLogger

/**
 * The after-call screen's "More": what else can be done with the last caller's number (add a
 * contact, a reminder to call back, call, message, mail, search the web) and opening the app.
 */
class CallerCadMoreViewActivity : CallerCadBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldLockPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val dark = getCallerCadBaseConfig().callerCardDarkTheme
        val number = CallerCardOverlay.callerCadCallNumber.orEmpty()
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val textColor = ContextCompat.getColor(
            this, if (dark) R.color.callercad_text_color_white else R.color.callercad_text_color_black
        )
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()

        fun row(label: Int, event: String, intent: () -> Intent?) {
            list.addView(TextView(this).apply {
                setText(label)
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    val target = intent() ?: return@setOnClickListener
                    if (target.resolveActivity(packageManager) != null) {
                        CallerLogger.logEvent(event)
                        startActivity(target)
                    }
                }
            })
        }

        row(R.string.callercad_add_contact, "caller_cad_more_add_contact") {
            Intent(ContactsContract.Intents.Insert.ACTION)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.PHONE, number)
        }
        row(R.string.callercad_remind_me, "caller_cad_more_reminder") {
            Intent(this, CallerCadReminderActivity::class.java)
        }
        row(R.string.callercad_calendar, "caller_cad_more_calendar") {
            packageManager.getLaunchIntentForPackage(packageName)
        }
        row(R.string.callercad_call_info, "caller_cad_more_call") {
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
        }
        row(R.string.callercad_message, "caller_cad_more_message") {
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null))
        }
        row(R.string.callercad_send_mail, "caller_cad_more_mail") {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        }
        row(R.string.callercad_web, "caller_cad_more_web") {
            Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", number)
        }

        setContentView(ScrollView(this).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    this@CallerCadMoreViewActivity,
                    if (dark) R.color.callercad_screen_bg_dark else R.color.callercad_screen_bg_light
                )
            )
            addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }
}
