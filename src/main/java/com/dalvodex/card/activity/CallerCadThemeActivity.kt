/*
 * Lets the user preview caller card themes in a four-column grid and saves the choice only when
 * Apply is pressed. Tapping a grid item repaints the preview popup's background and two buttons
 * with that theme's image and button color, while a separate callback records its position in
 * selectedTheme. Apply writes selectedTheme to callerCadBaseConfig, sets the shared
 * CALLER_CAD_THEME_CHANGE flag and finishes. onCreate seeds the preview from the saved theme
 * through applyThemeButtons, and onResume recolors the screen for the dark or light setting.
 */
package com.dalvodex.card.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvodex.card.R
import com.dalvodex.card.adapter.ThemeGridAdapter
import com.dalvodex.card.databinding.ActivityCallerCadThemeBinding
import com.dalvodex.card.extensions.callerCadBaseConfig
import com.dalvodex.card.extensions.getCallerCadThemeList
import com.dalvodex.card.helpers.CALLER_CAD_THEME_CHANGE
import com.dalvodex.card.utils.CallerOnSingleClickListener

class CallerCadThemeActivity : CallerCadBaseActivity() {

    lateinit var binding: ActivityCallerCadThemeBinding

    /**
     * Index that Apply will persist; changes here are discarded if the user leaves with the back
     * button instead of Apply.
     */
    private var selectedTheme = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to take effect, and
        // assigning SYSTEM_UI_FLAG_LIGHT_STATUS_BAR replaces any other visibility flags, asking
        // for dark status bar icons.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor = ContextCompat.getColor(this@CallerCadThemeActivity, R.color.callercad_card_bg)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding = ActivityCallerCadThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (shouldLockPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.backButton.setImageResource(application.callerCadBaseConfig.callerCadBackIcon)

        // Seeded from the saved config so pressing Apply without tapping any item simply stores
        // the current theme again.
        selectedTheme = callerCadBaseConfig.callerCadSelectedTheme
        binding.recyclerView.layoutManager = GridLayoutManager(
            this, 4
        )
        // The two callbacks are kept apart: onItemClick receives the theme item and only repaints
        // the preview, while onlockTheme receives the position that Apply will store. Each button
        // gets its own drawable, mutated before tinting so the tint does not reach other users of
        // the same drawable resource.
        binding.recyclerView.adapter = ThemeGridAdapter(
            context = this,
            items = getCallerCadThemeList(),
            onItemClick = { lockTheme ->

                binding.popupBinding.callerInfoData.setBackgroundResource(lockTheme.imageBG)

                val ing2 = ContextCompat.getDrawable(
                    this@CallerCadThemeActivity, R.drawable.bg_caller_round_button_ripple
                )
                val ing3 = ContextCompat.getDrawable(
                    this@CallerCadThemeActivity, R.drawable.bg_caller_round_button_ripple
                )
                val btnColor = ContextCompat.getColor(this@CallerCadThemeActivity, lockTheme.btnColor)

                ing2?.mutate()?.setTint(btnColor)
                ing3?.mutate()?.setTint(btnColor)

                binding.popupBinding.callerAppOpen.background = ing2
                binding.popupBinding.callerSetting.background = ing3
            },
            onlockTheme = { position ->
                selectedTheme = position
            }
        )


