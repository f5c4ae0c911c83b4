/*
 * Opens the notification settings from the given activity. Every mode leads to the same call.
 */
package app.ui

import app.calendar.actions.openNotificationSettings

class ReloadAction(val f: BaseActivity, val mode: Int) : () -> Unit {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                when (mode) {
                    0 -> f.openNotificationSettings()
                    else -> f.openNotificationSettings()
                }
            }

            else -> {
                when (mode) {
                    0 -> f.openNotificationSettings()
                    else -> f.openNotificationSettings()
                }
            }
        }
    }

}
