package theme

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import utils.CursorUtils

// Extension forms of the ThemeColors getters, under the names the callers use.

// ---- colours of the saved theme --------------------------------------------------------------

fun Context.getPrimaryColor(): Int = ThemeColors.getPrimaryColor(this)
@JvmName("getContextBackgroundColor")
fun Context.getBackgroundColor(): Int = ThemeColors.getBackgroundColor(this)
fun Context.getTextColor(): Int = ThemeColors.getTextColor(this)
fun Context.getAccentColor(): Int = ThemeColors.getAccentColor(this)
fun Context.getSurfaceColor(): Int = ThemeColors.getSurfaceColor(this)

fun Context.getProperPrimaryColor(): Int = ThemeColors.getPrimaryColor(this)
fun Context.getThemePrimaryColor(): Int = ThemeColors.getPrimaryColor(this)
fun Context.getDefaultEventColor(): Int = ThemeColors.getPrimaryColor(this)

fun Context.getProperBackgroundColor(): Int = ThemeColors.getBackgroundColor(this)
fun Context.getThemeBackgroundColor(): Int = ThemeColors.getBackgroundColor(this)
fun Context.getProperHeaderColor(): Int = ThemeColors.getBackgroundColor(this)

fun Context.getProperTextColor(): Int = ThemeColors.getTextColor(this)
fun Context.getThemeTextColor(): Int = ThemeColors.getTextColor(this)
fun Context.getMainTextColor(): Int = ThemeColors.getTextColor(this)
fun Context.getIconTintColor(): Int = ThemeColors.getTextColor(this)
fun Context.textColor(): Int = ThemeColors.getTextColor(this)

/** The theme's text colour (called as activity.getColor()). */
fun Context.getColor(): Int = ThemeColors.getTextColor(this)

fun Context.accentColor(): Int = ThemeColors.getAccentColor(this)

fun Context.getProperCardColor(): Int = ThemeColors.getCardColor(this)
fun Context.getForcedUIColor(): Int = ThemeColors.getCardColor(this)

val Context.backgroundColor: Int
    get() = ThemeColors.getBackgroundColor(this)

val Context.primaryTextColor: Int
    get() = ThemeColors.getTextColor(this)

val Context.buttonColor: Int
    get() = ThemeColors.getPrimaryColor(this)

val Context.cardColor: Int
    get() = ThemeColors.getCardColor(this)

// Called with the context as argument; the JVM names keep them apart from the extensions.
@JvmName("getPrimaryColorOf")
fun getPrimaryColor(context: Context): Int = ThemeColors.getPrimaryColor(context)

@JvmName("getBackgroundColorOf")
fun getBackgroundColor(context: Context): Int = ThemeColors.getBackgroundColor(context)

@JvmName("getTextColorOf")
fun getTextColor(context: Context): Int = ThemeColors.getTextColor(context)

@JvmName("getAccentColorOf")
fun getAccentColor(context: Context): Int = ThemeColors.getAccentColor(context)

@JvmName("getSurfaceColorOf")
fun getSurfaceColor(context: Context): Int = ThemeColors.getSurfaceColor(context)

fun textColorFor(context: Context): Int = ThemeColors.getTextColor(context)

/** The user has picked a theme. */
fun isCustomTheme(context: Context): Boolean = ThemeColors.usesThemeColors(context)

/**
 * The contrast class of [color]: dark grey (0xFF333333, the callers' DEFAULT_COLOR) for light
 * colours, white for dark ones.
 */
fun colorBrightness(color: Int): Int = CursorUtils.getContrastColor(color)

// ---- dialog themes ---------------------------------------------------------------------------

fun Context.getTimePickerTheme(): Int = ThemeColors.getTimePickerTheme(this)
fun Context.getDatePickerDialogTheme(): Int = ThemeColors.getDatePickerTheme(this)
fun Context.getDialogTheme(): Int = ThemeColors.getDatePickerTheme(this)

// ---- painting views ------------------------------------------------------------------------

/** Texts under [view] in the theme's colours; with [withBackground] the view's background too. */
fun Context.updateTextColors(view: View, withBackground: Boolean = false) =
    ThemeColors.updateTextColors(this, view, withBackground)

fun Context.adjustContainer(view: View, withBackground: Boolean) =
    ThemeColors.updateTextColors(this, view, withBackground)

/** Texts and background of [view] in the theme's colours. */
fun Context.applyColorFilter(view: View) = ThemeColors.updateTextColors(this, view, true)

/** The over-scroll glow of a ScrollView in the primary colour (Android 10 and later). */
fun Context.applyScrollEdgeEffect(view: View) {
    if (view is ScrollView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        view.setEdgeEffectColor(ThemeColors.getPrimaryColor(this))
    }
}

fun applyTextColors(context: Context, view: View) = ThemeColors.updateTextColors(context, view)

fun applyBackgroundColors(context: Context, view: View) = ThemeColors.updateBackgroundColor(context, view)

fun applyBackgroundTint(context: Context, view: View, withBackground: Boolean) =
    ThemeColors.updateTextColors(context, view, withBackground)

fun applyListTheme(context: Context, view: View, withBackground: Boolean) =
    ThemeColors.updateTextColors(context, view, withBackground)

fun applyRootTheme(view: View) = ThemeColors.updateTextColors(view.context, view, true)

fun ImageView.applyNoDataIcon() = ThemeColors.showStaticImage(this)
