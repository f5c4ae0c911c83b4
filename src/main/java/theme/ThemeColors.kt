package theme

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.ext.SdkExtensions
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.widget.PrefsStore
import app.widget.ThemeAssets
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import utils.CursorUtils

/**
 * Colours of the saved theme, and helpers that paint views with them.
 *
 * The colours come from [PrefsStore] (primary, background, text, sub-background, theme type,
 * theme image, force-dark) and from the per-theme tables of [ThemeAssets], keyed by the theme
 * image name ("Dark3", "Sport1", ...). Callers know several names for the same colour; they all
 * lead to the few getters at the top.
 */
object ThemeColors {

    // ---- the saved theme -------------------------------------------------------------------

    private fun themeName(context: Context): String = PrefsStore(context).getThemeImage()

    private fun tableColor(table: Map<String, String>, name: String): Int? = table[name]?.let(Color::parseColor)

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = PrefsStore(context).getPrimaryColor()

    @JvmStatic
    fun getBackgroundColor(context: Context): Int = PrefsStore(context).getBackgroundColor()

    @JvmStatic
    fun getTextColor(context: Context): Int = PrefsStore(context).getTextColor()

    /** The theme's accent from its table; themes without an entry use the primary colour. */
    @JvmStatic
    fun getAccentColor(context: Context): Int =
        tableColor(ThemeAssets.lightAccentColors, themeName(context)) ?: getPrimaryColor(context)

    /** Panels above the background: the theme's surface entry, else the saved sub-background. */
    @JvmStatic
    fun getSurfaceColor(context: Context): Int {
        val name = themeName(context)
        return tableColor(ThemeAssets.darkSurfaceColors, name)
            ?: tableColor(ThemeAssets.sportSurfaceColors, name)
            ?: PrefsStore(context).getSubBackgroundColor()
    }

    /**
     * Cards: the theme's force-dark entry, else the plain force-dark grey on a dark background,
     * else white.
     */
    @JvmStatic
    fun getCardColor(context: Context): Int =
        tableColor(ThemeAssets.forceDarkColors, themeName(context))
            ?: if (CursorUtils.isDarkColor(getBackgroundColor(context))) {
                Color.parseColor(ThemeAssets.forceDarkColors["ForceDark"] ?: "#1C1C1E")
            } else {
                Color.WHITE
            }

    /** Secondary texts: the text colour at 60% opacity. */
    @JvmStatic
    fun getSecondaryTextColor(context: Context): Int = CursorUtils.withAlpha(0.6f, getTextColor(context))

    // Other names the callers use for the primary colour.
    @JvmStatic fun primaryColor(context: Context): Int = getPrimaryColor(context)
    @JvmStatic fun getThemeColor(context: Context): Int = getPrimaryColor(context)
    @JvmStatic fun getTaskColor(context: Context): Int = getPrimaryColor(context)
    @JvmStatic fun getPathColor(context: Context): Int = getPrimaryColor(context)

    /** The highlight colour of a selected row (a radio button and its label). */
    @JvmStatic fun getName(context: Context): Int = getPrimaryColor(context)

    // Other names for the background colour.
    @JvmStatic fun backgroundColor(context: Context): Int = getBackgroundColor(context)
    @JvmStatic fun background(context: Context): Int = getBackgroundColor(context)
    @JvmStatic fun getBaseColor(context: Context): Int = getBackgroundColor(context)
    @JvmStatic fun getPrimaryBackgroundColor(context: Context): Int = getBackgroundColor(context)

    /** The light parts of the no-data illustrations, drawn in the background colour. */
    @JvmStatic fun getWhitePathColor(context: Context): Int = getBackgroundColor(context)

