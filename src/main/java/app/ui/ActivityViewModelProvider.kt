package app.ui

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

/**
 * Supplies the default view model factory or the view model store of [activity], selected by [kind].
 * Any other [kind] returns the activity itself.
 */
class ActivityViewModelProvider(
    @JvmField val activity: ComponentActivity,
    @JvmField val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0 and 2 both return the factory, and kinds 1 and 3 both return the store, so
            // each pair is interchangeable.
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelProviderFactory
            3 -> activity.viewModelStore
            else -> activity
        }
    }
}
