/*
 * Base activity that themes the window, the system bars and the recents entry from ThemeColors,
 * and lays content out edge-to-edge by turning system insets into a top margin and bottom padding.
 * Subclasses call setContentViews after inflating to register the container, the padded view and
 * the flags; updateEdgeToEdge then reads them, and runs again on each configuration change.
 * Runtime permission requests go through one pending callback and one request code, answered in
 * onRequestPermissionsResult. applyTheme must be set before onCreate for the theming steps in
 * onCreate and onResume to run.
 */
package app.ui

import android.Manifest
import android.app.ActivityManager
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.AdsApplication
import app.calendar.actions.InsetsListener
import app.calendar.actions.getBottomInset
import app.calendar.actions.getPermissionForCode
import app.calendar.actions.getPreferences
import app.calendar.actions.getStatusBarHeight
import app.calendar.actions.hasPermission
import app.calendar.actions.hideKeyboard
import app.calendar.callbacks2.CallbackLambda
import calendar.agenda.planner.app.R
import com.google.android.material.appbar.MaterialToolbar
import app.calendar.viewutils.applyColorFilter
import utils.CursorUtils
import app.widget.AppUtils.defaultColor as DARK_CONTRAST_COLOR
import theme.ThemeColors

abstract class BaseActivity : LocalizedActivity() {

    /**
     * Assigned in onCreate by casting the application context, so reading it earlier throws, and
     * the cast throws unless the application object is an AdsApplication.
     */
    lateinit var adsApplication: AdsApplication

    /**
     * When true, setupToolbar leaves the toolbar background, title color, navigation icon tint and
     * status bar color alone; setContentViews overwrites it.
     */
    var isTransparent = false

    protected var baseConfig = mutableMapOf<String, Any>()
    var settingsDialog: Dialog? = null
    var permissionDialog: Dialog? = null

    /**
     * Set by setContentViews; applyInsets writes the top inset into this view's top margin, but
     * only when its layout params are FrameLayout.LayoutParams.
     */
    protected var contentContainer: ViewGroup? = null
    /**
     * Receives the bottom inset as bottom padding in applyInsets; when null, nothing is padded.
     */
    protected var paddedView: View? = null
    /**
     * Gate for updateEdgeToEdge: while false, that method returns at once, including the call from
     * onConfigurationChanged.
     */
    protected var edgeToEdge = false

    /**
     * A subclass that keeps its own theme sets this to false before super.onCreate; onCreate then
     * skips theming and onResume returns right after super.
     */
    var applyTheme = true

    val storagePermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    val mediaPermissions = arrayOf("android.permission.READ_MEDIA_IMAGES")

    override fun onCreate(savedInstanceState: Bundle?) {

        if (applyTheme) {

            // Theme colors and setTheme come before super.onCreate so that views inflated
            // afterwards are built with the applied theme.
            ThemeColors.applyThemeTo(this)

            setTheme(R.style.AppTheme)
        }

        super.onCreate(savedInstanceState)

        adsApplication = applicationContext as AdsApplication
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateEdgeToEdge()

    }

    override fun onDestroy() {
        super.onDestroy()
        // With the callback cleared, a permission result arriving after destruction invokes
        // nothing.
        pendingPermissionCallback = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up button hides the keyboard, finishes the activity and consumes the
        // event; other items go to the superclass.
        return if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!applyTheme) return
        
        // Each resume reapplies the background to the decor view, the status bar and the recents
        // entry, so the colors follow whatever ThemeColors returns at that moment.
        setTheme(R.style.AppTheme)

        val bgColor = ThemeColors.getBackgroundColor(this)
        window.decorView.setBackgroundColor(bgColor)

        updateStatusBarColor(bgColor)

        // Null label and icon keep the activity's defaults; only the recents color becomes
        // bgColor.
        val description = ActivityManager.TaskDescription(
            null, null, bgColor
        )

        setTaskDescription(description)

        val barColor = if (getPreferences(this).getThemeType() != "COLOR")
            getPreferences(this).bottomTabColor
        else
            CursorUtils.withAlpha(0.75f, ThemeColors.getAccentColor(this))

