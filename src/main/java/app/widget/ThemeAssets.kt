/*
 * Holds fixed theme data for the app: lists of theme names and labels, hex color strings keyed by
 * theme name, sticker names, and drawable id lists for the bottom bar and per-theme icon sets. It
 * also loads theme preview and sticker bitmaps from the APK assets, with every load going through
 * loadAssetBitmap. applyThemeColors reads the stored theme type and writes a matching text and
 * background color pair into the display preferences. The object keeps no mutable state of its
 * own, but its lists and maps are mutable collections shared by every caller.
 */
package app.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.calendar.actions.getDisplayPrefs
import app.calendar.actions.getPreferences
import calendar.agenda.planner.app.R
import utils.CursorUtils
import theme.ThemeColors

object ThemeAssets {

    /**
     * Names here are matched by exact string against the keys of the color maps below, so spelling
     * and case must agree.
     */
    val lightThemeNames: ArrayList<String> = arrayListOf("Light3", "Light4", "Light5")
    val darkThemeNames: ArrayList<String> = arrayListOf("Dark3", "Dark4", "Dark5")
    val sportThemeNames: ArrayList<String> = arrayListOf("Sport1", "Sport2", "Sport3", "Sport4", "Sport5")

    /**
     * Each linkedMapOf keeps insertion order, so iterating a map yields its entries in the written
     * order. For example, this map yields Light1 through Light5; get on an absent key returns
     * null.
     */
    val lightPrimaryColors: LinkedHashMap<String, String> = linkedMapOf(
        "Light1" to "#006EA0",
        "Light2" to "#2E6952",
        "Light3" to "#5A88EF",
        "Light4" to "#1274FF",
        "Light5" to "#EB6575"
    )
    val lightBackgroundColors: LinkedHashMap<String, String> = linkedMapOf(
        "Light1" to "#DCF4FF",
        "Light2" to "#ECFFF9",
        "Light3" to "#ECF1FF",
        "Light4" to "#FFFFFF",
        "Light5" to "#FFEBF0"
    )
    val lightAccentColors: LinkedHashMap<String, String> = linkedMapOf(
        "Light1" to "#006EA0",
        "Light2" to "#2E6952",
        "Light3" to "#5A88EF",
        "Light4" to "#1274FF",
        "Light5" to "#EB6575"
    )

    val darkPrimaryColors: LinkedHashMap<String, String> = linkedMapOf(
        "Dark1" to "#2898FF",
        "Dark2" to "#7164F2",
        "Dark3" to "#31ADA5",
        "Dark4" to "#F39C12",
        "Dark5" to "#FF8049"
    )
    val darkBackgroundColors: LinkedHashMap<String, String> = linkedMapOf(
        "Dark1" to "#161425",
        "Dark2" to "#24293D",
        "Dark3" to "#062A3E",
        "Dark4" to "#1D193F",
        "Dark5" to "#12282E"
    )
    val darkSurfaceColors: LinkedHashMap<String, String> = linkedMapOf(
        "Dark1" to "#161425",
        "Dark2" to "#1A1D29",
        "Dark3" to "#022436",
        "Dark4" to "#1B1134",
        "Dark5" to "#091619"
    )

    val sportPrimaryColors: LinkedHashMap<String, String> = linkedMapOf(
        "Sport1" to "#EFC42E",
        "Sport2" to "#3D7E74",
        "Sport3" to "#475DE6",
        "Sport4" to "#6F41FC",
        "Sport5" to "#FF8049"
    )
    val sportBackgroundColors: LinkedHashMap<String, String> = linkedMapOf(
        "Sport1" to "#000040",
        "Sport2" to "#EEFAFF",
        "Sport3" to "#EEFAFF",
        "Sport4" to "#EEFAFF",
        "Sport5" to "#161616"
    )
    val sportSurfaceColors: LinkedHashMap<String, String> = linkedMapOf(
        "Sport1" to "#111120",
        "Sport2" to "#2B5F57",
        "Sport3" to "#475DE6",
        "Sport4" to "#6F41FC",
        "Sport5" to "#0E0E0E"
    )

