package app.calendar.viewutils

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import org.joda.time.DateTime
import utils.CursorUtils
import java.text.Normalizer
import java.time.Month

// ---- visibility ----------------------------------------------------------------------------

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.beVisible() = show()
fun View.beGone() = hide()
fun View.visible() = show()
fun View.gone() = hide()
fun View.showView() = show()
fun View.hideView() = hide()
fun View.makeVisible() = show()

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeInvisible() = beInvisible()

/** VISIBLE when [visible], otherwise GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.beVisibleIf(visible: Boolean) = setVisible(visible)
fun View.showIf(visible: Boolean) = setVisible(visible)
fun View.visibleIf(visible: Boolean) = setVisible(visible)
fun View.setVisibleIf(visible: Boolean) = setVisible(visible)
fun View.changeViewVisibilityStatus(visible: Boolean) = setVisible(visible)
fun View.toggleViewVisibility(visible: Boolean) = setVisible(visible)

/** GONE when [gone], otherwise VISIBLE. */
fun View.setGone(gone: Boolean) = setVisible(!gone)

// Called as show(view) / hide(view); the JVM names keep them apart from the extensions above.
@JvmName("showOf")
fun show(view: View) = view.show()

@JvmName("hideOf")
fun hide(view: View) = view.hide()

@JvmName("showViewOf")
fun showView(view: View) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

// ---- lookups -------------------------------------------------------------------------------

fun <T : View> View.findChild(id: Int): T? = ViewUtils.findChildViewById(id, this)

fun <T : View> findChildView(id: Int, rootView: View): T? = ViewUtils.findChildViewById(id, rootView)

fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewUtils.findChildViewById(id, rootView)

// ---- layout callbacks ----------------------------------------------------------------------

/** Runs [callback] once, after the next layout pass. */
fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

fun View.runAfterLayout(callback: () -> Unit) = onGlobalLayout(callback)

/** Shows the dialog with the keyboard up, [editText] focused and its cursor at the end. */
fun showKeyboardOnDialog(dialog: Dialog, editText: EditText) {
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    editText.requestFocus()
    editText.onGlobalLayout { editText.setSelection(editText.text.length) }
}

/** Closes the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Fades the view out over 300 ms, then hides it. */
fun View.fadeOut() {
    animate().alpha(0f).setDuration(300L).withEndAction {
        hide()
        alpha = 1f
    }.start()
}

fun ViewGroup.clearAllViews() = removeAllViews()

fun View.clearImage() {
    (this as? ImageView)?.setImageDrawable(null)
}

fun ViewPager.clearViewPager() {
    adapter = null
}

// ---- tint ----------------------------------------------------------------------------------

fun Drawable.applyColorFilter(color: Int) = ViewUtils.applyColorFilter(this, color)

/** An ImageView gets the filter on its image; any other view on its background. */
fun View.applyColorFilter(color: Int) = ViewUtils.applyColorFilter(this, color)

fun Drawable.applyColor(color: Int) = applyColorFilter(color)
fun Drawable.applyTint(color: Int) = applyColorFilter(color)
fun Drawable.color(color: Int) = applyColorFilter(color)
fun Drawable.tint(color: Int) = applyColorFilter(color)
fun Drawable.tintDrawable(color: Int) = applyColorFilter(color)
fun Drawable.tintBackground(color: Int) = applyColorFilter(color)
fun Drawable.setViewTint(color: Int) = applyColorFilter(color)

/** An ImageView's image, or any other view's background, takes [color]. */
fun View.setTint(color: Int) = applyColorFilter(color)

/** Round fill of [fillColor]; ringed when it would vanish into [backgroundColor]. */
fun View.tint(fillColor: Int, backgroundColor: Int) = ViewUtils.setCircleTint(this, fillColor, backgroundColor)

fun View.tintImage(fillColor: Int, backgroundColor: Int) = ViewUtils.setCircleTint(this, fillColor, backgroundColor)

/** Fills the view's background with [color] at [alpha] (0-255). */
fun View.applyColorFill(color: Int, alpha: Int) {
    val drawable = background?.mutate()
    if (drawable == null) {
        setBackgroundColor(CursorUtils.withAlpha(alpha / 255f, color))
        return
    }
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    drawable.alpha = alpha
}

fun View.setTintSwitch() = ViewUtils.applySwitchStyle(this)

fun View.applyToolbarStyle() = ViewUtils.applyToolbarStyle(this)

/** Borderless ripple on touch, as the platform's selectableItemBackgroundBorderless. */
fun View.applyRipple() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
    setBackgroundResource(value.resourceId)
}

fun View.removeRipple() {
    background = null
}

