package app.calendar.viewutils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CancellationSignal
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewpager.widget.ViewPager
import app.widget.PrefsStore
import org.joda.time.DateTime
import theme.ThemeColors
import utils.CursorUtils
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

/**
 * View lookups for the generated bindings, visibility and tint helpers, and a few device checks.
 * The find* functions all take (id, root) and search only the root's descendants.
 */
object ViewUtils {

    // ---- binding lookups -------------------------------------------------------------------

    /** Searches the descendants of [rootView] (not the view itself) for [id]; null when absent. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findViewById(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findViewOrNull(id: Int, rootView: View): T? = findChildViewById(id, rootView)

    // ---- visibility ------------------------------------------------------------------------

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun beVisible(view: View?) = show(view)

    @JvmStatic
    fun beGone(view: View?) = hide(view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun setGone(view: View?) = hide(view)

    @JvmStatic
    fun beInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** VISIBLE when [visible], otherwise GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun beVisibleIf(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun showIf(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleIf(view: View?, visible: Boolean) = setVisible(view, visible)

    /** Shortens a long text to three lines ending in an ellipsis. */
    @JvmStatic
    fun collapse(view: View) {
        val textView = view as? TextView ?: return
        textView.maxLines = 3
        textView.ellipsize = TextUtils.TruncateAt.END
    }

    /** Shows the view as the chosen one of a pair; [dimCard] greys out the other. */
    @JvmStatic
    fun highlightCard(card: View) {
        card.alpha = 1f
    }

    @JvmStatic
    fun dimCard(card: View) {
        card.alpha = 0.4f
    }

    /** Makes a freshly inflated row visible before it is added. */
    @JvmStatic
    fun prepareView(view: View) = show(view)

    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** Read-only rows are not clickable. */
    @JvmStatic
    fun setClickEnabled(view: View, isReadOnly: Boolean) {
        view.isClickable = !isReadOnly
        view.isEnabled = !isReadOnly
    }

    /** Rebuilds the pages of [viewPager]. */
    @JvmStatic
    fun refresh(viewPager: ViewPager) {
        viewPager.adapter?.notifyDataSetChanged()
    }

    // ---- text style ------------------------------------------------------------------------
    // The bindings type many text fields as plain View, so these take a View and act on texts.

    @JvmStatic
    fun setStrikeThrough(view: View, strikeThrough: Boolean) {
        val textView = view as? TextView ?: return
        textView.paintFlags = if (strikeThrough) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /** A completed title is struck through and faded to half opacity. */
    @JvmStatic
    fun setCompletedStyle(view: View, completed: Boolean) {
        setStrikeThrough(view, completed)
        view.alpha = if (completed) 0.5f else 1f
    }

    @JvmStatic
    fun applyCompletedStyle(view: View, completed: Boolean) = setCompletedStyle(view, completed)

    @JvmStatic
    fun applyCheckedStyle(view: View, checked: Boolean) = setCompletedStyle(view, checked)

    /** Sets [color] as the text colour with [alphaPercent] (0-100) opacity. */
    @JvmStatic
    fun setTextColorAlpha(view: View, color: Int, alphaPercent: Int) {
        (view as? TextView)?.setTextColor(CursorUtils.withAlpha(alphaPercent / 100f, color))
    }

    // ---- tint ------------------------------------------------------------------------------

    @JvmStatic
    fun applyColorFilter(drawable: Drawable?, color: Int) {
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /** An ImageView gets the filter on its image; any other view on its background. */
    @JvmStatic
    fun applyColorFilter(view: View, color: Int) {
        if (view is ImageView) {
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            applyColorFilter(view.background, color)
        }
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)

    @JvmStatic
    fun tintBackground(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)

    @JvmStatic
    fun setBackgroundTint(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)

    @JvmStatic
    fun tint(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)

    @JvmStatic
    fun tintImage(view: View, color: Int) = applyColorFilter(view, color)

    /** Sets [imageRes] (when not 0) on an ImageView, then tints the view with [color]. */
    @JvmStatic
    fun setImageTint(view: View, imageRes: Int, color: Int) {
        if (imageRes != 0) (view as? ImageView)?.setImageResource(imageRes)
        applyColorFilter(view, color)
    }

    /**
     * Gives the view a round background filled with [fillColor]. When the fill equals the
     * [backgroundColor] behind it, a thin contrasting ring keeps the circle visible.
     */
    @JvmStatic
    fun setCircleTint(view: View, fillColor: Int, backgroundColor: Int) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(fillColor)
            if (fillColor == backgroundColor) {
                setStroke(2, CursorUtils.adjustAlpha(0.5f, CursorUtils.getContrastColor(backgroundColor)))
            }
        }
    }

