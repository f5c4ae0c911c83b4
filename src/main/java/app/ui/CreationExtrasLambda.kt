package app.ui

import androidx.activity.ComponentActivity
import app.extras.BaseExtras
import kotlin.jvm.internal.Lambda

/**
 * Returns the activity's default view model creation extras; every kind yields the same value.
 */
class CreationExtrasLambda(
    @JvmField val activity: ComponentActivity,
    @JvmField val kind: Int,
) : Lambda<BaseExtras>(0), Function0<BaseExtras> {
    fun creationExtras(): BaseExtras = when (kind) {
        0 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }

    override fun invoke(): BaseExtras = when (kind) {
        0 -> creationExtras()
        else -> creationExtras()
    }
}
