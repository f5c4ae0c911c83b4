/*
 * Bottom-anchored dialog that lets the user pick the light or dark caller-card theme and writes
 * the choice to the stored config flag. onCreate styles the window, inflates the binding and
 * colours the text by the current flag. refreshThemeState then pre-checks the matching radio
 * button and tints the container, and setupListeners wires the rows and the close button. Tapping
 * a row only changes the radio selection. The flag is written only when the close button is
 * pressed while a radio button is checked, and the dialog then dismisses.
 */
package com.dalvodex.card.bottom_dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.dalvodex.card.R
import com.dalvodex.card.databinding.BottomSheetLayoutBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig

class CallerCadDarkThemeDialog(var activity: Activity) : Dialog(activity) {

    /**
     * Assigned in onCreate. Every helper below reads it, so none of them may run before onCreate.
     */
    lateinit var binding: BottomSheetLayoutBinding

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A transparent window background means only the backgrounds drawn on the binding views
        // show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.setGravity(Gravity.BOTTOM)

        binding = BottomSheetLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Full width and content height. Together with the BOTTOM gravity set above, this pins the
        // dialog to the bottom edge.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The root background and the text colours follow the flag as it stands at creation.
        // Picking another option before closing does not restyle them.
        if (activity.getCallerCadBaseConfig().callerCardDarkTheme) {
            ContextCompat.getDrawable(
                context,
                R.drawable.callercad_rounded_darkdialog_background
            ).let { binding.root.background = it }
        } else {
            ContextCompat.getDrawable(context, R.drawable.callercad_rounded_dialog_background)
                .let { binding.root.background = it }
        }

        if (context.getCallerCadBaseConfig().callerCardDarkTheme) {
            binding.lightText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_white
                )
            )
            binding.darkText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_white
                )
            )
        } else {
            binding.lightText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_black
                )
            )
            binding.darkText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.callercad_text_color_black
                )
            )
        }
        // refreshThemeState needs the binding to exist. It pre-checks one button, so the close
        // button finds a checked id even if the user taps nothing.
        refreshThemeState()
        setupListeners()
    }

    private fun setupListeners() {
        binding.darkThemeLayout.setOnClickListener {
            selectDarkOption()
        }

        binding.liteThemeLayout.setOnClickListener {
            selectLightOption()
        }

        binding.closeButton.setOnClickListener {
            // Maps the checked id to a theme name. When nothing is checked, RadioGroup reports -1,
            // which falls to else and gives null.
            val selectedTheme = when (binding.radioGroup.checkedRadioButtonId) {
                binding.radioDark.id -> "Dark"
                binding.radioLight.id -> "Light"
                else -> null
            }

            // With a name, the flag is saved and the dialog closes. With null, a short toast asks
            // for a choice and the dialog stays open.
            selectedTheme?.let {
                saveTheme(it)
                dismiss()
            } ?: Toast.makeText(
                activity,
                context.getString(R.string.callercad_please_select_a_theme),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sets both buttons directly and also checks through the group, so the group's checked id
     * matches the dark button that the close handler reads.
     */
    private fun selectDarkOption() {
        binding.radioDark.isChecked = true
        binding.radioLight.isChecked = false
        binding.radioGroup.check(binding.radioDark.id)
    }

    private fun selectLightOption() {
        binding.radioLight.isChecked = true
        binding.radioDark.isChecked = false
        binding.radioGroup.check(binding.radioLight.id)
    }

    /**
     * Any string other than "Dark" or "Light" leaves the flag unchanged. The close handler only
     * ever passes those two.
     */
    private fun saveTheme(theme: String) {
        when (theme) {
            "Dark" -> activity.getCallerCadBaseConfig().callerCardDarkTheme = true
            "Light" -> activity.getCallerCadBaseConfig().callerCardDarkTheme = false
        }
    }

    /**
     * Example: with the flag true, radioDark is checked and the container gets the dark card
     * colour. With the flag false, radioLight is checked and the container gets the light colour.
     */
    private fun refreshThemeState() {
        if (activity.getCallerCadBaseConfig().callerCardDarkTheme) {
            binding.radioDark.isChecked = true
            binding.radioLight.isChecked = false
        } else {
            binding.radioDark.isChecked = false
            binding.radioLight.isChecked = true
        }
        val cadOther = ContextCompat.getColor(
            context,
            if (context.getCallerCadBaseConfig().callerCardDarkTheme) R.color.callercad_card_bg_dark
            else R.color.callercad_card_bg_light
        )
        ContextCompat.getDrawable(context, R.drawable.bg_caller_cad_bottomsheet_dialog)
            ?.let { drawable ->
                val wrappedDrawable = drawable.mutate().apply { setTint(cadOther) }
                binding.rootContainer.background = wrappedDrawable
            }
    }
}
