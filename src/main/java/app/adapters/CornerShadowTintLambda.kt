/*
 * When invoked, sets the shadow on the detail view's corner-cut root: type 0 makes it transparent
 * and any other type uses one fixed colour.
 */
package app.adapters

import android.graphics.Color
import app.ui.binding.EventDetailBinding
import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout

class CornerShadowTintLambda(
    val binding: EventDetailBinding,
    val type: Int
) : () -> Unit {
    override operator fun invoke() {
        applyShadow()
    }

    fun applyShadow() {
        // rootView must be a CornerCutLinearLayout, or the cast throws for either branch.
        when (type) {
            0 ->
                (binding.rootView as CornerCutLinearLayout).setCustomShadowColor(Color.TRANSPARENT)

            else -> {
                (binding.rootView as CornerCutLinearLayout).setCustomShadowColor(
                    Color.parseColor("#0D000000")
                )
            }
        }
    }
}
