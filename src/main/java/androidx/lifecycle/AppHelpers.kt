/*
 * Collects many small, unrelated implementations in one stateless class that implements a long
 * list of interfaces, with the companion exposing separate instances under role names. It converts
 * stored preferences between a protobuf map and a typed key map, and runs data migrations followed
 * by their clean-ups. Several image-pipeline hooks are pass-throughs or no-ops: bitmap allocation,
 * the cache sink, the digest, model loading and transcoding. It also resolves text direction,
 * parses colors from JSON, computes card shadow padding, sends JavaScript bridge calls into a
 * WebView, and builds process records from the activity manager. The class keeps no instance
 * state: the card methods work on the delegate passed in, and setCardRadius always finishes by
 * calling updateCardPadding.
 */
package androidx.lifecycle

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.cardview.widget.CardView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import b3.WebViewProviderFactory
import b7.AndroidClientInfo
import b7.AndroidClientInfoEncoder
import b7.AndroidClientInfoValue
import b7.BatchedLogRequest
import b7.BatchedLogRequestEncoder
import b7.BatchedLogRequestValue
import b7.ClientInfo
import b7.ClientInfoEncoder
import b7.ClientInfoValue
import b7.ComplianceData
import b7.ComplianceDataEncoder
import b7.ComplianceDataValue
import b7.ExperimentIds
import b7.ExperimentIdsEncoder
import b7.ExperimentIdsValue
import b7.ExternalPrivacyContext
import b7.ExternalPrivacyContextEncoder
import b7.ExternalPrivacyContextValue
import b7.LogEvent
import b7.LogEventEncoder
import b7.LogEventValue
import b7.LogRequest
import b7.LogRequestEncoder
import b7.LogRequestValue
import b7.NetworkConnectionInfo
import b7.NetworkConnectionInfoEncoder
import b7.NetworkConnectionInfoValue
import ca.EncoderConfig
import calendar.agenda.planner.app.R
import da.JsonDataEncoderBuilder
import fa.Configurator
import h4.CacheKeyUpdater
import h4.DataSource
import h4.Options
import app.datastore.CorruptionHandler
import app.datastore.DataMigration
import app.datastore.InitializerApi
import app.datastore.Serializer
import app.datastore.StreamAdapter
import i3.ProcessDetailsBuilder
import j4.Resource
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import calendar.app.PreferenceMap
import calendar.app.PreferenceValue
import calendar.app.StringSet
import k4.BitmapPool
import l1.CorruptionResult
import l1.EventKey
import app.database.DatabaseConfig
import app.database.OpenHelper
import app.database.OpenHelperFactory
import n2.FrameworkOpenHelper
import n4.ModelLoader
import n4.ModelLoaderFactory
import n4.MultiModelLoaderFactory
import n4.UnitModelLoader
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import p.RoundRectDrawable
import p.RoundRectHelper
import s9.ProcessDetails
import t0.TextDirectionAlgorithm
import t4.Transcoder
import app.calendar.actions.AppConfig
import app.widget.AppUtils
import wb.OmidDebug
import app.extras.ExtraKey
import x2.CardViewImpl
import xe.CardViewDelegate
import app.shape.ValueParser
import app.cache.CacheStrategyProvider
import app.cache.DataCache
import app.cache.NoneCacheStrategy
import z3.JsonParseException
import z3.JsonReader

