/*
 * Snoozes the event held in args.
 */
package app.widget

import app.calendar.actions.getPreferences
import app.calendar.actions.snoozeEvent

class WidgetSettingsSaver(private val args:AlarmOverlay) {
    suspend fun save() {
        // The snooze length is read from preferences on each call.
        args.context.snoozeEvent(args.event, args.context.getPreferences().snoozeTime)
    }

}
