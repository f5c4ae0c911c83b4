package app.ui

import app.calendar.actions.ContextExtensionsKt
import com.example.easycalendar.activities.EasyStartActivity

class InitPreferencesCoroutine : suspend (Any?) -> Unit {
    val activity: EasyStartActivity

    constructor(activity: EasyStartActivity) {
        this.activity = activity
    }

    /**
     * Backfills three "done" flags from data already stored, so settings that are already present
     * count as completed.
     */
    override suspend fun invoke(scope: Any?) {
        val act = activity
        // Each flag is written only while it is false. Once true, nothing here resets it.
        val themeDone = ContextExtensionsKt.getPrefsStore(act).isThemeDone()
        if (!themeDone) {
            val store = ContextExtensionsKt.getPrefsStore(act)
            val sp = ContextExtensionsKt.getPrefsStore(act).prefs
            var themeType = sp.getString("theme_type", "")
            // A null stored theme counts as empty, which leaves the flag false.
            if (themeType == null) themeType = ""
            AppUtils.putBoolean(
                store.prefs,
                "isThemeDone",
                themeType.length > 0
            )
        }
        // The holiday flag becomes true once a non-empty holiday list is saved.
        if (!ContextExtensionsKt.getPrefsStore(act).prefs.getBoolean(
                "isHolidayDone",
                false
            )
        ) AppUtils.putBoolean(
            ContextExtensionsKt.getPrefsStore(act).prefs,
            "isHolidayDone",
            (ContextExtensionsKt.getPrefsStore(act).getHolidayList() as Collection<*>).isNotEmpty()
        )
        // The full-screen flag becomes true once an alarm layout id is stored.
        if (!ContextExtensionsKt.getPrefsStore(act).prefs.getBoolean(
                "isFullScreenDone",
                false
            )
        ) AppUtils.putBoolean(
            ContextExtensionsKt.getPrefsStore(act).prefs,
            "isFullScreenDone",
            (ContextExtensionsKt.getPrefsStore(act).prefs.getString("alarm_layout_id", "") ?: "")
                .length > 0
        )
    }
}