        updateNavigationBarColor()
    }

    /**
     * One slot for all requests: a newer request replaces an unanswered callback, so only the
     * latest caller hears back.
     */
    private var pendingPermissionCallback: ((Boolean) -> Unit)? = null
    private val PERMISSION_REQUEST_CODE = 100

    /**
     * If the permission mapped from code is already held, the callback runs synchronously with
     * true and no dialog appears; otherwise the callback is parked and the system prompt is shown
     * for that one permission.
     */
    fun requestPermission(code: Int, callback: (Boolean) -> Unit) {
        // Cleared first so an older unanswered callback cannot receive the answer to this request.
        pendingPermissionCallback = null
        if (hasPermission(code)) {
            callback.invoke(true)
        } else {
            pendingPermissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(getPermissionForCode(code)), PERMISSION_REQUEST_CODE)
        }
    }

    fun checkStoragePermissions(callback: (Boolean) -> Unit) {
        // Storage checks are routed through the media-permission path.
        checkMediaPermissions { granted -> callback.invoke(granted) }
    }

    fun checkMediaPermissions(callback: (Boolean) -> Unit) {
        // Below API 33 the callback gets true without any prompt; from 33 on, the result of
        // requestPermission(17) is passed straight through.
        if (Build.VERSION.SDK_INT < 33) {
            callback.invoke(true)
        } else {
            requestPermission(17) { granted ->
                callback.invoke(granted)
            }
        }
    }

    /**
     * Derives one contrast color from statusBarColor and uses it for the back arrow, overflow icon
     * and menu icons in every case; background, title and status bar are colored only when
     * isTransparent is false.
     */
    fun setupToolbar(toolbar: MaterialToolbar, statusBarColor: Int) {
        val arrowColor = CursorUtils.getContrastColor(statusBarColor)
        // Set even for transparent toolbars, so they still get a visible back arrow.
        toolbar.navigationIcon = CursorUtils.getColoredDrawable(resources, R.drawable.ic_arrow_left_vector, arrowColor)
        toolbar.setNavigationContentDescription(R.string.back)
        toolbar.setNavigationOnClickListener(com.applovin.mediation.nativeAds.ViewClickDispatcher(this, 2))

        val contrastColor = CursorUtils.getContrastColor(statusBarColor)
        if (!isTransparent) {
            updateStatusBarColor(statusBarColor)
            toolbar.setBackgroundColor(statusBarColor)
            toolbar.setTitleTextColor(contrastColor)
            toolbar.navigationIcon?.applyColorFilter(contrastColor)
            toolbar.collapseIcon = CursorUtils.getColoredDrawable(resources, R.drawable.ic_arrow_left_vector, contrastColor)
        }

        toolbar.overflowIcon = CursorUtils.getColoredDrawable(resources, R.drawable.ic_three_dots_vector, contrastColor)

        val menu = toolbar.menu
        // Only items already in the menu are tinted; an exception on one item is swallowed so the
        // loop reaches the rest.
        for (i in 0 until menu.size()) {
            try {
                menu.getItem(i)?.icon?.setTint(contrastColor)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Call after the layout is set: it stores the views and flags that updateEdgeToEdge,
     * applyInsets and setupToolbar read, applies the insets, then colors the status bar and
     * recents entry with the theme background.
     */
    fun setContentViews(
        mainContainer: ViewGroup,
        paddedView: ViewGroup?,
        edgeToEdge: Boolean,
        isTransparent: Boolean = false,
    ) {

        contentContainer = mainContainer
        this.paddedView = paddedView
        this.edgeToEdge = edgeToEdge
        this.isTransparent = isTransparent

        // Must follow the assignments above, because updateEdgeToEdge reads edgeToEdge and
        // applyInsets reads both views.
        updateEdgeToEdge()


        val bgColor = ThemeColors.getBackgroundColor(this)
        updateStatusBarColor(bgColor)
        updateStatusBarColor(bgColor)

        val description = ActivityManager.TaskDescription(
            null, null, bgColor
        )

        setTaskDescription(description)
    }

    // Draws behind the navigation bar when it has a height or gesture navigation is on.
    fun updateEdgeToEdge() {

        if (!edgeToEdge) return

        // A nonzero bottom inset decides at once; only at zero is the platform's interaction-mode
        // integer read.
        var shouldInsetSystemBars = if (getBottomInset(this) > 0)
            true
        else {

            val interactionMode =
                runCatching {
                    // getIdentifier returns 0 when the resource is absent, which yields false; any
                    // exception becomes null through getOrNull and then false. For example, a
                    // value of 2 yields true, 0 or 1 yields false.
                    val integerId =
                        resources.getIdentifier(
                            "config_navBarInteractionMode",
                            "integer",
                            "android",
                        )
                    if (integerId > 0) {
                        val shouldDeviceUseGestures =
                            resources.getInteger(integerId) ==
                                    2 // 2 - fully gestural

                        return@runCatching shouldDeviceUseGestures
                    }
                    return@runCatching false
                }.getOrNull() ?: false

            interactionMode
        }

        // When true, the layout-hide-navigation flag lets content run under the navigation bar,
        // the current status bar height and bottom inset are applied, and a listener is installed
        // for later inset changes; when false, the flag is cleared and the margin and padding
        // return to 0.
        if (shouldInsetSystemBars) {
            val v = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = v or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            applyInsets(getStatusBarHeight(this), getBottomInset(this))
            window.decorView.setOnApplyWindowInsetsListener(InsetsListener(CallbackLambda(this, 3)))
        } else {
            val v = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = v and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()

            applyInsets(0, 0)
        }
    }

    fun updateNavigationBarColor() {
        // The bar is always black; the light-navigation-bar flag is set only when the contrast
        // color for black equals DARK_CONTRAST_COLOR, otherwise it is cleared.
        window.navigationBarColor = Color.BLACK
        if (CursorUtils.getContrastColor(Color.BLACK) == DARK_CONTRAST_COLOR) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    fun updateStatusBarColor(color: Int) {
        window.statusBarColor = color
        // The light-status-bar flag is set when the contrast color for this color equals
        // DARK_CONTRAST_COLOR and cleared otherwise, so calling this again with another color
        // flips the icon appearance back.
        if (CursorUtils.getContrastColor(color) == DARK_CONTRAST_COLOR) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun applyInsets(topInset: Int, bottomInset: Int) {
        // Left, top and right padding are kept; only the bottom is replaced. A null view or
        // non-FrameLayout params are skipped silently.
        paddedView?.setPadding(paddedView!!.paddingLeft, paddedView!!.paddingTop, paddedView!!.paddingRight, bottomInset)
        (contentContainer?.layoutParams as? FrameLayout.LayoutParams)?.topMargin = topInset
    }

    fun hasPhoneStatePermission(): Boolean {
        // Only checks the grant; nothing is requested here.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored, an empty grant array invokes nothing, and
        // only the first entry is read because requestPermission asks for a single permission.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()){
                pendingPermissionCallback?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
