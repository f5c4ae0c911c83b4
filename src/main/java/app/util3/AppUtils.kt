/*
 * Process-wide helpers: interstitial ad loading and showing, hex and SHA-1 encoding, resource
 * lookup by name, one-time startup wiring, a Remote Config fetch, device tamper checks, and
 * serialization error helpers. Several top-level vars are shared state. interstitialShown stops
 * loadInterstitialAd after its first call, fallbackAllowed remembers whether layout suppression
 * works below API 29, and initState keeps initialize from registering trackers and receivers
 * twice. The ad helpers share the interstitial cached in InterstitialAdHelper, which
 * showSplashInterstitial uses when present. isEmulator feeds both isRooted and
 * getDeviceTamperFlags, which folds the checks into a bit mask.
 */
package app.util3

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.v0_2

import app.ads.InterstitialAdHelper

import app.animation2.FetchTask

import app.calendar.actions.getAgendaHelper
import app.calendar.actions.getShortClassName

import app.checks.Preconditions

import app.comparators.IdMapper

import app.context.ContextHolder

import app.descriptors.ContextElement

import app.display.HdmiAudioReceiver
import app.display.WindowHolder

import app.dispatch.ScreenStateReceiver

import app.dispatch2.ConfigSettings

import app.elements.ElementSet

import app.media.MediaLoader

import pickermodels.PickerSize

import app.remoteconfig.RemoteConfig

import app.requests.MediaRequestFactory

import app.startup.InitState

import app.symbols.LoadState

import app.tracking.ActivityTracker
import app.tracking.ConnectivityTracker
import app.tracking.ScreenStateTracker

import app.transition.LayoutSuppressor

import app.uimode.UiModeHolder

import app.widget.NativeLibraryFinder

import calendar.agenda.planner.app.R

import com.dalvodex.card.extensions.FetchCompleteListener

import com.example.easycalendar.ads.LoadAdLanguageCallback
import com.example.easycalendar.ads.ShowLanguageInterCallback
import com.example.easycalendar.activities.NewSplashActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.Tasks

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import kotlinx.serialization.SerializationException

/**
 * Lowercase nibble lookup for toHex: index 10 gives 'a', so a nibble value maps straight to its
 * character.
 */
val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Enabled-plus-pressed state set, queried by fixColorStateList.
 */
val enabledPressedState = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)

/**
 * Process-wide flag that nothing in this file clears, so loadInterstitialAd does its work at most
 * once per process.
 */
var interstitialShown = false

fun Activity.loadInterstitialAd() {
    if (interstitialShown) return
    // The flag is set before the load starts and whatever its outcome, so a load that fails is not
    // retried by later calls.
    interstitialShown = true

    // A load is requested only when no interstitial is already cached; the result goes to
    // LoadAdLanguageCallback.
    if (InterstitialAdHelper.interstitialAd == null) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.permission_inter_1),
            adRequest,
            LoadAdLanguageCallback()
        )}

}

fun readStream(inputStream: FileInputStream?): String {
    // The \A delimiter matches only at the start of input, so a single next() returns the whole
    // stream as one token, and an empty stream yields "".
    val scanner = java.util.Scanner(inputStream).useDelimiter("\\A")
    return if (scanner.hasNext()) scanner.next() else ""
}

/**
 * Returns this list, or a transparent one when it is null
 */
fun ColorStateList?.fixColorStateList(): ColorStateList {
    // A null list becomes a fully transparent list (color 0 in every state).
    if (this == null) {
        return ColorStateList.valueOf(0)
    }

    if (Build.VERSION.SDK_INT <= 27) {
        val defaultColor: Int = defaultColor
        if (Color.alpha(defaultColor) == 0) {
            Color.alpha(getColorForState(enabledPressedState, 0))
        }
    }
    // A non-null list is returned as the same instance.
    return this
}

fun ByteArray.toHex(): String {
    // The output is two characters per byte, so a 20-byte SHA-1 digest gives 40 characters.
    val chars = CharArray(size * 2)
    for (i in indices) {
        // Masking with 0xff turns negative bytes into 0..255. For example, byte -1 becomes 255,
        // the high nibble 15 gives 'f', and the low nibble 15 gives 'f', so the result is "ff".
        // Byte 10 gives "0a".
        val value = this[i].toInt() and 0xff
        val index = i * 2
        chars[index] = HEX_DIGITS[value ushr 4]
        chars[index + 1] = HEX_DIGITS[value and 0xf]
    }
    return String(chars)
}

