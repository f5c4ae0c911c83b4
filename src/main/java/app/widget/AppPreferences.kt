package app.widget

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.text.format.DateFormat
import app.adconfig.AdsConfig
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

/**
 * The app's settings, all in the "Prefs" file of PrefsStore. Values are read from the file on
 * every access, so nothing is cached. Several members are different names for one setting; they
 * share one key, the key its writer uses.
 */
class AppPreferences(context: Context) : PrefsStore(context) {

    val sharedPrefs: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs

    private fun getSet(key: String): Set<String> = HashSet(prefs.getStringSet(key, null) ?: emptySet())
    private fun putSet(key: String, value: Set<String>) = prefs.edit().putStringSet(key, HashSet(value)).apply()

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /** Values are read live, so there is nothing to reload. */
    fun reload() {}
    fun refresh() {}
    fun reloadState() {}

    // Language. LanguageSelectionClickListener saves the chosen code as "selected_language";
    // "default" there means the system language, which LocalizedActivity keeps in
    // "default_language" ("en" when the system language is not supported).

    /** The chosen code, "" when none was chosen yet. */
    @get:JvmName("languageCodeValue")
    val languageCode: String get() = prefs.getString("selected_language", "") ?: ""
    fun languageCode() = languageCode
    fun getLanguageCode() = languageCode
    fun getSelectedLanguage() = languageCode
    fun getLanguageName() = languageCode
    fun appLanguage() = languageCode

    /** The language to show: the chosen one, else the system fallback, else "en". */
    val language: String
        get() {
            val selected = languageCode
            if (selected.isNotEmpty() && selected != "default") return selected
            return (prefs.getString("default_language", "") ?: "").ifEmpty { "en" }
        }
    fun getAppLanguage(context: Context) = language
    fun getLanguageCode(context: Context) = language
    fun getDayTextSize(context: Context) = language
    fun localeCode() = language

