/*
 * Typed getters and setters over one app-private SharedPreferences file named "Prefs". Colour
 * getters fall back to app colour resources when nothing is stored, and the 24-hour setting falls
 * back to the device's own setting. Setters write through apply(), which updates the in-memory
 * values at once and saves to disk in the background. Recent picker colours are kept as one
 * comma-separated string and returned as a list.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import calendar.agenda.planner.app.R
import java.util.LinkedList

open class PrefsStore(val context: Context) {

    /**
     * Opened once per instance; every PrefsStore reads and writes the same "Prefs" file.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    fun getPrimaryColor() = prefs.getInt("primary_color_2", ContextCompat.getColor(context, R.color.default_primary_color))
    fun getBackgroundColor() = prefs.getInt("background_color", ContextCompat.getColor(context, R.color.default_background_color))
    fun getSubBackgroundColor() = prefs.getInt("sub_background_color", ContextCompat.getColor(context, R.color.default_background_color))
    fun getTextColor() = prefs.getInt("text_color", ContextCompat.getColor(context, R.color.default_text_color))
    fun isForceDark() = prefs.getBoolean("use_force_dark", false)
    fun getSnoozeDelay() = prefs.getInt("snooze_delay", 5)
    fun setBackgroundColor(color: Int) = prefs.edit().putInt("background_color", color).apply()
    fun setSubBackgroundColor(color: Int) = prefs.edit().putInt("sub_background_color", color).apply()
    fun setTextColor(color: Int) = prefs.edit().putInt("text_color", color).apply()
    fun setForceDark(forceDark: Boolean) = prefs.edit().putBoolean("use_force_dark", forceDark).apply()
    fun isPermissionDone()=prefs.getBoolean("isPermissionDone", false)
    fun isLanguageDone()=prefs.getBoolean("isLanguageDone", false)
    fun isThemeDone()=prefs.getBoolean("isThemeDone", false)
    /**
     * getString is nullable to Kotlin even with a default, so the elvis keeps the return type a
     * non-null String.
     */
    fun getThemeImage() = prefs.getString("theme_image", "COLOR") ?: "COLOR"
    fun getThemeType() = prefs.getString("theme_type", "COLOR") ?: "COLOR"
    fun markWidgetDone(){
        prefs.edit().putBoolean("isWidgetDone",true).apply()
    }
    /**
     * Until a value is stored, this follows whatever 24-hour setting the device currently has.
     */
    fun is24HourFormat() = prefs.getBoolean("use_24_hour_format", DateFormat.is24HourFormat(context))

    /**
     * Returns the saved recent colours, or five Material 700 shades when none have been saved.
     */
    fun getRecentColors(): LinkedList<Int> {
        val defaultColors = arrayListOf(
            ContextCompat.getColor(context, R.color.md_red_700),
            ContextCompat.getColor(context, R.color.md_blue_700),
            ContextCompat.getColor(context, R.color.md_green_700),
            ContextCompat.getColor(context, R.color.md_yellow_700),
            ContextCompat.getColor(context, R.color.md_orange_700)
        )
        var recents: List<Int> = defaultColors
        val recentColorsStr = prefs.getString("color_picker_recent_colors", null)
        if (recentColorsStr != null) {
            // The stored form is comma-separated ints, so "-65536,-16776961" becomes [-65536,
            // -16776961]; a piece that is not a number makes toInt throw NumberFormatException.
            val savedColors = recentColorsStr.split(",").toList().map { it.toInt() }
            recents = savedColors
        }
        // A new LinkedList is built each call, so callers can add or remove entries without
        // touching the stored string or the defaults.
        return LinkedList(recents)
    }
    fun setWidgetTextColor(color: Int) =prefs.edit().putInt("widget_text_color", color).apply()
    fun setWidgetBgColor(color: Int) =prefs.edit().putInt("widget_bg_color", color).apply()

    fun getWidgetBgColor() = prefs.getInt("widget_bg_color", ContextCompat.getColor(context, R.color.default_widget_bg_color))
    fun getWidgetTextColor() = prefs.getInt("widget_text_color", ContextCompat.getColor(context, R.color.default_widget_text_color))
    fun markAlarmWarningShown() {
        prefs.edit().putBoolean("was_alarm_warning_shown", true).apply()
    }

    companion object{
        const val NO_FLAGS=0x00000000
    }
}
