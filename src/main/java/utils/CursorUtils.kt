package utils

import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream

/**
 * Cursor column lookups, colour arithmetic, repeat-interval tests and a few small helpers that
 * the shrinker had gathered in one class.
 */
object CursorUtils {

    /** Dark grey returned by [getContrastColor] for light colours (0xFF333333). */
    private const val DARK_GREY = -13421773

    // Repeat intervals are stored in seconds; a month counts 2592001 so it differs from 30 days.
    private const val WEEK = 604800
    private const val MONTH = 2592001
    private const val YEAR = 31536000

    // ---- cursor ----------------------------------------------------------------------------

    /** Index of column [name], also found when the query quoted it in backticks; -1 if absent. */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name)
        return if (index >= 0) index else cursor.getColumnIndex("`$name`")
    }

    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = getColumnIndex(cursor, name)
        if (index >= 0) return index
        throw IllegalArgumentException(
            "column '$name' does not exist. Available columns: ${cursor.columnNames.joinToString()}"
        )
    }

    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    @JvmStatic
    fun getString(cursor: Cursor, name: String): String? = cursor.getString(getColumnIndexOrThrow(cursor, name))

    @JvmStatic
    fun getInt(cursor: Cursor, name: String): Int = cursor.getInt(getColumnIndexOrThrow(cursor, name))

    // ---- colours ---------------------------------------------------------------------------

    /** [color] with its alpha multiplied by [factor]: 0.5f halves the opacity. */
    @JvmStatic
    fun withAlpha(factor: Float, color: Int): Int {
        val alpha = Math.round(Color.alpha(color) * factor).coerceIn(0, 255)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    @JvmStatic
    fun adjustAlpha(factor: Float, color: Int): Int = withAlpha(factor, color)

    @JvmStatic
    fun applyAlpha(factor: Float, color: Int): Int = withAlpha(factor, color)

    /** Perceived brightness, 0 (black) to 255 (white). */
    private fun brightness(color: Int): Int =
        (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000

    /** Dark colours are those that take white text (see [getContrastColor]). */
    @JvmStatic
    fun isDarkColor(color: Int): Boolean = getContrastColor(color) == Color.WHITE

    @JvmStatic
    fun isDark(color: Int): Boolean = isDarkColor(color)

    /** Text colour readable on [color]: dark grey (0xFF333333) on light colours, white on dark. */
    @JvmStatic
    fun getContrastColor(color: Int): Int =
        if (brightness(color) >= 149 && color != Color.BLACK) DARK_GREY else Color.WHITE

    @JvmStatic
    fun contrastColor(color: Int): Int = getContrastColor(color)

    /** The colour's class, compared by callers with AppUtils.defaultColor (dark grey = light colour). */
    @JvmStatic
    fun getColorType(color: Int): Int = getContrastColor(color)

    /** Icon tint on a bar of [color]. */
    @JvmStatic
    fun getTintColor(color: Int): Int = getContrastColor(color)

    @JvmStatic
    fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    @JvmStatic
    fun colorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    /** Mixes [color] with white by [factor]: 0f keeps it, 1f gives white. */
    @JvmStatic
    fun adjustColor(color: Int, factor: Float): Int = ColorUtils.blendARGB(color, Color.WHITE, factor)

    /** Card colour on a [backgroundColor]: slightly lighter on dark backgrounds, white on light. */
    @JvmStatic
    fun toCardColor(backgroundColor: Int): Int =
        if (isDarkColor(backgroundColor)) adjustColor(backgroundColor, 0.08f) else Color.WHITE

    /** A fresh copy of drawable [drawableId] painted in [color]. */
    @JvmStatic
    fun getColoredDrawable(resources: Resources, drawableId: Int, color: Int): Drawable? {
        val drawable = ResourcesCompat.getDrawable(resources, drawableId, null)?.mutate() ?: return null
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    // ---- repeat intervals (seconds) --------------------------------------------------------

    @JvmStatic
    fun isWeekly(interval: Int): Boolean = interval != 0 && interval % WEEK == 0

    @JvmStatic
    fun isMonthly(interval: Int): Boolean = interval != 0 && interval % MONTH == 0

    @JvmStatic
    fun isYearly(interval: Int): Boolean = interval != 0 && interval % YEAR == 0

    /** Monthly repetition, whose rule picks a day of the month. */
    @JvmStatic
    fun isMonthlyDay(interval: Int): Boolean = isMonthly(interval)

    /**
     * Yearly repetition. Its callers test it after [isMonthlyDay] and give it the rules of a
     * yearly event (same day, or the n-th weekday of the month).
     */
    @JvmStatic
    fun isMonthlyWeek(interval: Int): Boolean = isYearly(interval)

    // ---- events ----------------------------------------------------------------------------

    /**
     * Completed tasks and events whose invitation was declined are shown struck through.
     * [event] is a models.Event; its two flags are read through their getters by name, so that
     * this class does not depend on the model classes.
     */
    @JvmStatic
    fun isCompletedOrDeclined(event: Any): Boolean =
        readFlag(event, "isTaskCompleted") || readFlag(event, "isAttendeeInviteDeclined")

    @JvmStatic
    fun shouldStrikeThrough(event: Any): Boolean = isCompletedOrDeclined(event)

    private fun readFlag(target: Any, getter: String): Boolean =
        try {
            target.javaClass.getMethod(getter).invoke(target) == true
        } catch (e: ReflectiveOperationException) {
            false
        }

    // ---- views -----------------------------------------------------------------------------

    /** Long texts end in an ellipsis instead of being cut. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        textView.ellipsize = TextUtils.TruncateAt.END
    }

    /** A wrapping, capitalised text field whose enter key closes the keyboard ("Done"). */
    @JvmStatic
    fun configureEditText(editText: EditText) {
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    }

    /** Columns of a grid of [gridSize]; never below one. */
    @JvmStatic
    fun fromGridSize(gridSize: Int): Int = gridSize.coerceAtLeast(1)

    // ---- kotlin and glide helpers ----------------------------------------------------------

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    /** Glide's Preconditions.checkNotNull. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = requireNotNull(value) { "Argument must not be null" }

    /** Initial capacity of a hash map that holds [size] entries without growing. */
    @JvmStatic
    fun capacityForSize(size: Int): Int = when {
        size < 0 -> size
        size < 3 -> size + 1
        size < (1 shl 30) -> (size / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
    }

    /** Exif orientation read by the first of [parsers] that knows the format. */
    @JvmStatic
    fun orientationOf(arrayPool: Any?, stream: InputStream, parsers: List<*>?): Int =
        ImageHeaderParserUtils.getOrientation(imageParsers(parsers), stream, arrayPool as ArrayPool)

    /** Image format read by the first of [parsers] that knows it. */
    @JvmStatic
    fun imageTypeOf(arrayPool: Any?, stream: InputStream, parsers: List<*>?): ImageType =
        ImageHeaderParserUtils.getType(imageParsers(parsers), stream, arrayPool as ArrayPool)

    private fun imageParsers(parsers: List<*>?): List<ImageHeaderParser> =
        parsers.orEmpty().filterIsInstance<ImageHeaderParser>()
}
