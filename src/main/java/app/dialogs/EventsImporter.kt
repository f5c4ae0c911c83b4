package app.dialogs

import app.calendar.actions.getPreferences
import app.ui.ActivityLazyInitializer
import app.ui.DelayedActionActivity
import app.ui.binding.EventBinding
import utils.CursorUtils
import app.widget.AppPreferences
import app.widget.AppUtils
import kotlin.LazyThreadSafetyMode

class EventsImporter(
    val activity: DelayedActionActivity,
    val source: String,
    val onResult: (Boolean) -> Unit
) {
    var importState = 0
    /**
     * Also used as the event-type id for the lookup in LoadEventTypeLambda.
     */
    var delayMillis = 1111L

    val prefs: AppPreferences = activity.getPreferences()

    /**
     * NONE means no locking, so every read must come from one thread.
     */
    val bindingLazy: Lazy<EventBinding> =
        CursorUtils.lazyWithMode(
            LazyThreadSafetyMode.NONE,
            ActivityLazyInitializer(activity, 13)
        )

    init {
        // Init blocks run in declaration order, so prefs and bindingLazy are already set when this
        // launches.
        AppUtils.launchInScope { IgnoredEventTypesInit(this).run() }
    }
}
