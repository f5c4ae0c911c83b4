package app.ui

import android.app.Activity
import binding.SuggestionAiBinding
import binding.ViewBindingUtils

/** Lazy bindings of the AI description screens: kind 6 the description, 7 the suggestions. */
class ActivityLazyInitializer<T>(private val activity: Activity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        6 -> ViewBindingUtils.inflate(activity.layoutInflater)
        else -> SuggestionAiBinding.inflate(activity.layoutInflater)
    } as T
}