fun sha1(input: String): String {
    // String.toByteArray() encodes as UTF-8 by default, so the hash is over the UTF-8 bytes.
    val data = input.toByteArray()

    // On success this is a 40-character lowercase hex string. If SHA-1 is unavailable, the result
    // is "" instead.
    return try {
        MessageDigest.getInstance("SHA-1").apply { update(data) }.digest().toHex()
    } catch (e: NoSuchAlgorithmException) {
        v0_2.g.s(6)
        ""
    }
}

/**
 * Read the crashlytics mapping file id from the resources
 *
 * @param context Context
 * @return mapping file id, if found, null otherwise
 */
fun getCrashlyticsMappingId(context: Context): String? {
    // The Firebase mapping-file key is tried first, and the second resource name is looked up only
    // when the first returns 0.
    var res = getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
    if (res == 0) {
        res = getResourceId(context, "com.crashlytics.android.build_id", "string")
    }
    // Zero from getResourceId means "not found", which maps to null.
    return if (res != 0) context.resources.getString(res) else null
}

/**
 * Get a resource ID by name
 *
 * @param context Context
 * @param name name of the resource
 * @param defType resource type
 * @return resource ID, if found, 0 otherwise
 */
fun getResourceId(context: Context, name: String?, defType: String?): Int {
    var packageName: String
    val resources = context.resources
    val icon = context.applicationContext.applicationInfo.icon
    // The package is taken from whichever package owns the app icon resource. An icon id of 0, or
    // one that cannot be resolved, falls back to the context's package name.
    packageName = if (icon > 0) {
        try {
            resources.getResourcePackageName(icon)
        } catch (ignored: Resources.NotFoundException) {
            context.packageName
        }
    } else {
        context.packageName
    }
    // An icon from the framework resolves to the "android" package, which would search system
    // resources, so it is replaced by the app's own package.
    if ("android" == packageName) packageName = context.packageName
    return resources.getIdentifier(name, defType, packageName)
}

/**
 * Pick the value matching the current screen orientation
 *
 * @param context Context
 * @return portrait value in portrait, landscape value otherwise
 */
fun PickerSize.pickOrientationValue(context: Context): Int =
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) portrait
    else landscape

/**
 * With a cached ad, onAdDismissed is handed to the ad's full-screen callback and two analytics
 * events are logged after show(). Without one, onAdDismissed runs at once, so the caller's
 * continuation runs with no ad.
 */
fun showSplashInterstitial(activity: NewSplashActivity, onAdDismissed: () -> Unit) {
    val interstitialAd = InterstitialAdHelper.interstitialAd
    if (interstitialAd != null) {
        interstitialAd.fullScreenContentCallback = ShowLanguageInterCallback(onAdDismissed)
        InterstitialAdHelper.interstitialAd!!.show(activity)
        activity.getAgendaHelper().logEvent("app_inter_created", activity.getShortClassName())
        activity.getAgendaHelper().logEvent("app_ad_inter_shown", activity.getShortClassName())
    } else {
        onAdDismissed()
    }
}

fun ViewGroup.setLayoutSuppressed(suppressed: Boolean) {
    val api = Build.VERSION.SDK_INT

    // On API 29 and above the call is made directly. Below that it is attempted until a
    // NoSuchMethodError shows it is unsupported.
    if (api >= 29) {
        LayoutSuppressor.suppressLayout(this, suppressed)
    } else if (fallbackAllowed) {
        try {
            LayoutSuppressor.suppressLayout(this, suppressed)
        } catch (e: NoSuchMethodError) {
            // After one failure every later call below API 29 returns without trying again.
            fallbackAllowed = false
        }
    }
}

var appLaunchCount = 2

/**
 * Shared with setLayoutSuppressed; it starts true and is only ever set to false there.
 */
var fallbackAllowed = true

val lock = IdMapper(1)

val NONE = LoadState("NONE", 2)

val PENDING = LoadState("PENDING", 2)

val NO_DECISION = LoadState("NO_DECISION", 2)