    // Other names for the text colour.
    @JvmStatic fun textColor(context: Context): Int = getTextColor(context)
    @JvmStatic fun textColorFor(context: Context): Int = getTextColor(context)
    @JvmStatic fun getProperTextColor(context: Context): Int = getTextColor(context)
    @JvmStatic fun getPrimaryTextColor(context: Context): Int = getTextColor(context)
    @JvmStatic fun titleTextColor(context: Context): Int = getTextColor(context)
    @JvmStatic fun getIconColor(context: Context): Int = getTextColor(context)

    // Other names for the accent colour.
    @JvmStatic fun accentColor(context: Context): Int = getAccentColor(context)
    @JvmStatic fun accent(context: Context): Int = getAccentColor(context)
    @JvmStatic fun tintFor(context: Context): Int = getAccentColor(context)

    // Other names for the surface colour.
    @JvmStatic fun surfaceColor(context: Context): Int = getSurfaceColor(context)

    /** Panels on a dark theme that has its own surface colour. */
    @JvmStatic fun getDarkBackgroundColor(context: Context): Int = getSurfaceColor(context)

    // Other names for the card colour.
    @JvmStatic fun cardColor(context: Context): Int = getCardColor(context)
    @JvmStatic fun cardBackgroundColor(context: Context): Int = getCardColor(context)
    @JvmStatic fun getCardBackgroundColor(context: Context): Int = getCardColor(context)

    /** Behind the memo editor on forced-dark themes. */
    @JvmStatic fun overlayColor(context: Context): Int = getCardColor(context)

    // ---- theme kind ------------------------------------------------------------------------

    /** The saved theme type: "LIGHT", "DARK", "SPORT" or "COLOR". */
    @JvmStatic
    fun getThemeValue(context: Context): String = PrefsStore(context).getThemeType()

    /** A dark background, whatever the theme type. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = CursorUtils.isDarkColor(getBackgroundColor(context))

    @JvmStatic
    fun isDarkThemeActive(context: Context): Boolean = isDarkTheme(context)

    @JvmStatic
    fun isLightTheme(context: Context): Boolean = !isDarkTheme(context)

    /** The system's night mode. */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The user has picked a theme (in onboarding or later). */
    @JvmStatic
    fun usesThemeColors(context: Context): Boolean = PrefsStore(context).isThemeDone()

    @JvmStatic
    fun getDatePickerTheme(context: Context): Int =
        if (isDarkTheme(context)) android.R.style.Theme_DeviceDefault_Dialog_Alert
        else android.R.style.Theme_DeviceDefault_Light_Dialog_Alert

    @JvmStatic
    fun getTimePickerTheme(context: Context): Int = getDatePickerTheme(context)

    /** Memo list columns: two in grid mode (saved flag "pref_isMemoList"), else one. */
    @JvmStatic
    fun getColumnCount(context: Context): Int =
        if (PrefsStore(context).prefs.getBoolean("pref_isMemoList", false)) 2 else 1

    @JvmStatic
    fun getGridSize(context: Context): Int = getColumnCount(context)

    // ---- painting views --------------------------------------------------------------------

    /**
     * Writes the text and background colours of the saved theme type into the preferences;
     * runs before the activity sets its theme.
     */
    @JvmStatic
    fun applyThemeTo(activity: Activity) = ThemeAssets.applyThemeColors(activity)

    /**
     * Gives every text under [view] the theme's text colour (hints at half opacity) and every
     * checkbox, radio button and switch the accent colour. With [withBackground] the view itself
     * also takes the background colour.
     */
    @JvmStatic
    @JvmOverloads
    fun updateTextColors(context: Context, view: View, withBackground: Boolean = false) {
        val textColor = getTextColor(context)
        val accentColor = getAccentColor(context)
        paintTexts(view, textColor, accentColor)
        if (withBackground) updateBackgroundColor(context, view)
    }

    private fun paintTexts(view: View, textColor: Int, accentColor: Int) {
        when (view) {
            is CompoundButton -> {
                view.setTextColor(textColor)
                view.buttonTintList = ColorStateList.valueOf(accentColor)
            }
            is TextView -> {
                view.setTextColor(textColor)
                view.setHintTextColor(CursorUtils.withAlpha(0.5f, textColor))
            }
            is ViewGroup -> for (i in 0 until view.childCount) paintTexts(view.getChildAt(i), textColor, accentColor)
        }
    }

