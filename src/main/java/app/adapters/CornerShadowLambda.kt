/*
 * When invoked, sets the event card's corner-cut shadow: type 0 makes it transparent and any other
 * type applies one fixed colour.
 */
package app.adapters

import android.graphics.Color
import app.ui.binding.EventCardBinding
import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout

class CornerShadowLambda(
    val binding: EventCardBinding,
    val type: Int
) : () -> Unit {

    override fun invoke() {
        applyShadow()
    }

    fun applyShadow() {
        // cardView must really be a CornerCutLinearLayout, or the cast throws a ClassCastException
        // for either type.
        when (type) {
            0 ->
                (binding.cardView as CornerCutLinearLayout).setCustomShadowColor(Color.TRANSPARENT)

            else -> {
                (binding.cardView as CornerCutLinearLayout).setCustomShadowColor(
                    Color.parseColor("#0D000000")
                )
            }
        }

    }
}
