/*
 * Action that sets the subtitle layout's custom shadow color from colorType: transparent for 0 and
 * a fixed parsed color otherwise.
 */
package app.adapters

import android.graphics.Color
import app.ui.binding.EventDetailBinding
import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout

class ShadowColorAction(val binding: EventDetailBinding, val colorType: Int) : () -> Unit {

    override fun invoke() {
        // Both branches call applyShadowColor, which makes the color choice itself.
        when (colorType) {
            0 -> applyShadowColor()
            else -> applyShadowColor()
        }
    }

    fun applyShadowColor() {
        // The cast throws if subtitleText is not a CornerCutLinearLayout.
        with(binding.subtitleText as CornerCutLinearLayout) {
            val shadowColor = when (colorType) {
                0 ->Color.TRANSPARENT
                else -> Color.parseColor("#0D000000")
            }
            setCustomShadowColor(shadowColor)
        }
    }
}
