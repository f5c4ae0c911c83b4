/*
 * Shows six alarm layout previews, each with a button whose label tells whether that layout is the
 * stored one. onCreate first records in preferences that this step was done and reads the stored
 * layout into a Ref. It then loads the six preview images, labels and tints each button, and gives
 * every button a click listener. Each listener holds that Ref, the activity, the binding and its
 * button's index, so all six share one selection value after onCreate returns.
 */
package com.example.easycalendar.activities

import android.os.Bundle
import app.calendar.actions.getPreferences
import app.ui.AlarmLayoutClickListener
import app.ui.DelayedActionActivity
import app.ui.binding.AlarmLayoutViews
import app.widget.AlarmLayouts
import app.widget.ColorUtils
import app.widget.ThemeAssets
import calendar.agenda.planner.app.R
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import utils.CursorUtils
import theme.ThemeColors

class EasyAlarmLayoutActivity : DelayedActionActivity() {
    /**
     * Inflated on first access without locking; setContentView in onCreate is its first use, on
     * the main thread.
     */
    val binding: AlarmLayoutViews by lazy(LazyThreadSafetyMode.NONE) { AlarmLayoutViews.inflate(layoutInflater) }

    companion object {
        /**
         * Returns "In Use" when the two names are equal, including when both are null, and "Use
         * it" otherwise. For example, ("a", "a") gives "In Use" and ("a", "b") gives "Use it".
         */
        fun getUsageLabel(selectedLayout: String?, layoutName: String?): String {
            return if (selectedLayout == layoutName) {
                "In Use"
            } else "Use it"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This flag is written on every open and apply() saves it asynchronously.
        getPreferences().prefs.edit().putBoolean("isFullScreenDone", true).apply()
        // Shared with the click listeners so they can update the selected layout
        val selectedLayout = Ref.ObjectRef<String>()
        selectedLayout.element = getPreferences().getAlarmLayout()
        // Indices 0 through 5 are read below, so this collection must hold at least six entries.
        val alarmLayouts = AlarmLayouts.alarmLayouts
        // Each image shows the asset for the layout at the same index as the button beside it.
        binding.image1.setImageBitmap(ThemeAssets.loadAssetBitmap(this, "alarm_layout", alarmLayouts[0]))
        binding.image2.setImageBitmap(ThemeAssets.loadAssetBitmap(this, "alarm_layout", alarmLayouts[1]))
        binding.image3.setImageBitmap(ThemeAssets.loadAssetBitmap(this, "alarm_layout", alarmLayouts[2]))
        binding.image4.setImageBitmap(ThemeAssets.loadAssetBitmap(this, "alarm_layout", alarmLayouts[3]))
        binding.image5.setImageBitmap(ThemeAssets.loadAssetBitmap(this, "alarm_layout", alarmLayouts[4]))
        binding.image6.setImageBitmap(ThemeAssets.loadAssetBitmap(this, "alarm_layout", alarmLayouts[5]))


        // Only the button whose index matches the stored layout gets "In Use"; if the stored value
        // matches no entry, all six read "Use it".
        binding.button1.text = getUsageLabel(selectedLayout.element, alarmLayouts[0])
        binding.button2.text = getUsageLabel(selectedLayout.element, alarmLayouts[1])
        binding.button3.text = getUsageLabel(selectedLayout.element, alarmLayouts[2])
        binding.button4.text = getUsageLabel(selectedLayout.element, alarmLayouts[3])
        binding.button5.text = getUsageLabel(selectedLayout.element, alarmLayouts[4])
        binding.button6.text = getUsageLabel(selectedLayout.element, alarmLayouts[5])

        // Every button gets primary-colored text over a lightened primary tint, so the six look
        // alike and only the label marks the selected one.
        binding.button1.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.button1.backgroundTintList = CursorUtils.toColorStateList(ColorUtils.INSTANCE.lightenColor(ThemeColors.getPrimaryColor(this)))

        binding.button2.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.button2.backgroundTintList = CursorUtils.toColorStateList(ColorUtils.INSTANCE.lightenColor(ThemeColors.getPrimaryColor(this)))

        binding.button3.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.button3.backgroundTintList = CursorUtils.toColorStateList(ColorUtils.INSTANCE.lightenColor(ThemeColors.getPrimaryColor(this)))

        binding.button4.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.button4.backgroundTintList = CursorUtils.toColorStateList(ColorUtils.INSTANCE.lightenColor(ThemeColors.getPrimaryColor(this)))

        binding.button5.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.button5.backgroundTintList = CursorUtils.toColorStateList(ColorUtils.INSTANCE.lightenColor(ThemeColors.getPrimaryColor(this)))

        binding.button6.setTextColor(ThemeColors.getPrimaryColor(this))
        binding.button6.backgroundTintList = CursorUtils.toColorStateList(ColorUtils.INSTANCE.lightenColor(ThemeColors.getPrimaryColor(this)))

        // These run after the getUsageLabel texts, so the buttons open showing these resource
        // strings: in_use on the selected layout's button and use_it on the others.
        binding.button1.setText(getString(if (selectedLayout.element == alarmLayouts[0]) R.string.in_use else R.string.use_it))
        binding.button2.setText(getString(if (selectedLayout.element == alarmLayouts[1]) R.string.in_use else R.string.use_it))
        binding.button3.setText(getString(if (selectedLayout.element == alarmLayouts[2]) R.string.in_use else R.string.use_it))
        binding.button4.setText(getString(if (selectedLayout.element == alarmLayouts[3]) R.string.in_use else R.string.use_it))
        binding.button5.setText(getString(if (selectedLayout.element == alarmLayouts[4]) R.string.in_use else R.string.use_it))
        binding.button6.setText(getString(if (selectedLayout.element == alarmLayouts[5]) R.string.in_use else R.string.use_it))


        // The index given to each listener matches its button's position, which is the
        // alarmLayouts entry that the button's image and label came from.
        binding.button1.setOnClickListener(AlarmLayoutClickListener(selectedLayout, this, binding, 0))
        binding.button2.setOnClickListener(AlarmLayoutClickListener(selectedLayout, this, binding, 1))
        binding.button3.setOnClickListener(AlarmLayoutClickListener(selectedLayout, this, binding, 2))
        binding.button4.setOnClickListener(AlarmLayoutClickListener(selectedLayout, this, binding, 3))
        binding.button5.setOnClickListener(AlarmLayoutClickListener(selectedLayout, this, binding, 4))
        binding.button6.setOnClickListener(AlarmLayoutClickListener(selectedLayout, this, binding, 5))
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is recolored with the theme background on every resume.
        setupToolbar(binding.toolbar, ThemeColors.getBackgroundColor(this))
    }
}
