package app.ui

import app.calendar.actions.ContextExtensionsKt

/**
 * Every mode opens the notification settings for f. The mode only selects identical branches.
 */
class ReloadAction(val f: BaseActivity, val mode: Int) : () -> Unit {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                when (mode) {
                    0 -> ContextExtensionsKt.openNotificationSettings(f)
                    else -> ContextExtensionsKt.openNotificationSettings(f)
                }
            }

            else -> {
                when (mode) {
                    0 -> ContextExtensionsKt.openNotificationSettings(f)
                    else -> ContextExtensionsKt.openNotificationSettings(f)
                }
            }
        }
    }

}
