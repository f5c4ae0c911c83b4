package com.dalvodex.card.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.dalvodex.card.databinding.OverlayLayoutCallerBinding
import com.dalvodex.card.extensions.getCallerCadBaseConfig
import com.dalvodex.card.extensions.getThemeCallerResources
import com.dalvodex.card.keep.CallerCadGlobal

/**
 * The window drawn over other apps during a call: the app's icon and name, the number and a
 * running time. It also keeps what the after-call screen shows about the last call: the number,
 * the call type and the formatted duration.
 */
@SuppressLint("StaticFieldLeak")
object CallerCardOverlay {

    @JvmField
    var callerCadCallNumber: String? = null

    /** The type of the last call ("Incoming call", "Missed call" …). */
    @JvmField
    var callType: String = ""

    @JvmField
    var callerCadCallType: String = ""

    /** The type with the duration ("Incoming call : 1 second"), or the type alone. */
    @JvmField
    var cadformattedTime: String = ""

    @JvmField
    var isWindowShowing: Boolean = false

    @JvmField
    var windowManager: WindowManager? = null

    @JvmField
    var binding: OverlayLayoutCallerBinding? = null

    private val handler = Handler(Looper.getMainLooper())
    private var counterStart = 0L

    private val counter = object : Runnable {
        override fun run() {
            val seconds = (SystemClock.elapsedRealtime() - counterStart) / 1000
            binding?.durationText?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            handler.postDelayed(this, 1000L)
        }
    }

    /** Adds the window, unless it is showing already or drawing over other apps is not allowed. */
    fun displayWindowView(context: Context) {
        if (isWindowShowing || !Settings.canDrawOverlays(context)) return
        val appContext = context.applicationContext
        val config = appContext.getCallerCadBaseConfig()
        val manager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = OverlayLayoutCallerBinding.inflate(LayoutInflater.from(appContext))

        view.overlayBackground.setBackgroundResource(
            appContext.getThemeCallerResources()[config.callerCadSelectedTheme]
        )
        view.appIcon.setImageResource(CallerCadGlobal.appCategoriesIcon.iconRes)
        view.appName.text = appContext.applicationInfo.loadLabel(appContext.packageManager)
        view.userImage.setImageResource(config.dynamicText.userIcon)
        view.numberText.text = callerCadCallNumber?.takeIf { it.isNotEmpty() } ?: config.privateNumberText
        view.durationText.text = ""
        view.closeIcon.setOnClickListener { removeWindow() }

        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP }

        manager.addView(view.rootLayout, params)
        windowManager = manager
        binding = view
        isWindowShowing = true
        counterStart = SystemClock.elapsedRealtime()
        handler.post(counter)
        CallerLogger.logEvent("caller_cad_overlay_show")
    }

    fun stopCounter() {
        handler.removeCallbacks(counter)
    }

    /** Removes the window, as its close button does. */
    fun removeWindow() {
        stopCounter()
        val view = binding ?: return
        if (isWindowShowing) {
            runCatching { windowManager?.removeViewImmediate(view.rootLayout) }
        }
        isWindowShowing = false
    }
}
