package com.dalvodex.card.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalvodex.card.R
import com.dalvodex.card.utils.CallerCadGridItem
import org.json.JSONObject

fun Context.getCallerCadBaseConfig(): CallerCadBaseConfig = CallerCadBaseConfig(this)

@JvmName("callerCadBaseConfigOf")
fun getCallerCadBaseConfig(context: Context): CallerCadBaseConfig = context.getCallerCadBaseConfig()

val Context.callerCadBaseConfig: CallerCadBaseConfig
    @JvmName("callerCadBaseConfigProperty") get() = getCallerCadBaseConfig()

/** The eight card themes, in the order of their backgrounds in getThemeCallerResources. */
fun Context.getCallerCadThemeList(): List<CallerCadGridItem> =
    getThemeCallerResources().zip(THEME_BUTTON_COLORS) { bg, color -> CallerCadGridItem(bg, color) }

/** The eight card header backgrounds; index n is theme n. */
fun Context.getThemeCallerResources(): List<Int> = listOf(
    R.drawable.ic_caller_cad_theme_bg_style1,
    R.drawable.ic_caller_cad_theme_bg_style2,
    R.drawable.ic_caller_cad_theme_bg_style3,
    R.drawable.ic_caller_cad_theme_bg_style4,
    R.drawable.ic_caller_cad_theme_bg_style5,
    R.drawable.ic_caller_cad_theme_bg_style6,
    R.drawable.ic_caller_cad_theme_bg_style7,
    R.drawable.ic_caller_cad_theme_bg_style8
)

private val THEME_BUTTON_COLORS = listOf(
    R.color.callercad_theme_btn1,
    R.color.callercad_theme_btn2,
    R.color.callercad_theme_btn3,
    R.color.callercad_theme_btn4,
    R.color.callercad_theme_btn5,
    R.color.callercad_theme_btn6,
    R.color.callercad_theme_btn7,
    R.color.callercad_theme_btn8
)

/**
 * Applies the card's remote values, at most once per [minimumFetchIntervalSeconds], then calls
 * [onComplete] on the main thread (also when the values were fresh enough to be kept). The remote
 * values are the JSON kept under the dynamic text's remoteConfigFileName; a key that is missing
 * or of another type leaves its setting as it is.
 */
fun fetchCallerCadRemote(context: Context, minimumFetchIntervalSeconds: Long, onComplete: () -> Any?) {
    val config = context.getCallerCadBaseConfig()
    val now = System.currentTimeMillis()
    if (now - config.lastRemoteFetch >= minimumFetchIntervalSeconds * 1000L) {
        config.lastRemoteFetch = now
        config.remoteConfigJson?.let { json ->
            runCatching { JSONObject(json) }.getOrNull()?.let { applyRemoteValues(config, it) }
        }
    }
    Handler(Looper.getMainLooper()).post { onComplete() }
}

private fun applyRemoteValues(config: CallerCadBaseConfig, values: JSONObject) {
    (values.opt("callerCadEnable") as? Boolean)?.let { config.callerCadEnable = it }
    (values.opt("isShowCallInfo") as? Boolean)?.let { config.isShowCallInfo = it }
    (values.opt("switchUnknownCallerSaved") as? Boolean)?.let { config.switchUnknownCallerSaved = it }
}