/** Rounds only the top corners, so the card joins the one below it. */
fun View.applyTopCardShape() {
    if (this !is MaterialCardView) return
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, radius)
        .setTopRightCorner(CornerFamily.ROUNDED, radius)
        .setBottomLeftCornerSize(0f)
        .setBottomRightCornerSize(0f)
        .build()
}

/** Rounds only the bottom corners, so the card joins the one above it. */
fun View.applyBottomCardShape() {
    if (this !is MaterialCardView) return
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setTopLeftCornerSize(0f)
        .setTopRightCornerSize(0f)
        .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
        .setBottomRightCorner(CornerFamily.ROUNDED, radius)
        .build()
}

// ---- text ----------------------------------------------------------------------------------

fun View.toggleStrikeThrough(strikeThrough: Boolean) = ViewUtils.setStrikeThrough(this, strikeThrough)

/** Calls [onTextChanged] with the new text after every edit. */
fun EditText.onTextChange(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s?.toString() ?: "")
        }
    })
}

/** Replaces accented letters with their plain forms, for example "é" with "e". */
fun View.normalizeChars() {
    if (this !is TextView) return
    val normalized = Normalizer.normalize(text.toString(), Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
    if (normalized != text.toString()) text = normalized
}

// ---- colours -------------------------------------------------------------------------------

fun Int.getContrastColor(): Int = CursorUtils.getContrastColor(this)

/** True for colours whose contrast colour is white, that is dark ones. */
fun Int.isTrueContrastColor(): Boolean = getContrastColor() == Color.WHITE

fun Int.isDarkColor(): Boolean = CursorUtils.isDarkColor(this)

@get:JvmName("isDarkColorValue")
val Int.isDarkColor: Boolean
    get() = CursorUtils.isDarkColor(this)

@get:JvmName("isDarkValue")
val Int.isDark: Boolean
    get() = CursorUtils.isDarkColor(this)

fun Int.isLightColor(): Boolean = !CursorUtils.isDarkColor(this)

fun Int.tintList(): ColorStateList = ColorStateList.valueOf(this)

/** "#RRGGBB" of the colour, alpha dropped. */
fun toHexColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

/** Mixes the colour with white; 0.25f moves it a quarter of the way. */
fun Int.lightenColor(factor: Float): Int = CursorUtils.adjustColor(this, factor)

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

@JvmName("getContrastColorOf")
fun getContrastColor(color: Int): Int = CursorUtils.getContrastColor(color)

fun isDark(color: Int): Boolean = CursorUtils.isDarkColor(color)

fun withAlpha(factor: Float, color: Int): Int = CursorUtils.withAlpha(factor, color)

fun adjustAlpha(factor: Float, color: Int): Int = CursorUtils.withAlpha(factor, color)

// ---- device --------------------------------------------------------------------------------

/** Smallest screen width of at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

@JvmName("isTabletOf")
fun isTablet(context: Context): Boolean = context.isTablet()

fun isTabletMode(context: Context): Boolean = context.isTablet()

fun Context.isNetworkAvailable(): Boolean = ViewUtils.isNetworkAvailable(this)

fun Context.isOnline(): Boolean = ViewUtils.isNetworkAvailable(this)

fun canShowAds(context: Context): Boolean = ViewUtils.canShowAds(context)

fun isFirstLaunch(context: Context): Boolean = ViewUtils.isFirstLaunch(context)

/** The first of two ad-unit ids serves the first launch (see ViewUtils.useFirstAdUnit). */
fun Context.useFirstSplashText(): Boolean = ViewUtils.isFirstLaunch(this)

val Context.isVariantA: Boolean
    get() = ViewUtils.isFirstLaunch(this)

// ---- values kept in views ------------------------------------------------------------------

/** A view tag or item value as an Int: numbers directly, anything else parsed from its text. */
fun Any?.toInt(): Int = (this as? Number)?.toInt() ?: Integer.parseInt(this.toString().trim())

fun Any?.toIntValue(): Int = toInt()

fun Any?.toViewId(): Int = toInt()

// ---- dates and queries used beside the views -----------------------------------------------

fun DateTime.seconds(): Long = millis / 1000L

/** The month part ("yyyyMM") of a "yyyyMMdd" day code. */
fun String.normalizeDayCode(): String = take(6)

fun monthDisplayName(month: Month, context: Context): String = ViewUtils.monthName(month, context)

fun queryDatabase(db: RoomDatabase, query: SupportSQLiteQuery) = ViewUtils.query(db, query)

/** Room's StringUtil.appendPlaceholders: "?,?,?" for [count] 3. */
fun StringBuilder.appendPlaceholders(count: Int) {
    for (i in 0 until count) {
        append("?")
        if (i < count - 1) append(",")
    }
}
