package app.calendar.viewutils

import a0.StringJoinUtils
import a5.BaseHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.os.g_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.o_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.x
import androidx.lifecycle.z
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.g0_2
import app.dispatch.HttpResponse
import b1.TaskCallback
import b5.ObjectFactory
import b5.Poolable
import b5.Resetter
import b9.HttpRequest
import com.applovin.impl.mediation.v_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.n_2
import com.example.easycalendar.models.Task
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import e0.LayoutContainer
import e0.LayoutWidget
import f0.MeasureResult
import f0.MeasureStrategy
import h7.DeltaConfig
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import k3.InsertionAdapter
import k3.SharedStatement
import k4.ArrayPool
import l3.SerialExecutor
import la.TokenInfo
import la.TokenType
import n3.ImageSource
import nb.ViewModelHolder
import q4.ImageReader
import q4.StreamReader
import q9.InstallIdProvider
import q9.SettingsRequest
import q9.TaskHelper
import s9.LayoutSnapshot
import utils.CursorUtils
import app.pool.Pool
import app.widget.UtilityHelper
import w9.ReportInfo
import w9.ResponseData
import ye.JSONObject
import z2.RecyclerViewHelper

/**
 * Multi-purpose holder: each constructor gives the three fields [first], [second] and [third]
 * their own meaning, and only the members matching that use are called on the instance.
 */