/** Shared app helpers: day-code helpers, formatting, and process utilities. */
class AppHelpers() : ExtraKey, WebViewProviderFactory, CacheKeyUpdater, Configurator, CardViewImpl,
    CorruptionHandler, BitmapPool, Serializer, OpenHelperFactory, ModelLoaderFactory,
    TextDirectionAlgorithm, Transcoder, ValueParser, CacheStrategyProvider {

    /**
     * Both arguments are discarded, so this builds the same instance as the no-argument
     * constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(states: IntArray?, animator: ValueAnimator?) : this()

    // Runs the migrations through the api, then every collected clean-up, keeping the first failure
    suspend fun invokeAllSuspending(migrations: List<DataMigration>, api: InitializerApi) {
        // Clean-ups are only collected inside the update and are run after it returns, so if
        // updateData throws, none of them run.
        val cleanUps = ArrayList<suspend () -> Unit>()
        api.updateData { startingData ->
            var data = startingData
            for (migration in migrations) {
                // Migrations are chained: each one tests and transforms the data returned by the
                // one before it, and one that declines adds no clean-up.
                if (migration.shouldMigrate(data)) {
                    cleanUps.add { migration.cleanUp() }
                    data = migration.migrate(data)
                }
            }
            data
        }
        var exception: Throwable? = null
        // Every clean-up is attempted even after a failure. The first throwable is rethrown at the
        // end, and later ones are attached to it as suppressed.
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                if (exception == null) {
                    exception = e
                } else {
                    exception.addSuppressed(e)
                }
            }
        }
        exception?.let { throw it }
    }

    /**
     * The pool keeps no bitmaps. Recycling frees the pixels at once, and both allocation methods
     * below always create a fresh bitmap.
     */
    override fun recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The data source is ignored: every source gets the same no-caching strategy.
     */
    override fun getDefaultSink(dataSource: DataSource): DataCache {
        return NoneCacheStrategy.INSTANCE
    }

    /**
     * Rethrowing means a corrupt store never gets a replacement value here, so the failure reaches
     * whoever read the data.
     */
    override fun handleCorruption(exception: CorruptionException): Any? {
        throw exception
    }

    /**
     * One shared array is returned each time. Its length is zero, so no caller can change its
     * contents.
     */
    override fun getEmptyArray(): Array<String> {
        return EMPTY_STRINGS
    }

    fun readPreferences(input: FileInputStream): CorruptionResult {
        // A protobuf parse failure is rewrapped as CorruptionException, so the store sees one
        // corruption type whatever the cause.
        val proto = try {
            PreferenceMap.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException(e)
        }
        // The result is created with false and written through set after checkNotFrozen. Its map
        // is then copied into the second CorruptionResult returned at the end, which is built with
        // true.
        val result = CorruptionResult(false)
        result.checkNotFrozen()
        // Protobuf map keys are unique, so each key is set once.
        for ((key, value) in proto.preferencesMap) {
            when (value.valueCase) {
                PreferenceValue.ValueCase.BOOLEAN -> result.set(EventKey(key), value.boolean)
                PreferenceValue.ValueCase.FLOAT -> result.set(EventKey(key), value.float)
                PreferenceValue.ValueCase.DOUBLE -> result.set(EventKey(key), value.double)
                PreferenceValue.ValueCase.INTEGER -> result.set(EventKey(key), value.integer)
                PreferenceValue.ValueCase.LONG -> result.set(EventKey(key), value.long)
                PreferenceValue.ValueCase.STRING -> result.set(EventKey(key), value.string)
                // The repeated string list becomes a Kotlin Set, so a duplicate string in storage
                // collapses to one element.
                PreferenceValue.ValueCase.STRING_SET ->
                    result.set(EventKey(key), value.stringSet.stringsList.toSet())
                // An entry with no value case, or an unknown one, fails the whole read rather than
                // being skipped.
                PreferenceValue.ValueCase.VALUE_NOT_SET -> throw CorruptionException("Value not set.")
                null -> throw CorruptionException("Value case is null.")
            }
        }
        return CorruptionResult(Collections.unmodifiableMap(result.preferencesMap).toMutableMap(), true)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun writePreferences(preferences: Any?, output: StreamAdapter): Unit {
        // The cast throws ClassCastException unless the argument is a CorruptionResult.
        val map = Collections.unmodifiableMap((preferences as CorruptionResult).preferencesMap)
        val mapBuilder = PreferenceMap.newBuilder()
        for ((key, value) in map) {
            val name = (key as EventKey).name
            // Int and Long, and Float and Double, map to separate protobuf fields, so
            // readPreferences returns each value as the same type. A null value matches no branch,
            // so value!! in the else branch throws NullPointerException.
            val protoValue = when (value) {
                is Boolean -> PreferenceValue.newBuilder().setBoolean(value).build()
                is Float -> PreferenceValue.newBuilder().setFloat(value).build()
                is Double -> PreferenceValue.newBuilder().setDouble(value).build()
                is Int -> PreferenceValue.newBuilder().setInteger(value).build()
                is Long -> PreferenceValue.newBuilder().setLong(value).build()
                is String -> PreferenceValue.newBuilder().setString(value).build()
                is Set<*> -> PreferenceValue.newBuilder()
                    .setStringSet(StringSet.newBuilder().addAllStrings(value as Iterable<String>))
                    .build()
                else -> throw IllegalStateException(
                    value!!.javaClass.name + "PreferencesSerializer does not support type: ")
            }
            // Each key is stored under its plain name. writeTo runs only after every entry has
            // been converted, so a bad type throws before anything is written to the output.
            mapBuilder.putPreferences(name, protoValue)
        }
        mapBuilder.build().writeTo(output)
        return Unit
    }

    /**
     * Both boundary methods below always throw UnsupportedOperationException, so any call into
     * this provider fails.
     */
    override fun getStatics(): StaticsBoundaryInterface? {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface? {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * No bytes are added to the digest, so the option's value never changes a cache key.
     */
    override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * The same loader instance is returned for every factory request.
     */
    override fun createFactory(multiFactory: MultiModelLoaderFactory): ModelLoader {
        return UnitModelLoader.INSTANCE
    }

    /**
     * Each field of the database config is passed straight into the framework open helper.
     */
    override fun createConfig(config: DatabaseConfig): OpenHelper {
        return FrameworkOpenHelper(config.context, config.name, config.callback,
            config.useNoBackupDirectory, config.allowDataLossOnRecovery)
    }

    /**
     * Transcoding is the identity, so the same resource object comes back.
     */
    override fun transcode(resource: Resource, options: Options): Resource {
        return resource
    }

    fun registerModelMappings(config: EncoderConfig) {
        // The cast throws ClassCastException unless the config is a JsonDataEncoderBuilder.
        val builder = config as JsonDataEncoderBuilder
        val batchedLogRequestEncoder = BatchedLogRequestEncoder.INSTANCE
        // Each encoder is registered for both the interface and its Value class, so an instance of
        // either type encodes the same way.
        builder.registerEncoder(BatchedLogRequest::class.java, batchedLogRequestEncoder)
        builder.registerEncoder(BatchedLogRequestValue::class.java, batchedLogRequestEncoder)
        val logRequestEncoder = LogRequestEncoder.INSTANCE
        builder.registerEncoder(LogRequest::class.java, logRequestEncoder)
        builder.registerEncoder(LogRequestValue::class.java, logRequestEncoder)
        val clientInfoEncoder = ClientInfoEncoder.INSTANCE
        builder.registerEncoder(ClientInfo::class.java, clientInfoEncoder)
        builder.registerEncoder(ClientInfoValue::class.java, clientInfoEncoder)
        val androidClientInfoEncoder = AndroidClientInfoEncoder.INSTANCE
        builder.registerEncoder(AndroidClientInfo::class.java, androidClientInfoEncoder)
        builder.registerEncoder(AndroidClientInfoValue::class.java, androidClientInfoEncoder)
        val logEventEncoder = LogEventEncoder.INSTANCE
        builder.registerEncoder(LogEvent::class.java, logEventEncoder)
        builder.registerEncoder(LogEventValue::class.java, logEventEncoder)
        val complianceDataEncoder = ComplianceDataEncoder.INSTANCE
        builder.registerEncoder(ComplianceData::class.java, complianceDataEncoder)
        builder.registerEncoder(ComplianceDataValue::class.java, complianceDataEncoder)
        val externalPrivacyContextEncoder = ExternalPrivacyContextEncoder.INSTANCE
        builder.registerEncoder(ExternalPrivacyContext::class.java, externalPrivacyContextEncoder)
        builder.registerEncoder(ExternalPrivacyContextValue::class.java, externalPrivacyContextEncoder)
        val experimentIdsEncoder = ExperimentIdsEncoder.INSTANCE
        builder.registerEncoder(ExperimentIds::class.java, experimentIdsEncoder)
        builder.registerEncoder(ExperimentIdsValue::class.java, experimentIdsEncoder)
        val networkConnectionInfoEncoder = NetworkConnectionInfoEncoder.INSTANCE
        builder.registerEncoder(NetworkConnectionInfo::class.java, networkConnectionInfoEncoder)
        builder.registerEncoder(NetworkConnectionInfoValue::class.java, networkConnectionInfoEncoder)
    }

    fun onLog(i: Int) {
        if (4 > i) {
            Log.isLoggable("FirebaseCrashlytics", i)
        }
    }

    // First strong directional character decides: 0 for left-to-right, 1 for right-to-left, 2 if none found
    override fun resolveDirectionality(
        chars: CharSequence,
        length: Int,
    ): Int {
        // Indexes run from 0 to length minus 1, so a length greater than chars.length throws
        // IndexOutOfBoundsException.
        val len = 0 + length
        var result: Int = 2
        for (i in 0 until len) {
            // The scan stops at the first iteration after result leaves 2. A character of neutral
            // or weak class sets 2 again and continues, so only a strong class ends the scan.
            if (result != 2) {
                break
            }
            val directionality: Byte = Character.getDirectionality(chars[i])
            // By the code, class 0 (left-to-right) and classes 14 and 15 reach the result = 1
            // line, while classes 1, 2, 16 and 17 give 0. For example, "1a" skips the digit '1'
            // (class 3) and then returns 1 for 'a'.
            if (directionality.toInt() != 0) {
                if (directionality.toInt() != 1 && directionality.toInt() != 2) {
                    when (directionality.toInt()) {
                        14, 15 -> {}
                        16, 17 -> {
                            result = 0
                            continue
                        }
                        else -> {
                            result = 2
                            continue
                        }
                    }
                } else {
                    result = 0
                    continue
                }
            }
            result = 1
        }
        return result
    }

    override fun onProgress(i: Int) {}

    // Reads a color as [r, g, b] or [r, g, b, a]; components up to 1.0 are scaled to 0..255
    @Throws(JsonParseException::class)
    override fun parseColor(
        reader: JsonReader,
        scale: Float,
    ): Any {
        // A color may be a bracketed array or three or four bare numbers; the brackets are
        // consumed only when present.
        val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        // Alpha is read only when a fourth number follows, otherwise it defaults to 1.0.
        var a = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextDouble() else 1.0
        if (isArray) {
            reader.endArray()
        }
        // Scaling happens only when all three color components are at most 1.0. For example, [1,
        // 0.5, 0] becomes r 255, g 127 after truncation, b 0 and alpha 255.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0
            g *= 255.0
            b *= 255.0
            if (a <= 1.0) {
                a *= 255.0
            }
        }
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    override fun onReset() {
    }

    fun callOmidBridge(webView: WebView?, methodName: String, vararg parameters: Any?) {
        if (webView != null) {
            // This builds a guarded call that runs only if the page defines the bridge object.
            val builder = StringBuilder(128)
            builder.append("if(window.omidBridge!==undefined){omidBridge.").append(methodName).append(
                "(")
            if (parameters.isNotEmpty()) {
                // A null parameter becomes the JavaScript null. A string is quoted unless it
                // starts with "{", in which case it is inserted raw as an object literal. Any
                // other value is inserted with its toString.
                for (param in parameters) {
                    if (param == null) {
                        builder.append("null")
                    } else if (param is String) {
                        if (!param.toString().startsWith("{")) {
                            builder.append('"').append(param).append('"')
                        } else {
                            builder.append(param)
                        }
                    } else {
                        builder.append(param)
                    }
                    builder.append(",")
                }
                // This drops the trailing comma, so parameters ("a", 3, null) with methodName
                // "start" produce start("a",3,null).
                builder.setLength(builder.length - 1)
            }
            builder.append(")}")
            val script = builder.toString()

            val handler = webView.handler
            // When the WebView has a handler whose looper is not the current one, the script is
            // posted to that thread. With no handler, it runs on the calling thread.
            if (handler != null && Looper.myLooper() != handler.looper) {
                handler.post { evaluateJs(webView, script) }
            } else {
                evaluateJs(webView, script)
            }
        } else {
            val msg = "The WebView is null for $methodName"
            if (OmidDebug.enabled) {
                TextUtils.isEmpty(msg)
            }
        }
    }

    fun updateCardPadding(delegate: CardViewDelegate) {
        val cardView = delegate.cardView as CardView
        // Without compat padding, no space is reserved for the shadow.
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = delegate.background as RoundRectDrawable
        val elevation = background.padding
        val radius = background.radius
        // With corner-overlap prevention, part of the radius is added to the drawable's padding,
        // so content clears the rounded corner.
        val horizontal: Float = if (cardView.preventCornerOverlap) {
            ((1.0 - RoundRectHelper.COS_45) * radius + elevation).toFloat()
        } else {
            elevation
        }
        // Both paddings are rounded up to whole pixels. For example, padding 4.2 without overlap
        // prevention gives a horizontal inset of 5.
        val horizontalPadding = Math.ceil(horizontal.toDouble()).toInt()
        val verticalPadding = Math.ceil(
            RoundRectHelper.calculateVerticalPadding(elevation, radius, cardView.preventCornerOverlap).toDouble()
        ).toInt()
        delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun setCardRadius(delegate: CardViewDelegate, f: Float) {
        val background = delegate.background as RoundRectDrawable
        val useCompatPadding: Boolean = (delegate.cardView as CardView).useCompatPadding
        val preventCornerOverlap: Boolean = (delegate.cardView as CardView).preventCornerOverlap
        // Here f is stored as the drawable's padding. Bounds are updated and the drawable redrawn
        // only when f or either card flag differs from what the drawable holds.
        if (f != background.padding || background.insetForPadding != useCompatPadding ||
            background.insetForRadius != preventCornerOverlap) {
            background.padding = f
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Padding is recomputed on every call, even when the drawable was unchanged.
        updateCardPadding(delegate)
    }

    companion object {
        /**
         * Each field below is a separate instance of this class, named for one of the roles it
         * implements.
         */
        @JvmField
        val EMPTY_STRINGS: Array<String> = arrayOf()

        @JvmField
        val BITMAP_POOL = AppHelpers()

        @JvmField
        val CORRUPTION_HANDLER = AppHelpers()

        @JvmField
        val CACHE_KEY_UPDATER = AppHelpers()

        @JvmField
        val MODEL_LOADER_FACTORY = AppHelpers()

        @JvmField
        val OPEN_HELPER_FACTORY = AppHelpers()

        @JvmField
        val TRANSCODER = AppHelpers()

        @JvmField
        val TRANSITION_FACTORY = AppHelpers()

        @JvmField
        val COLOR_PARSER = AppHelpers()

        @JvmField
        val TEXT_DIRECTION = AppHelpers()

        @JvmField
        val WEBVIEW_PROVIDER_FACTORY = AppHelpers()

        @JvmField
        val REPORT_ENCODER_CONFIG = AppHelpers()

        // Bits 2 and 4 of the mask make pid and importance fall back to zero
        @JvmStatic
        fun createRecord(processName: String?, pid: Int, importance: Int, defaultsMask: Int): ProcessDetails {
            // For example, mask 6 with pid 1234 and importance 100 gives pid 0 and importance 0,
            // while mask 2 zeroes only the pid.
            val resolvedPid = if ((defaultsMask and 2) != 0) 0 else pid
            val resolvedImportance = if ((defaultsMask and 4) != 0) 0 else importance
            val builder = ProcessDetailsBuilder(7)
            builder.processName = processName
            builder.pid = resolvedPid
            builder.importance = resolvedImportance
            // Records built here are always marked as not the default process.
            builder.defaultProcess = false
            return builder.build()
        }

        @JvmStatic
        fun evaluateJs(webView: WebView?, str: String?) {
            // A null WebView or a null or empty script is skipped without error.
            if (webView != null && !TextUtils.isEmpty(str)) {
                try {
                    webView.evaluateJavascript(str!!, null)
                } catch (e: IllegalStateException) {
                    webView.loadUrl("javascript: $str")
                }
            }
        }

        @JvmStatic
        fun listSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
            val uid = context.applicationInfo.uid
            val currentProcessName = context.applicationInfo.processName
            // A missing activity manager or a null process list both give an empty result.
            val manager = context.getSystemService("activity") as? ActivityManager
            val processes = manager?.runningAppProcesses ?: emptyList()
            // Only processes running under this app's uid are kept, in the order the system
            // reports them.
            val sameUid = processes.filterNotNull().filter { it.uid == uid }
            val records = ArrayList<ProcessDetails>(sameUid.size)
            for (info in sameUid) {
                val builder = ProcessDetailsBuilder(7)
                // A matching process with a null name throws NullPointerException instead of being
                // skipped.
                builder.processName = info.processName ?: throw NullPointerException("Null processName")
                builder.pid = info.pid
                builder.importance = info.importance
                // A process is marked default when its name equals the application's main process
                // name.
                builder.defaultProcess = info.processName == currentProcessName
                records.add(builder.build())
            }
            return records
        }
    }
}
