/*
 * Returns the activity's default view model creation extras; creationExtras and invoke both branch
 * on kind, but every branch reads the same property, so kind never changes the result.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    @JvmField val activity: ComponentActivity,
    @JvmField val kind: Int,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    fun creationExtras(): CreationExtras = when (kind) {
        0 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras = when (kind) {
        0 -> creationExtras()
        else -> creationExtras()
    }
}
