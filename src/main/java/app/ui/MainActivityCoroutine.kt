/*
 * Starts a CalDAV event sync through the helper and hands it a MainActivityAction callback.
 */
package app.ui

import app.calendar.actions.getCalDavHelper
import com.example.easycalendar.activities.EasyMainActivity

suspend fun MainActivityCoroutine(activity: EasyMainActivity) {
    getCalDavHelper(activity).syncEvents(false, true, MainActivityAction(activity, 22))
}