    @JvmStatic
    fun setColorWithBackground(view: View, fillColor: Int, backgroundColor: Int) =
        setCircleTint(view, fillColor, backgroundColor)

    /** A round badge filled with [fillColor] and ringed with [strokeColor]; 0 leaves either out. */
    @JvmStatic
    fun setBackgroundColors(view: View, strokeColor: Int, fillColor: Int) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(fillColor)
            if (strokeColor != 0) setStroke(2, strokeColor)
        }
    }

    /** Thumb and track follow the theme's primary colour. */
    @JvmStatic
    fun applySwitchStyle(switch: View) {
        val context = switch.context
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val thumb = ColorStateList(states, intArrayOf(ThemeColors.getPrimaryColor(context), Color.WHITE))
        val track = ColorStateList(
            states,
            intArrayOf(CursorUtils.adjustAlpha(0.5f, ThemeColors.getPrimaryColor(context)), Color.LTGRAY)
        )
        when (switch) {
            is SwitchCompat -> {
                switch.thumbTintList = thumb
                switch.trackTintList = track
            }
            is Switch -> {
                switch.thumbTintList = thumb
                switch.trackTintList = track
            }
            is CompoundButton -> switch.buttonTintList = thumb
        }
    }

    /** Toolbar row in the theme's background colour with theme-coloured texts and icons. */
    @JvmStatic
    fun applyToolbarStyle(toolbar: View) {
        toolbar.setBackgroundColor(ThemeColors.getBackgroundColor(toolbar.context))
        ThemeColors.updateTextColors(toolbar.context, toolbar)
    }

    // ---- database --------------------------------------------------------------------------

    /** Room's DBUtil.query: runs [sqlQuery] on [db]. */
    @JvmStatic
    @JvmOverloads
    fun query(
        db: RoomDatabase,
        sqlQuery: SupportSQLiteQuery,
        maybeCopy: Boolean = false,
        signal: CancellationSignal? = null
    ): Cursor = db.query(sqlQuery, signal)

    @JvmStatic
    fun queryCursor(db: RoomDatabase, sqlQuery: SupportSQLiteQuery): Cursor = query(db, sqlQuery)

    // ---- device and app state --------------------------------------------------------------

    /** False once the activity is finishing or destroyed (and for a null one). */
    @JvmStatic
    fun isActivityUsable(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isActivityUsable(context: Context?): Boolean =
        if (context is Activity) isActivityUsable(context as Activity?) else context != null

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun hasInternet(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isInternetAvailable(context: Context): Boolean = isNetworkAvailable(context)

    /** An ad request needs a connection; the callers add their own ad-setting checks. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun canLoadAds(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun shouldShowAds(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALENDAR) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /**
     * Whether GDPR applies to this user, as saved by the consent SDK under the IAB TCF key
     * "IABTCF_gdprApplies" in the default shared preferences (1 = applies).
     */
    @JvmStatic
    fun isEuRegion(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1

    /** A new install: the language step of the onboarding is not done yet. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean = !PrefsStore(context).isLanguageDone()

    /**
     * Each ad slot has two unit ids; the first serves the first launch, the second later ones.
     */
    @JvmStatic
    fun useFirstAdUnit(context: Context): Boolean = isFirstLaunch(context)

    @JvmStatic
    fun useFirstBannerUnit(context: Context): Boolean = isFirstLaunch(context)

    @JvmStatic
    fun usePrimaryAdUnit(context: Context): Boolean = isFirstLaunch(context)

    // ---- values ----------------------------------------------------------------------------

    @JvmStatic
    fun monthName(month: Month, context: Context): String =
        month.getDisplayName(TextStyle.FULL_STANDALONE, currentLocale(context))

    @JvmStatic
    fun toMillis(dateTime: DateTime): Long = dateTime.millis

    /** The day range kept in a view tag (for example "7" or 30); 0 when there is none. */
    @JvmStatic
    fun parseRange(tag: Any?): Int = tag?.toString()?.trim()?.toIntOrNull() ?: 0

    /** The string [resId] in [locale], whatever the app's current language. */
    @JvmStatic
    fun getLocalizedString(context: Context, resId: Int, locale: Locale): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).getString(resId)
    }

    private fun currentLocale(context: Context): Locale =
        context.resources.configuration.locales.let { if (it.isEmpty) Locale.getDefault() else it[0] }
}