    /**
     * Keys cover Dark1 to Dark5 plus only Sport1 and Sport5, so a lookup for Sport2, Sport3 or
     * Sport4 returns null.
     */
    val darkTextColors: LinkedHashMap<String, String> = linkedMapOf(
        "Dark1" to "#B8C0C7",
        "Dark2" to "#BEB9E3",
        "Dark3" to "#B9C6C4",
        "Dark4" to "#D0CBC3",
        "Dark5" to "#CEC0BA",
        "Sport1" to "#C8C6BF",
        "Sport5" to "#C8BBB5"
    )
    /**
     * Same key set as darkTextColors plus the extra "ForceDark" entry, which is not a theme name
     * found in any list above.
     */
    val forceDarkColors: LinkedHashMap<String, String> = linkedMapOf(
        "ForceDark" to "#1C1C1E",
        "Dark1" to "#221D34",
        "Dark2" to "#2A3048",
        "Dark3" to "#0B3348",
        "Dark4" to "#28234D",
        "Dark5" to "#193138",
        "Sport1" to "#081A4A",
        "Sport5" to "#222222"
    )

    /**
     * Both this list and colorCodes hold ten entries, so any index from 0 to 9 is valid in both.
     */
    val stickerPaletteColors: ArrayList<String> = arrayListOf(
        "#1878F3", "#010101", "#6B5AED", "#009F80", "#F39C12",
        "#1259AD", "#FF80A9", "#BC692D", "#34A853", "#FF8049"
    )

    val colorCodes: ArrayList<String> = arrayListOf(
        "C1", "C2", "C3", "C4", "C5", "C6", "C7", "C8", "C9", "C10"
    )

    /**
     * Each label list holds five entries. This does not match the three names in lightThemeNames
     * and darkThemeNames, so indexes do not carry over between them.
     */
    val lightLabels: ArrayList<String> = arrayListOf("L1", "L2", "L3", "L4", "L5")
    val darkLabels: ArrayList<String> = arrayListOf("D1", "D2", "D3", "D4", "D5")
    val sportLabels: ArrayList<String> = arrayListOf("S1", "S2", "S3", "S4", "S5")

    /**
     * Thirteen names. Each one is a file base name that loadStickerBitmap looks up under the
     * sticker asset folder.
     */
    val stickerNames: ArrayList<String> = arrayListOf(
        "Sticker1", "Sticker2", "Sticker3", "Sticker4", "Sticker5",
        "Sticker6", "Sticker7", "Sticker8", "Sticker9", "Sticker10",
        "Sticker11", "Sticker12", "Sticker13"
    )

    /**
     * Four ids, index for index with bottomIconsSelected, so position i gives the unselected and
     * selected drawable of the same tab.
     */
    val bottomIcons: ArrayList<Int> = arrayListOf(
        R.drawable.ic_bottom_cal,
        R.drawable.ic_bottom_task,
        R.drawable.ic_bottom_memo,
        R.drawable.ic_bottom_mine
    )

    val bottomIconsSelected: ArrayList<Int> = arrayListOf(
        R.drawable.ic_bottom_cal2,
        R.drawable.ic_bottom_task2,
        R.drawable.ic_bottom_memo2,
        R.drawable.ic_bottom_mine2
    )