    /** Paints [view] in the background colour, keeping the shape of its background drawable. */
    @JvmStatic
    fun updateBackgroundColor(context: Context, view: View) {
        val color = getBackgroundColor(context)
        val drawable = view.background
        if (drawable != null) {
            drawable.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            view.setBackgroundColor(color)
        }
    }

    /** Checkboxes, radio buttons and switches under [view] take the accent colour. */
    @JvmStatic
    fun applyAccentColors(context: Context, view: View) {
        val tint = ColorStateList.valueOf(getAccentColor(context))
        fun walk(v: View) {
            when (v) {
                is CompoundButton -> v.buttonTintList = tint
                is ViewGroup -> for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
        }
        walk(view)
    }

    // The screens theme their containers through these; each is updateTextColors, and the
    // Boolean (where given) also paints the container's background.
    @JvmStatic
    @JvmOverloads
    fun applyBackground(context: Context, view: View, withBackground: Boolean = true) =
        updateTextColors(context, view, withBackground)

    @JvmStatic
    fun applyTheme(context: Context, view: View, withBackground: Boolean) = updateTextColors(context, view, withBackground)

    @JvmStatic
    @JvmOverloads
    fun applyThemeColors(context: Context, view: View, withBackground: Boolean = false) =
        updateTextColors(context, view, withBackground)

    @JvmStatic
    fun applyWindowTheme(context: Context, view: View, withBackground: Boolean) =
        updateTextColors(context, view, withBackground)

    @JvmStatic
    fun applyWindowInsets(context: Context, view: View, withBackground: Boolean) =
        updateTextColors(context, view, withBackground)

    @JvmStatic
    fun applySystemBarInsets(context: Context, view: View, withBackground: Boolean) =
        updateTextColors(context, view, withBackground)

    @JvmStatic
    fun applyInsets(context: Context, view: View) = updateTextColors(context, view)

    @JvmStatic
    fun styleBottomBar(context: Context, view: View) = updateTextColors(context, view)

    @JvmStatic
    fun applyViewTheme(context: Context, view: View) = updateTextColors(context, view)

    @JvmStatic
    fun applyTextColors(context: Context, view: View) = updateTextColors(context, view)

    /** The "no events" illustration, shown as is (not recoloured like the animated one). */
    @JvmStatic
    fun showStaticImage(imageView: ImageView) {
        val context = imageView.context
        val image = context.resources.getIdentifier("svg_no_event_bottom", "drawable", context.packageName)
        if (image != 0) imageView.setImageResource(image)
    }

    // ---- text fields -----------------------------------------------------------------------

    /** The field's text as a String. */
    @JvmStatic
    fun getTextValue(textView: TextView): String = textView.text.toString()

    /** Calls [onQueryChanged] with the new text after every edit of the search field. */
    @JvmStatic
    fun bindSearchInput(searchField: EditText, onQueryChanged: (String) -> Unit) {
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onQueryChanged(s?.toString() ?: "")
            }
        })
    }

    // ---- ad-services measurement (privacy sandbox) -----------------------------------------

    /** Version of the AdServices SDK extension; 0 before Android 11. */
    @JvmStatic
    fun getApiVersion(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(AD_SERVICES) else 0

    private const val AD_SERVICES = 1000000

    /** A ListenableFuture that completes, fails or cancels with [deferred]. */
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> toFuture(deferred: Deferred<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture { completer ->
            deferred.invokeOnCompletion { error ->
                when (error) {
                    null -> completer.set(deferred.getCompleted())
                    is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                    else -> completer.setException(error)
                }
            }
            completer.addCancellationListener({ deferred.cancel() }, Runnable::run)
            "Deferred.toFuture"
        }
}