@Suppress("UNCHECKED_CAST")
open class PoolHelper : TaskCallback, ImageSource, ImageReader, Pool<Any?>, SuccessContinuation<Any?, Void?>, ViewModelHolder {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int)

    constructor(third: Any?, first: Any?, second: Any?) {
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(owner: Any?, helper: RecyclerViewHelper?, view: RecyclerView?) {
        first = owner
        second = helper
        third = view
    }

    constructor(provider: x) {
        first = z(provider)
        second = Handler()
    }

    constructor(database: RoomDatabase?) {
        first = database
        second = InsertionAdapter(this, database, 10)
        third = SharedStatement(this, database, 2)
    }

    constructor(service: ExecutorService?) {
        second = Handler(Looper.getMainLooper())
        third = g_2(this, 1)
        first = SerialExecutor(service)
    }

    constructor(text: String?, helper: UtilityHelper?) {
        val logger = v0_2.g
        // A null url throws before any field is set.
        if (text == null) throw IllegalArgumentException("url must not be null.")
        third = logger
        second = helper
        first = text
    }

    constructor(d: LayoutContainer?) {
        first = ArrayList<LayoutWidget>()
        second = MeasureResult()
        this.third = d
    }

    constructor(arrayPool: ArrayPool?, source: BaseHelper?, list: List<*>?) {
        CursorUtils.checkNotNull(arrayPool)
        second = arrayPool
        CursorUtils.checkNotNull(list)
        third = list
        // This is built only after the pool and parser list have been checked.
        first = n_2(source, arrayPool)
    }

    /**
     * The instance is flagged released and reset before it goes back to the pool in third; the
     * result is that pool's own answer.
     */
    final override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.poolState().released = true
        }
        (second as Resetter<Any?>).reset(instance)
        return (third as Pool<Any?>).release(instance)
    }

    final override fun acquire(): Any? {
        var instance = (third as Pool<Any?>).acquire()
        // An empty pool yields null, so a fresh instance comes from the factory in first; a pooled
        // one is reused as is.
        if (instance == null) {
            instance = (first as ObjectFactory<*>).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                instance!!.javaClass.toString()
            }
        }
        // Cleared on every acquire, whether pooled or new, so the flag set by release never
        // outlives reuse.
        if (instance is Poolable) {
            instance.poolState().released = false
        }
        return instance
    }

    @Throws(IOException::class)
    final override fun getOrientation(): Int {
        val parsers = third as List<*>?
        val stream = (first as n_2).c as StreamReader
        // Rewind first, because orientation, type and decode all read this one buffered stream,
        // and each must begin at the marked start.
        stream.reset()
        return CursorUtils.orientationOf(second as ArrayPool?, stream, parsers)
    }

    final override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val stream = (first as n_2).c as StreamReader
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    final override fun throwUnsupported(): Any? {
        v_2.t(first)
        throw NullPointerException()
    }

    final override fun markStreamLength() {
        val stream = (first as n_2).c as StreamReader
        // The lock keeps the buffer size and mark limit consistent with other users of the same
        // stream.
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    @Throws(IOException::class)
    final override fun getImageType(): ImageType {
        val parsers = third as List<*>?
        val stream = (first as n_2).c as StreamReader
        stream.reset()
        return CursorUtils.imageTypeOf(second as ArrayPool?, stream, parsers)
    }

    fun buildConfig(): DeltaConfig {
        // Every missing field is collected, so one exception names them all, e.g. " delta flags"
        // when first and third are null.
        var str = ""
        if (first == null) {
            str = " delta"
        }
        if (second == null) {
            str = "$str maxAllowedDelay"
        }
        if (third == null) {
            str = StringJoinUtils.join(str, " flags")
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        // The casts require first and second to hold Long and third a Set.
        return DeltaConfig(first as Long, second as Long, third as Set<*>)
    }

    fun buildToken(): TokenInfo {
        var str = ""
        // Only second is required; first and third may stay null.
        if (second == null) {
            str = " tokenExpirationTimestamp"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return TokenInfo(first as String?, second as Long, third as TokenType?)
    }

    fun buildSnapshot(): LayoutSnapshot {
        var str = ""
        if (first == null) {
            str = " name"
        }
        if (second == null) {
            str = "$str code"
        }
        if (third == null) {
            str = StringJoinUtils.join(str, " address")
        }
        if (!str.isEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$str")
        }
        // The casts require first and second to hold String and third a Long.
        return LayoutSnapshot(first as String, second as String, third as Long)
    }

    fun executeSerially(runnable: Runnable?) {
        (first as SerialExecutor).execute(runnable)
    }

    fun findTask(j: Long, j2: Long): Task? {
        var ofItems: Task? = null
        val acquire = g0_2.c(
            2,
            "SELECT * FROM tasks WHERE task_id = ? AND start_ts = ?"
        )
        // Bind indices start at 1, matching the two placeholders in the query.
        acquire.l(1, j)
        acquire.l(2, j2)
        val roomDatabase: RoomDatabase = first as RoomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        val query = ViewUtils.query(first as RoomDatabase, acquire)
        return try {
            val i: Int = CursorUtils.columnIndex(query, "id")
            val i2: Int = CursorUtils.columnIndex(query, "task_id")
            val i3: Int = CursorUtils.columnIndex(query, "start_ts")
            val i4: Int = CursorUtils.columnIndex(query, "flags")
            // Only the first row is read; with no match the result is null.
            if (query.moveToFirst()) {
                ofItems = Task(
                    if (query.isNull(i)) null else query.getLong(i),
                    query.getLong(i2),
                    query.getLong(i3),
                    query.getInt(i4)
                )
            }
            ofItems
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            query.close()
            acquire.release()
        }
    }

    fun parseJsonResponse(response: HttpResponse): JSONObject? {
        val status: Int = response.code
        (third as v0_2).s(2)
        // only 200..203 are taken as a successful response
        if (status == 200 || status == 201 || status == 202 || status == 203) {
            val body: String? = response.body as String?
            try {
                // A body that is not valid JSON is caught below, and that path also returns null.
                return JSONObject(body)
            } catch (e: Exception) {
                (third as v0_2).s(5)
                (third as v0_2).s(5)
            }
        } else {
            (third as v0_2).s(6)
        }
        return null
    }

    fun measureWidget(measureMode: Int, widget: LayoutWidget, strategy: MeasureStrategy): Boolean {
        val p0: IntArray = widget.dimensionBehaviors
        (second as MeasureResult).horizontalBehavior = p0[0]
        (second as MeasureResult).verticalBehavior = p0[1]
        (second as MeasureResult).horizontalDimension = widget.currentWidth()
        (second as MeasureResult).verticalDimension = widget.currentHeight()
        (second as MeasureResult).needsSolverPass = false
        (second as MeasureResult).measureMode = measureMode
        val b1: Boolean = (second as MeasureResult).horizontalBehavior == 3
        val b3: Boolean = (second as MeasureResult).verticalBehavior == 3
        val z: Boolean = b1 && widget.dimensionRatio > 0.0f
        val z2: Boolean = b3 && widget.dimensionRatio > 0.0f
        val iArr: IntArray = widget.matchConstraintModes
        // With a positive ratio and match mode 4, a side with behavior 3 is measured with behavior
        // 1 instead.
        if (z && iArr[0] == 4) {
            (second as MeasureResult).horizontalBehavior = 1
        }
        if (z2 && iArr[1] == 4) {
            (second as MeasureResult).verticalBehavior = 1
        }
        strategy.measure(widget, (second as MeasureResult))
        widget.setWidth((second as MeasureResult).measuredWidth)
        widget.setHeight((second as MeasureResult).measuredHeight)
        widget.hasBaseline = (second as MeasureResult).hasBaseline
        widget.baselineDistance = (second as MeasureResult).measuredBaseline
        // The strategy's baseline flag is overridden: a baseline counts only when its distance is
        // above 0.
        widget.hasBaseline = widget.baselineDistance > 0
        (second as MeasureResult).measureMode = 0
        return (second as MeasureResult).needsSolverPass
    }

    fun scheduleObserver(event: o_2) {
        val last = third as b1_2?
        last?.run()
        val runnable = b1_2(first as z, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    fun layoutContainer(container: LayoutContainer, measurePass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // The min sizes are cleared while the new size is set, then restored with negatives raised
        // to 0, so -5 becomes 0.
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val d = third as LayoutContainer
        d.measurePass = measurePass
        d.layout()
    }

    fun test(container: LayoutContainer) {
        (first as ArrayList<LayoutWidget>).clear()
        val size: Int = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as LayoutWidget
            val p0: IntArray = widget.dimensionBehaviors
            // A child is kept if either axis has behavior 3.
            if (p0[0] == 3 || p0[1] == 3) {
                (first as ArrayList<LayoutWidget>).add(widget)
            }
        }
        container.measureState.dirty = true
    }

    final override fun then(task: Any?): com.google.android.gms.tasks.Task<Void?> {
        val response: ResponseData? = task as ResponseData?
        if (response == null) {
            v0_2.g.s(5)
        } else {
            val tasks = arrayOfNulls<com.google.android.gms.tasks.Task<*>>(2)
            tasks[0] = TaskHelper.createTask((third as SettingsRequest).owner)
            val d = third as SettingsRequest
            // The value in second is passed only when useSessionId is set; otherwise null goes in
            // its place.
            tasks[1] = d.owner.dispatcher.dispatch(if (d.useSessionId) second as String? else null, first as Executor?)
            // The returned task completes only after both tasks finish.
            return Tasks.whenAll(*tasks)
        }
        return Tasks.forResult<Void?>(null)
    }

    companion object {
        @JvmStatic
        fun addAppHeaders(
            request: HttpRequest,
            info: ReportInfo
        ) {
            putHeader(
                request,
                "X-CRASHLYTICS-GOOGLE-APP-ID",
                info.googleAppId
            )
            putHeader(
                request,
                "X-CRASHLYTICS-API-CLIENT-TYPE",
                "android"
            )
            putHeader(
                request,
                "X-CRASHLYTICS-API-CLIENT-VERSION",
                "19.0.0"
            )
            putHeader(
                request,
                "Accept",
                "application/json"
            )
            putHeader(
                request,
                "X-CRASHLYTICS-DEVICE-MODEL",
                info.deviceModel
            )
            putHeader(
                request,
                "X-CRASHLYTICS-OS-BUILD-VERSION",
                info.osBuildVersion
            )
            putHeader(
                request,
                "X-CRASHLYTICS-OS-DISPLAY-VERSION",
                info.osDisplayVersion
            )
            putHeader(
                request,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (info.installIdProvider as InstallIdProvider).currentIds().id
            )
        }

        @JvmStatic
        fun putHeader(
            request: HttpRequest,
            name: String,
            value: String?
        ) {
            // A null value leaves the header out entirely instead of sending an empty one.
            if (value != null) {
                // Throws if the request has no header map.
                request.headers!![name] = value
            }
        }

        @JvmStatic
        fun buildVersionMap(info: ReportInfo): HashMap<String, String?> {
            val hashMap: HashMap<String, String?> =
                HashMap<String, String?>()
            hashMap["build_version"] = info.buildVersion
            hashMap["display_version"] = info.displayVersion
            // The source is stored in decimal form, e.g. 3 becomes "3".
            hashMap["source"] = Integer.toString(info.source)
            val str: String? = info.instanceId
            // The instance key is added only for a non-null, non-empty id.
            if (!TextUtils.isEmpty(str)) {
                hashMap["instance"] = str
            }
            return hashMap
        }
    }
}