/**
 * A shared empty array, returned by toArray for null or empty lists so those calls allocate
 * nothing.
 */
val EMPTY_ARRAY = emptyArray<ContextElement>()

val ContextElement.asSet: Set<Any?>
    get() {
        // An ElementSet hands back its own elements set. Any other element is indexed from 0 until
        // size into a new HashSet, so duplicates collapse and the set can be smaller than size.
        if (this is ElementSet) {
            return elements
        }
        val set = HashSet<Any?>(size)
        for (i in 0 until size) {
            set.add(get(i))
        }
        return set
    }

val initState = InitState()

fun initialize(context: Context) {
    // The initialized flag is set before any wiring, so a second call returns without doing
    // anything, even if the first call threw part way.
    val state = initState
    val applicationContext = context.applicationContext
    Preconditions.checkNotNull(
        applicationContext,
        "Application Context cannot be null"
    )
    if (!state.initialized) {
        state.initialized = true

        val mediaLoader = MediaLoader.getInstance()
        val memoryCache = NativeLibraryFinder(
            AGGRESSIVE_CACHE_SIZE,
        )
        // Handler() with no arguments binds to the calling thread's Looper, so initialize must be
        // called on a thread that has one, such as the main thread.
        mediaLoader.requestFactory =
            MediaRequestFactory(
                Handler(),
                applicationContext,
                memoryCache,
                mediaLoader
            )
        val activityCallbacks = ActivityTracker.instance
        // Lifecycle callbacks can only be registered on an Application, so a plain Context skips
        // this tracker.
        if (applicationContext is Application) {
            applicationContext.registerActivityLifecycleCallbacks(activityCallbacks)
        }
        // "uimode" and "window" are the string values of Context.UI_MODE_SERVICE and
        // Context.WINDOW_SERVICE; the casts are nullable.
        UiModeHolder.uiModeManager = applicationContext.getSystemService("uimode") as UiModeManager?
        WindowHolder.density = applicationContext.resources.displayMetrics.density
        WindowHolder.windowManager = applicationContext.getSystemService("window") as WindowManager?
        val hdmiFilter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        applicationContext.registerReceiver(HdmiAudioReceiver(), hdmiFilter)
        ContextHolder.instance.context = applicationContext.applicationContext
        val networkHandler = ConnectivityTracker.instance
        // isRegistered keeps the connectivity callbacks from being registered twice.
        if (!networkHandler.isRegistered) {
            val networkHandlerCallbacks = networkHandler.activityCallbacks
            if (applicationContext is Application) {
                applicationContext.registerActivityLifecycleCallbacks(
                    networkHandlerCallbacks
                )
            }
            networkHandlerCallbacks.listener = networkHandler
            networkHandlerCallbacks.isActive = true
            // The current state is read once, dispatched, and copied into networkHandler.state, so
            // the tracker has a value before any later change arrives.
            networkHandlerCallbacks.currentState = networkHandlerCallbacks.readState()
            networkHandlerCallbacks.dispatchState(networkHandlerCallbacks.currentState)
            networkHandler.state = networkHandlerCallbacks.currentState
            networkHandler.isRegistered = true
        }
        val screenStateTracker = ScreenStateTracker.instance
        // A WeakReference does not keep the context alive; this one points at the application
        // context.
        screenStateTracker.contextRef = WeakReference(applicationContext)
        // One receiver handles both SCREEN_OFF and SCREEN_ON. These broadcasts reach only
        // receivers registered at runtime, not manifest ones.
        val screenFilter = IntentFilter("android.intent.action.SCREEN_OFF")
        screenFilter.addAction("android.intent.action.SCREEN_ON")
        applicationContext.registerReceiver(ScreenStateReceiver(screenStateTracker, 6), screenFilter)
    }
}

@Synchronized
fun getTotalMemory(context: Context): Long {
    var memInfo = ActivityManager.MemoryInfo()
    val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    mActivityManager.getMemoryInfo(memInfo)
    // totalMem is the total memory the kernel can use, in bytes.
    return memInfo.totalMem
}

/**
 * Passed to NativeLibraryFinder in initialize.
 */
internal const val AGGRESSIVE_CACHE_SIZE = 16

