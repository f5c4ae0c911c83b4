/*
 * Fills in three one-time preference flags at startup. Each is set true only when its setting
 * already exists: a non-empty theme_type, a non-empty holiday list, or a non-empty
 * alarm_layout_id. A flag is only evaluated while it is still false, so once true it is never
 * recomputed, while a false flag is rechecked on every run.
 */
package app.ui

import app.calendar.actions.getPrefsStore
import com.example.easycalendar.activities.EasyStartActivity

class InitPreferencesCoroutine : suspend (Any?) -> Unit {
    val activity: EasyStartActivity

    constructor(activity: EasyStartActivity) {
        this.activity = activity
    }

    override suspend fun invoke(scope: Any?) {
        val act = activity
        val themeDone = act.getPrefsStore().isThemeDone()
        if (!themeDone) {
            val store = act.getPrefsStore()
            val sp = act.getPrefsStore().prefs
            var themeType = sp.getString("theme_type", "")
            // A missing theme type counts as empty, so isThemeDone is stored as false.
            if (themeType == null) themeType = ""
            EnumLookup.putBooleanPref(
                store.prefs,
                "isThemeDone",
                themeType.length > 0
            )
        }
        if (!act.getPrefsStore().prefs.getBoolean(
                "isHolidayDone",
                false
            )
        ) EnumLookup.putBooleanPref(
            act.getPrefsStore().prefs,
            "isHolidayDone",
            act.getPrefsStore().getHolidayList().isNotEmpty()
        )
        if (!act.getPrefsStore().prefs.getBoolean(
                "isFullScreenDone",
                false
            )
        ) EnumLookup.putBooleanPref(
            act.getPrefsStore().prefs,
            "isFullScreenDone",
            (act.getPrefsStore().prefs.getString("alarm_layout_id", "") ?: "")
                .length > 0
        )
    }
}