        binding.backButton.setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(view: View) {
                onBackPressed()
            }
        })

        binding.applyButton.setOnClickListener(object : CallerOnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Persisting happens before the flag is raised and before finish, so the stored
                // index is already updated when the flag becomes true.
                callerCadBaseConfig.callerCadSelectedTheme = selectedTheme
                Toast.makeText(
                    this@CallerCadThemeActivity,
                    getString(R.string.callercad_theme_applied_successfully),
                    Toast.LENGTH_SHORT
                )
                    .show()
                CALLER_CAD_THEME_CHANGE = true
                finish()
            }
        })

        applyThemeButtons()
    }

    /**
     * Restores the preview to the saved theme. The saved index must be valid for
     * getCallerCadThemeList, since it is used directly as a list index; one mutated, tinted
     * drawable is then set on both buttons.
     */
    private fun applyThemeButtons() {

        val ing2 = ContextCompat.getDrawable(
            this, R.drawable.bg_caller_round_button_ripple
        )

        val ing3 = ContextCompat.getColor(
            this, getCallerCadThemeList()[callerCadBaseConfig.callerCadSelectedTheme].btnColor
        )

        ing2?.mutate()?.setTint(ing3)

        binding.popupBinding.callerAppOpen.background = ing2
        binding.popupBinding.callerSetting.background = ing2

        // The background comes from this fixed table rather than from the list item's imageBG; for
        // example, index 3 gives style4, and any value outside 0 to 7 falls back to style1.
        val bg = when (callerCadBaseConfig.callerCadSelectedTheme) {
            0 -> R.drawable.ic_caller_cad_theme_bg_style1
            1 -> R.drawable.ic_caller_cad_theme_bg_style2
            2 -> R.drawable.ic_caller_cad_theme_bg_style3
            3 -> R.drawable.ic_caller_cad_theme_bg_style4
            4 -> R.drawable.ic_caller_cad_theme_bg_style5
            5 -> R.drawable.ic_caller_cad_theme_bg_style6
            6 -> R.drawable.ic_caller_cad_theme_bg_style7
            7 -> R.drawable.ic_caller_cad_theme_bg_style8
            else -> R.drawable.ic_caller_cad_theme_bg_style1
        }


        binding.popupBinding.callerInfoData.setBackgroundResource(bg)
    }

    override fun onResume() {
        // Colors are re-read from callerCardDarkTheme on every resume, so a dark or light change
        // made while this screen was hidden shows when it returns.
        super.onResume()
        val screenBg = ContextCompat.getColor(
            this,
            if (callerCadBaseConfig.callerCardDarkTheme) R.color.callercad_screen_bg_dark else R.color.callercad_screen_bg_light
        )
        val textColor = if (callerCadBaseConfig.callerCardDarkTheme) {
            ContextCompat.getColorStateList(this, R.color.callercad_text_color_white)
        } else {
            ContextCompat.getColorStateList(this, R.color.callercad_text_color_black)
        }


        val iconTheme = if (callerCadBaseConfig.callerCardDarkTheme) {
            ContextCompat.getColorStateList(this, R.color.callercad_icon_color_dark)
        } else {
            ContextCompat.getColorStateList(this, R.color.callercad_icon_color_light)
        }


        val cadTint = ContextCompat.getColor(
            this,
            if (callerCadBaseConfig.callerCardDarkTheme) R.color.callercad_card_bg_dark else R.color.callercad_card_bg_light
        )


        // The theme title and preview text use textColor1, while the header title uses textColor,
        // so these two pairs can differ in each mode.
        val textColor1 = if (callerCadBaseConfig.callerCardDarkTheme) {
            ContextCompat.getColorStateList(this, R.color.callercad_white_all)
        } else {
            ContextCompat.getColorStateList(this, R.color.callercad_selectedColor)
        }
        binding.contentLayout.setBackgroundColor(screenBg)
        binding.recyclerView.setBackgroundColor(screenBg)

        binding.toolbar.setBackgroundColor(cadTint)
        binding.backButton.imageTintList = iconTheme
        // Mutated before tinting with cadTint so the back button's background matches the toolbar
        // without recoloring other uses of this drawable.
        val bg = ContextCompat.getDrawable(this, R.drawable.custom_bordered_home_ripple)
        bg?.mutate()?.setTint(cadTint)
        binding.backButton.background = bg

        binding.themeTitle.setTextColor(textColor1)
        binding.previewText.setTextColor(textColor1)
        binding.headerTitle.setTextColor(textColor)

    }
}