    /**
     * Every icon set holds four ids in the order ic1, ic2, ic4, ic3, so index 2 refers to the ic4
     * drawable.
     */
    val light1Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_light_1, R.drawable.ic2_light_1, R.drawable.ic4_light_1, R.drawable.ic3_light_1
    )
    val light3Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_light_3, R.drawable.ic2_light_3, R.drawable.ic4_light_3, R.drawable.ic3_light_3
    )
    val light5Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_light_5, R.drawable.ic2_light_5, R.drawable.ic4_light_5, R.drawable.ic3_light_5
    )

    val dark1Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_dark_1, R.drawable.ic2_dark_1, R.drawable.ic4_dark_1, R.drawable.ic3_dark_1
    )
    val dark2Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_dark_2, R.drawable.ic2_dark_2, R.drawable.ic4_dark_2, R.drawable.ic3_dark_2
    )

    val sport1Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_sport_1, R.drawable.ic2_sport_1, R.drawable.ic4_sport_1, R.drawable.ic3_sport_1
    )
    val sport2Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_sport_2, R.drawable.ic2_sport_2, R.drawable.ic4_sport_2, R.drawable.ic3_sport_2
    )
    val sport3Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_sport_3, R.drawable.ic2_sport_3, R.drawable.ic4_sport_3, R.drawable.ic3_sport_3
    )
    val sport4Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_sport_4, R.drawable.ic2_sport_4, R.drawable.ic4_sport_4, R.drawable.ic3_sport_4
    )
    val sport5Icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic1_sport_5, R.drawable.ic2_sport_5, R.drawable.ic4_sport_5, R.drawable.ic3_sport_5
    )

    // Loads "<folder>/<name>.webp" from the assets, falling back to the .png variant.
    fun loadAssetBitmap(context: Context, folder: String, name: String): Bitmap? {
        return try {
            // The return here leaves the whole function with null before any asset is opened, so
            // an empty name never reaches the png fallback.
            if (name.length == 0) return null
            var inputStream = context.assets.open("$folder/$name.webp")
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            bitmap
        } catch (e: Exception) {
            // Any exception from the webp attempt, such as a missing file, is logged and then the
            // png path is tried. A trace is therefore printed even when the png load succeeds.
            e.printStackTrace()
            try {
                var inputStream = context.assets.open("$folder/$name.png")
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                bitmap
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Null is returned only when both the webp and the png attempt throw.
                null
            }
        }
    }

    /**
     * The theme type picks the asset subfolder under themepreviewV2. Any value other than LIGHT,
     * DARK or SPORT falls to the color folder, and name is passed on unchanged.
     */
    fun loadThemePreview(activity: Activity, themeAdaptorType: ThemeType, name: String): Bitmap? {
        return when (themeAdaptorType) {
            ThemeType.LIGHT -> loadAssetBitmap(activity, "themepreviewV2/light", name)
            ThemeType.DARK -> loadAssetBitmap(activity, "themepreviewV2/dark", name)
            ThemeType.SPORT -> loadAssetBitmap(activity, "themepreviewV2/sport", name)
            else -> loadAssetBitmap(activity, "themepreviewV2/color", name)
        }
    }

    // Cuts the name at the dot found by the helper, dropping the extension.
    fun stripExtension(name: String): String {
        // The name is cut at its first dot. For example, "sticker.v2.png" becomes "sticker",
        // ".png" becomes "", and a name without a dot is returned as is.
        var result = name
        if (result.contains(".", false)) {
            result = result.substring(0, result.indexOf(".", 0, false))
        }
        return result
    }

    /**
     * Delegates to loadAssetBitmap, so "sticker/<name>.webp" is tried first and then
     * "sticker/<name>.png"; an empty name gives null.
     */
    fun loadStickerBitmap(context: Context, stickerName: String): Bitmap? {
        return loadAssetBitmap(context, "sticker", stickerName)
    }

    /**
     * Text and background are always set together, both from the light resources or both from the
     * dark ones, in every branch.
     */
    fun applyThemeColors(activity: Activity) {
        val prefs = getDisplayPrefs(activity)
        // The stored type is compared as an exact, case-sensitive string. Any other value,
        // including lowercase "light", takes the else branch.
        when (getPreferences(activity).getThemeType()) {
            "LIGHT" -> {
                prefs.setTextColor(activity.resources.getColor(R.color.theme_light_text_color))
                prefs.setBackgroundColor(activity.resources.getColor(R.color.theme_light_background_color))
            }
            "DARK" -> {
                prefs.setTextColor(activity.resources.getColor(R.color.theme_dark_text_color))
                prefs.setBackgroundColor(activity.resources.getColor(R.color.theme_dark_background_color))
            }
            "SPORT" -> {
                // Dark resources are used when the type that CursorUtils computes from the
                // sub-background color differs from AppUtils.defaultColor. When it equals that
                // default, light resources are used.
                val hasColor = CursorUtils.getColorType(prefs.getSubBackgroundColor()) != AppUtils.defaultColor
                prefs.setTextColor(activity.resources.getColor(
                    if (!hasColor) R.color.theme_light_text_color else R.color.theme_dark_text_color))
                prefs.setBackgroundColor(activity.resources.getColor(
                    if (hasColor) R.color.theme_dark_background_color else R.color.theme_light_background_color))
            }
            else -> {
                // Follow the system's dark mode for any other theme type
                val isDark = ThemeColors.isDarkMode(activity)
                // For example, when isDarkMode returns true, this writes the dark text color and
                // then the dark background color.
                prefs.setTextColor(activity.resources.getColor(
                    if (!isDark) R.color.theme_light_text_color else R.color.theme_dark_text_color))
                prefs.setBackgroundColor(activity.resources.getColor(
                    if (isDark) R.color.theme_dark_background_color else R.color.theme_light_background_color))
            }
        }
    }
}