/**
 * A null receiver does nothing. An IOException from close() is swallowed, while any other
 * exception propagates.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (e: IOException) {
        v0_2.g.s(6)
    }
}

/**
 * A null or empty list gives the shared EMPTY_ARRAY; otherwise a new array holds the list's
 * elements in order.
 */
fun toArray(list: List<ContextElement>?): Array<ContextElement> =
    if (list.isNullOrEmpty()) {
        EMPTY_ARRAY
    } else {
        list.toTypedArray()
    }

fun fetchRemoteConfig(context: Context, onComplete: () -> Unit) {
    val firebaseRemoteConfig = RemoteConfig.getInstance()

    val settingsBuilder = ConfigSettings(4)
    // A minimum fetch interval of 0 lets every fetch go to the server instead of reusing a cached
    // result, and fetches time out after 1 second.
    settingsBuilder.setMinimumFetchIntervalInSeconds(0L)
    settingsBuilder.setFetchTimeoutInSeconds(1L)
    val configSettings = ConfigSettings(settingsBuilder)

    // The settings task is submitted to the Remote Config executor before fetchAndActivate is
    // called. Completion is reported through FetchCompleteListener, which receives onComplete.
    Tasks.call(firebaseRemoteConfig.executor, FetchTask(4, firebaseRemoteConfig, configSettings))

    firebaseRemoteConfig
        .fetchAndActivate()
        .addOnCompleteListener(
            FetchCompleteListener(firebaseRemoteConfig, context, onComplete, 1)
        )

}

fun isEmulator(): Boolean {
    // True if any one of the three build markers matches.
    return Build.PRODUCT.contains("sdk")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
}

fun isRooted(): Boolean {
    val emulator = isEmulator()
    val buildTags: String? = Build.TAGS
    // test-keys and the su binary only count on a non-emulator, while Superuser.apk counts on any
    // device. An emulator with Superuser.apk present is therefore still rooted.
    if (!emulator && buildTags != null && buildTags.contains("test-keys")) {
        return true
    }
    if (File("/system/app/Superuser.apk").exists()) {
        return true
    }
    val file = File("/system/xbin/su")
    return !emulator && file.exists()
}

/** Returns tamper flags:
 *  bit0 (1) = emulator, bit1 (2) = rooted, bit2 (4) = debugger attached */
fun getDeviceTamperFlags(): Int {
    // For example, a rooted physical device waiting for a debugger gives 2 or 4, which is 6. An
    // emulator carrying Superuser.apk gives 1 or 2, which is 3.
    var flags = 0
    if (isEmulator()) flags = flags or 1
    if (isRooted()) flags = flags or 2
    if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) flags = flags or 4
    return flags
}

/** True when the states hold enabled together with focused, pressed or hovered */
fun isEnabledAndHighlighted(states: IntArray): Boolean {
    var enabled = false
    var highlighted = false
    // Order and repeats in the array do not matter. An empty array, or enabled with no highlight
    // state, gives false; [state_pressed, state_enabled] gives true.
    for (state in states) {
        if (state == android.R.attr.state_enabled) {
            enabled = true
        } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
            || state == android.R.attr.state_hovered
        ) {
            highlighted = true
        }
    }
    return enabled && highlighted
}

/**
 * A KTypeParameter classifier means the type came from a non-reified generic function, so no class
 * is available at runtime. Any other classifier that is not a KClass, including null, throws the
 * second error.
 */
val KType.kClass: KClass<*>
    get() = when (val classifier = classifier) {
        is KClass<*> -> classifier
        is KTypeParameter -> {
            throw IllegalStateException(
                "Captured type parameter $classifier from generic non-reified function. " +
                        "Such functionality cannot be supported as $classifier is erased, " +
                        "either specify serializer explicitly or make calling function inline with reified $classifier"
            )
        }
        else -> throw IllegalStateException(
            "Only KClass supported as classifier, got $classifier"
        )
    }

/**
 * Declared Nothing, so callers can use it in expression position. simpleName is null for anonymous
 * classes, which get the placeholder text instead.
 */
fun KClass<*>.throwSerializerNotFound(): Nothing = throw SerializationException(
            "Serializer for class '${simpleName ?: "<local class name not available>"}' is not found.\n" +
                    "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
        )