    /** A context whose resources use [language]. */
    fun getLocaleContext(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(language))
        return context.createConfigurationContext(config)
    }

    /** EasyLanguageSelectionActivity sets "isLanguageDone" when the picker first opens. */
    @get:JvmName("isLanguageDoneValue")
    val isLanguageDone: Boolean get() = isLanguageDone()
    val isLanguageChosen: Boolean get() = isLanguageDone()
    fun isLanguageSelected() = isLanguageDone()

    // Start and onboarding

    /**
     * The splash screens (SplashAdLoader, SplashRunnable2) show the terms page while this is false
     * and go on to the language or the main screen once it holds: the first launch's terms are done.
     */
    @get:JvmName("isFirstLaunchValue")
    val isFirstLaunch: Boolean get() = isTermsAccepted
    fun isFirstLaunch() = isFirstLaunch

    /** As [isFirstLaunch]: EasySplashActivity shows its terms page until the onboarding is done. */
    @get:JvmName("isOnboardingDoneValue")
    val isOnboardingDone: Boolean get() = isTermsAccepted
    fun isOnboardingDone() = isOnboardingDone

    /** NewSplashActivity.onPermissionDone stores "isPermissionDone" after the intro pages. */
    val isIntroShown: Boolean get() = isPermissionDone()

    /** Written by the onboarding theme screen ("isThemeDone"). */
    val isHasCompletedSetup: Boolean get() = isThemeDone()

    fun acceptPrivacyPolicy() = prefs.edit().putBoolean("isTermsAccepted", true).apply()
    /** Accepted on EasySplashActivity's terms page, or by ending NewSplashActivity's onboarding, which has none. */
    val isTermsAccepted: Boolean get() = prefs.getBoolean("isTermsAccepted", false) || isPermissionDone()

    /** Whether start screens show the icon with today's date. */
    val isDateWidgetEnabled: Boolean get() = prefs.getBoolean("date_widget_enabled", true)

    /** Set once the consent step has run, so later starts skip it. */
    var consentFlag: Boolean
        get() = prefs.getBoolean("consent_flag", false)
        set(value) = prefs.edit().putBoolean("consent_flag", value).apply()

    /** Stores the system's week start and 12/24-hour format unless the user already chose them. */
    fun applyDefaults() {
        val editor = prefs.edit()
        if (!prefs.contains("first_day_of_week")) {
            editor.putInt("first_day_of_week", Calendar.getInstance().firstDayOfWeek)
        }
        if (!prefs.contains("use_24_hour_format")) {
            editor.putBoolean("use_24_hour_format", DateFormat.is24HourFormat(context))
        }
        editor.apply()
    }

    fun onAppOpened() = prefs.edit().putInt("app_open_count", prefs.getInt("app_open_count", 0) + 1).apply()

    fun isBackgroundSyncDone() = prefs.getBoolean("background_sync_done", false)

    fun setPrepared(prepared: Boolean) = prefs.edit().putBoolean("is_prepared", prepared).apply()
    fun isPrepared() = prefs.getBoolean("is_prepared", false)

    // Purchases: nothing in the app records one yet, so these stay false.

    fun isPremium() = prefs.getBoolean(PREMIUM_KEY, false)
    val isAdFree: Boolean get() = isPremium()
    fun isAdsEnabled() = AdsConfig(context).isAdsEnabled()

    /** Remote config stores the AdMob id as "idAdMob". */
    fun getAppOpenAdId() = prefs.getString("idAdMob", "") ?: ""

    /** Remote config stores the update JSON as "pref_appUpdate". */
    fun getUpdateJson() = prefs.getString("pref_appUpdate", "") ?: ""

    // Caller card and overlay permission

    fun markOverlayShown() = prefs.edit().putBoolean("overlay_permission_shown", true).apply()
    fun setOverlayPermissionHandled() = markOverlayShown()
    fun markOverlayDone() = markOverlayShown()
    /** The caller-card permission dialog is not offered again (EasyMainActivity reads this key). */
    fun resetCallerCardPermission() = prefs.edit().putBoolean("callerCardPermissionCheck", false).apply()

    var callerPermissionMissing: Boolean
        get() = prefs.getBoolean("caller_permission_missing", false)
        set(value) = prefs.edit().putBoolean("caller_permission_missing", value).apply()

    // Theme. The theme screens store the type as "theme_type" and the chosen theme (a name from
    // ThemeAssets, or for COLOR the colour as a decimal string) as "theme_image".

    @get:JvmName("themeTypeValue")
    val themeType: String get() = getThemeType()
    fun themeType() = getThemeType()

    @get:JvmName("themeImageValue")
    val themeImage: String get() = getThemeImage()
    @get:JvmName("selectedThemeValue")
    val selectedTheme: String get() = getThemeImage()
    fun getSelectedTheme() = getThemeImage()
    @get:JvmName("themeNameValue")
    val themeName: String get() = getThemeImage()
    fun getThemeName() = getThemeImage()
    val themeId: String get() = getThemeImage()
    val theme: String get() = getThemeImage()
    fun getThemeKey() = getThemeImage()
    fun currentThemeKey() = getThemeImage()
    fun selectedValue() = getThemeImage()
    fun g() = getThemeImage()

    fun applyHighlight(themeType: String, value: String) =
        prefs.edit().putString("theme_type", themeType).putString("theme_image", value).apply()

    @get:JvmName("primaryColorValue")
    val primaryColor: Int get() = getPrimaryColor()

    /** Written with the theme as "bottom_tab_color"; the primary colour until then. */
    @get:JvmName("bottomTabColorValue")
    val bottomTabColor: Int get() = prefs.getInt("bottom_tab_color", getPrimaryColor())
    fun getBottomTabColor() = bottomTabColor

    // The default theme turns on "use_force_dark" (setForceDark): dark surfaces and black cards.
    val useDarkBackground: Boolean get() = isForceDark()
    val useDarkCards: Boolean get() = isForceDark()
    val useDarkTheme: Boolean get() = isForceDark()
    val isDarkTheme: Boolean get() = isForceDark()
    val isBlackTheme: Boolean get() = isForceDark()
    fun isDarkMode() = isForceDark()
    fun isAmoledTheme() = isForceDark()

    /** The system night mode, not a stored setting. */
    val isSystemDarkMode: Boolean
        get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The colour picker saves recent colours newest first, one per line. */
    val lastUsedColors: LinkedList<Int>
        get() {
            val stored = prefs.getString("color_picker_recent_colors", null) ?: return getRecentColors()
            return LinkedList(stored.split("\n", ",").filter { it.isNotBlank() }.map { it.trim().toInt() })
        }

    // Widgets

    @get:JvmName("widgetBgColorValue")
    val widgetBgColor: Int get() = getWidgetBgColor()
    /** The event list widget uses the same colours as the other widgets. */
    fun setEventListWidgetBgColor(color: Int) = setWidgetBgColor(color)
    fun setEventListWidgetTextColor(color: Int) = setWidgetTextColor(color)
    fun getWidgetText() = prefs.getString("widget_text", "") ?: ""
    val widgetDisplayMode: Int get() = prefs.getInt("widget_display_mode", 0)
    val widgetLayoutMode: Int get() = prefs.getInt("widget_layout_mode", 0)
    val listViewMode: Int get() = prefs.getInt("list_view_mode", 0)
    val showAllDay: Boolean get() = prefs.getBoolean("show_all_day", true)
    fun isAllDayVisible() = showAllDay
    val showTime: Boolean get() = prefs.getBoolean("show_time", true)

    // Views

    /** ToolbarClickListener saves the memo layout as AppUtils.prefIsMemoList. */
    val isGridView: Boolean get() = prefs.getBoolean("pref_isMemoList", false)
    fun useListLayout() = isGridView

    fun isCompactView() = prefs.getBoolean("compact_view", false)
    fun isListOptionEnabled() = prefs.getBoolean("list_option_enabled", false)
    val flagBool: Boolean get() = prefs.getBoolean("month_day_flag", false)
    val secondarySortFlag: Int get() = prefs.getInt("secondary_sort_flag", 0)
    val showDeclinedEvents: Boolean get() = prefs.getBoolean("show_declined_events", true)

    /** Saved by the views options as a java.util.Calendar day: 7 Saturday, 1 Sunday. */
    @get:JvmName("firstDayOfWeekValue")
    val firstDayOfWeek: Int get() = prefs.getInt("first_day_of_week", Calendar.SUNDAY)
    fun getFirstDayOfWeek() = firstDayOfWeek
    fun getWeekStartDay() = firstDayOfWeek

    @get:JvmName("is24HourFormatValue")
    val is24HourFormat: Boolean get() = is24HourFormat()
    val use24HourFormat: Boolean get() = is24HourFormat()
    fun use24HourFormat() = is24HourFormat()

    val showWeekNumbers: Boolean get() = prefs.getBoolean("week_numbers", false)
    fun isShowWeekNumbers() = showWeekNumbers
    fun weekNumbersEnabled() = showWeekNumbers

    fun weekendHighlightEnabled() = prefs.getBoolean("highlight_weekends", false)
    fun isShowWeekends() = weekendHighlightEnabled()
    fun useCustomWeekStart() = weekendHighlightEnabled()
    fun weekendColor() = prefs.getInt("highlight_weekends_color", WEEKEND_RED)
    fun customWeekStart() = weekendColor()

    /** The lists go back "display_past_events" minutes (a day by default). */
    fun isShowPastEvents() = prefs.getInt("display_past_events", 1440) > 0

    // Events and calendars

    /** Event types shown in the calendar, as id strings. */
    fun getSelectedEventTypeIds(): Set<String> = getSet("display_event_types")
    fun setSelectedEventTypeIds(ids: Set<String>) = putSet("display_event_types", ids)
    @get:JvmName("selectedEventTypeIdsValue")
    @set:JvmName("selectedEventTypeIdsValue")
    var selectedEventTypeIds: Set<String>
        get() = getSelectedEventTypeIds()
        set(value) = setSelectedEventTypeIds(value)
    fun getHiddenIds() = getSelectedEventTypeIds()
    fun setHiddenIds(ids: Set<String>) = setSelectedEventTypeIds(ids)
    val hiddenTypeIds: Set<String> get() = getSelectedEventTypeIds()
    fun getCheckedTypeIds() = getSelectedEventTypeIds()
    fun setCheckedTypeIds(ids: Set<String>) = setSelectedEventTypeIds(ids)
    fun getDisplayedEventTypes() = getSelectedEventTypeIds()
    fun getDisplayEventTypes() = getSelectedEventTypeIds()
    fun getSelectedEventTypes() = getSelectedEventTypeIds()
    fun getEventTypeIds() = getSelectedEventTypeIds()
    fun getSelectedIds() = getSelectedEventTypeIds()
    fun getCalendarEventTypeIds() = getSelectedEventTypeIds()
    fun getSelectedCalendarEventTypeIds() = getSelectedEventTypeIds()
    fun getSelectedTypeIds(): List<Long> = getSelectedEventTypeIds().mapNotNull { it.toLongOrNull() }
    val tempActivatedEventTypeIds: Set<Long> get() = getSelectedTypeIds().toSet()
    fun addDisplayedEventType(id: String) = setSelectedEventTypeIds(getSelectedEventTypeIds() + id)
    fun addDisplayEventType(id: String) = addDisplayedEventType(id)

    /** Event types offered in the quick filter, as id strings. */
    fun getQuickFilterEventTypes(): Set<String> = getSet("quick_filter_event_types")
    var filteredEventTypeIds: Set<String>
        get() = getQuickFilterEventTypes()
        set(value) = putSet("quick_filter_event_types", value)
    fun setFilteredTypes(ids: Set<String>) { filteredEventTypeIds = ids }
    fun addQuickFilterEventType(id: String) { filteredEventTypeIds = getQuickFilterEventTypes() + id }
    fun addFilteredEventType(id: String) = addQuickFilterEventType(id)

    /** Written by DispatchCallback and DefaultEventTypeLoader; -1 means none. */
    @get:JvmName("defaultEventTypeIdValue")
    val defaultEventTypeId: Long get() = prefs.getLong("default_event_type_id", -1L)
    fun getDefaultEventTypeId() = defaultEventTypeId
    fun setDefaultEventTypeId(id: Long) = prefs.edit().putLong("default_event_type_id", id).apply()

    /** 1111 is the first event type the app creates. */
    var defaultCalendarId: Long
        get() = prefs.getLong("default_calendar_id", 1111L)
        set(value) = prefs.edit().putLong("default_calendar_id", value).apply()
    val lastCalendarId: Long get() = prefs.getLong("last_calendar_id", -1L)
    val localCalendarId: Int get() = prefs.getInt("local_calendar_id", 0)
    val isSetAsDefaultCalendar: Boolean get() = prefs.getBoolean("set_as_default_calendar", false)

    /** Written by DispatchCallback as "last_used_caldav_calendar". */
    val lastUsedCaldavCalendarId: Int get() = prefs.getInt("last_used_caldav_calendar", 0)
    var lastUsedLocalEventTypeId: Long
        get() = prefs.getLong("last_used_local_event_type_id", 1L)
        set(value) = prefs.edit().putLong("last_used_local_event_type_id", value).apply()

    /** CalendarSyncAction turns "caldav_sync" on when CalDAV calendars exist. */
    val caldavSync: Boolean get() = prefs.getBoolean("caldav_sync", false)
    fun setCaldavSync(enabled: Boolean) = prefs.edit().putBoolean("caldav_sync", enabled).apply()
    @get:JvmName("isCalDavEnabledValue")
    val isCalDavEnabled: Boolean get() = caldavSync
    fun isCalDavEnabled() = caldavSync
    fun isCalDavSyncEnabled() = caldavSync
    fun isSyncEnabled() = caldavSync

    /** Comma-separated ids written by CalendarSyncAction. */
    fun getCaldavSyncedCalendarIds() = prefs.getString("caldav_synced_calendar_ids", "") ?: ""
    fun getCalDavAccount() = getCaldavSyncedCalendarIds()
    fun getCalendarSyncName() = getCaldavSyncedCalendarIds()
    fun getSyncCalendarId() = getCaldavSyncedCalendarIds()
    val visibleCalendarIds: List<Int>
        get() = getCaldavSyncedCalendarIds().split(",").mapNotNull { it.trim().toIntOrNull() }

    val allowChangingTimeZones: Boolean get() = prefs.getBoolean("allow_changing_time_zones", false)
    @get:JvmName("isTimeZoneEnabledValue")
    val isTimeZoneEnabled: Boolean get() = allowChangingTimeZones
    fun isTimeZoneEnabled() = allowChangingTimeZones

    /** Show the location instead of the description. */
    val replaceDescription: Boolean get() = prefs.getBoolean("replace_description", false)
    val useLocationName: Boolean get() = replaceDescription
    fun isLocationShown() = replaceDescription

    var addBirthdaysAutomatically: Boolean
        get() = prefs.getBoolean("add_birthdays_automatically", false)
        set(value) = prefs.edit().putBoolean("add_birthdays_automatically", value).apply()
    var addAnniversariesAutomatically: Boolean
        get() = prefs.getBoolean("add_anniversaries_automatically", false)
        set(value) = prefs.edit().putBoolean("add_anniversaries_automatically", value).apply()
    /** Reminder minutes joined with commas. */
    var birthdayReminders: String
        get() = prefs.getString("birthday_reminders", "") ?: ""
        set(value) = prefs.edit().putString("birthday_reminders", value).apply()
    var anniversaryReminders: String
        get() = prefs.getString("anniversary_reminders", "") ?: ""
        set(value) = prefs.edit().putString("anniversary_reminders", value).apply()

    // Holidays. HolidaySelectionHandler keeps the imported calendars' keys in a set; each key
    // holds the month of the import and key + "_country" the country code.

    @get:JvmName("holidayIdsValue")
    var holidayIds: Set<String>
        get() = getSet("holiday_ids")
        set(value) = putSet("holiday_ids", value)
    fun getHolidayList() = holidayIds
    fun getTypeHashKeys() = holidayIds
    fun setTypeHashKeys(keys: Set<String>) { holidayIds = keys }
    fun storedKeys() = holidayIds
    fun saveSyncMonth(key: String, month: String) = putString(key, month)

    // Reminders

    /** Saved by the reminder pickers as "default_reminder_1", in minutes; -1 means none. */
    @get:JvmName("defaultReminder1Value")
    val defaultReminder1: Int get() = prefs.getInt("default_reminder_1", 10)
    fun getDefaultReminder() = defaultReminder1
    fun getDefaultReminderMinutes() = defaultReminder1
    fun getReminderOffset() = defaultReminder1
    val startEventReminders: Int get() = defaultReminder1

    /** Saved by ReminderPickerLambda as "DEFAULT_ALL_DAY_REMINDER". */
    val allDayReminderMinutes: Int get() = prefs.getInt("DEFAULT_ALL_DAY_REMINDER", -1)
    fun getDefaultAllDayReminder() = allDayReminderMinutes
    fun getDailyTimeOffset() = allDayReminderMinutes

    /** Reuse the last event's reminders ("reminder_minutes"...) for new events. */
    val usePreviousEventReminders: Boolean get() = prefs.getBoolean("use_previous_event_reminders", true)
    fun usePreviousReminders() = usePreviousEventReminders

    /** Saved by SnoozeReminderTask and CallbackLambda as "snooze_delay", in minutes. */
    @get:JvmName("snoozeTimeValue")
    val snoozeTime: Int get() = getSnoozeDelay()
    fun getSnoozeTime() = getSnoozeDelay()
    fun getSnoozeDuration() = getSnoozeDelay()

    val wasAlarmWarningShown: Boolean get() = prefs.getBoolean("was_alarm_warning_shown", false)

    /** EasyAlarmLayoutActivity's choice, "alarm_layout_1" to "alarm_layout_6". */
    @get:JvmName("alarmLayoutValue")
    val alarmLayout: String get() = prefs.getString("alarm_layout_id", "alarm_layout_1") ?: "alarm_layout_1"
    fun getAlarmLayout() = alarmLayout
    fun setAlarmLayout(layout: String) = prefs.edit().putString("alarm_layout_id", layout).apply()

    /** The ringtone URI picked on the ringtone screen, "" for the app's own sound. */
    val notification: String get() = prefs.getString("reminder_sound_uri", "") ?: ""
    val defaultReminderSound: String get() = notification

    /** The ringtone screen makes a channel per ringtone and saves its id. */
    val reminderChannelId: String
        get() = prefs.getString("NOTIFICATION_CHANNEL_ID", DEFAULT_CHANNEL_ID) ?: DEFAULT_CHANNEL_ID
    fun channelId() = reminderChannelId

    companion object {
        /** No code records a purchase under this key yet. */
        const val PREMIUM_KEY = "is_premium"
        const val DEFAULT_CHANNEL_ID = "calendar_reminder"
        /** The default weekend highlight, red. */
        const val WEEKEND_RED = -0x1ac6cb

        @JvmStatic
        fun readString(prefs: AppPreferences, key: String) = prefs.prefs.getString(key, "") ?: ""

        /** A CalDAV event's sticker is stored under its import id. */
        @JvmStatic
        fun stickerFor(prefs: AppPreferences, importId: String) = readString(prefs, importId)
        @JvmStatic
        fun getStickerPath(prefs: AppPreferences, importId: String) = readString(prefs, importId)
    }
}

/** Set once the user has gone through the in-app review. */
const val IS_RATED = "is_rated"
