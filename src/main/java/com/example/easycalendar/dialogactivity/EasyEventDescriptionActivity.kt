/*
 * Bottom-anchored, transparent dialog-style activity that shows the text of the "data" extra with
 * two action buttons and an AI icon. It registers a result launcher for the suggestion activity.
 * On first creation with "isCheckAI" equal to "AI", it launches that activity straight away with
 * the title, description and event type id. The AI icon is shown only while the
 * "enableAIDescription" preference is true, and it is true when unset.
 */
package com.example.easycalendar.dialogactivity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import app.calendar.viewutils.ViewUtils
import binding.ViewBindingUtils
import app.ui.clicks.ClickDispatcher
import app.calendar.actions.getAdsHelper
import app.calendar.actions.runOnMainThread
import app.dialog.EventDescriptionClickListener
import theme.ThemeColors
import app.ui.ActivityLazyInitializer
import app.ui.LocalizedActivity
import app.ui.PremiumStatus
import utils.CursorUtils

class EasyEventDescriptionActivity : LocalizedActivity() {
    val binding: ViewBindingUtils by lazy(LazyThreadSafetyMode.NONE, ActivityLazyInitializer(this, 6));
    override fun onCreate(savedInstanceState: Bundle?) {
        // Anchors the window to the bottom of the screen and clears its background, so only the
        // layout's own background is drawn.
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        runOnMainThread(this)
        // Registration has to happen here in onCreate, before the activity starts; the result goes
        // to PremiumStatus.
        val getAiResponse = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            PremiumStatus(this, 12)
        )


        val eventTitle = intent.getStringExtra("eventTitleAl").orEmpty()
        val eventDescription = intent.getStringExtra("eventDescriptionAl").orEmpty()
        val isCheckAI = intent.getStringExtra("isCheckAI").orEmpty()
        // Defaults to 0 when the extra is missing.
        val mEventTypeId = intent.getLongExtra("mEventTypeId", 0L)

        // Skipped when the activity is recreated, for example after rotation, so the suggestion
        // screen is not launched a second time.
        if (savedInstanceState == null && isCheckAI.equals("AI")){
            getAiResponse.launch(
                Intent(this, EasyEventSuggestionAIActivity::class.java)
                    .putExtra("eventTitleAl", eventTitle)
                    .putExtra("eventDescriptionAl", eventDescription)
                    .putExtra("mEventTypeId", mEventTypeId)


            )
        }





        binding.tvDescription.text = intent.getStringExtra("data").orEmpty()

        ViewUtils.applyColorFilter(binding.llMain.background, ThemeColors.getBackgroundColor(this))
        binding.tvDescription.setTextColor(ThemeColors.getTextColor(this))
        // The description box is tinted with the primary color at 15% alpha.
        ViewUtils.applyColorFilter(binding.tvDescription.background, CursorUtils.adjustAlpha(0.15f, ThemeColors.getPrimaryColor(this)))
        ThemeColors.applyThemeColors(this, binding.llMain)
        binding.tvFirstAction.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.tvSecondAction.setTextColor(ThemeColors.getPrimaryColor(this))

        binding.tvFirstAction.setOnClickListener(EventDescriptionClickListener(this,0))
        binding.tvSecondAction.setOnClickListener(EventDescriptionClickListener(this,1))
        // The AI icon's click handler receives the same launcher that is used for the automatic
        // launch above.
        binding.imgUI.setOnClickListener(ClickDispatcher(17, this,getAiResponse))


        if (getAdsHelper(this).prefs.getBoolean("enableAIDescription", true)){
            ViewUtils.beVisible(binding.imgUI)
        }else{
            ViewUtils.beGone(binding.imgUI)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        runOnMainThread(this)
    }
}
