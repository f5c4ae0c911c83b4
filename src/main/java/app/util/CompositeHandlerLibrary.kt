package app.util

import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import arrays.ArraySlice
import bytes.ByteBufferHelper
import com.applovin.impl.mediation.v_2
import common.Callback
import content.ByteArrayResource
import database.WrappedDatabase
import decoder.FrameDecoder
import app.calendar.events.EventDetailFragment
import executor.ErrorStrategy
import loader.BasicLoader
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.StreamModel
import mapping.Mapper
import media.FrameSource
import options.LoadOptions
import pool.ItemFactory
import resource.ResourceHolder
import storage.DatabaseRefHolder
import transcode.Transcoder
import java.io.InputStream
import java.nio.Buffer
import java.util.ArrayList

/** The library parts of [CompositeHandler] (Glide, lifecycle, SQLite, emoji), not built. */
internal class CompositeHandlerLibrary(@JvmField var kind: Int) : Mapper, ErrorStrategy, LoaderFactory, ItemFactory, Transcoder, Callback {

    // Kinds other than the listed ones fall back to 1; the second argument is not used.
    constructor(kind: Int, extra: Int) : this(
        when (kind) {
            2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 16, 28, 29 -> kind
            else -> 1
        }
    )

    /**
     * Request errors are always rethrown wrapped, so this strategy never lets a failed request
     * continue.
     */
    override fun onRequestError(e: Throwable?) {
        throw RuntimeException("Request threw uncaught throwable", e);
    }

    companion object {
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Activities that are not lifecycle owners, or whose lifecycle is not a registry, get
            // no event and raise no error.
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        fun getOrCreateDatabase(refHolder: DatabaseRefHolder, sqLiteDatabase: SQLiteDatabase): WrappedDatabase {
            // The cached wrapper is reused only while it wraps an equal database; otherwise a new
            // wrapper replaces it in the holder.
            return (refHolder.database as WrappedDatabase?)?.takeIf { it.delegate == sqLiteDatabase } ?: WrappedDatabase(sqLiteDatabase).also { refHolder.database = it }
        }

        @JvmStatic
        fun injectLifecycleFragment(activity: Activity) {
            // From API 29 the callbacks are registered on the activity, but the report fragment
            // below is still added on every level.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
            }
            val manager = activity.fragmentManager
            // The tag lookup keeps repeated calls from adding a second report fragment.
            if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
                manager.beginTransaction().add(ReportFragment(), REPORT_FRAGMENT_TAG).commit()
                // Runs the pending add now, so the fragment is attached before this method
                // returns.
                manager.executePendingTransactions()
            }
        }

        private const val REPORT_FRAGMENT_TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
    }

    override fun apply(input: Any?): Any? {
        val list = input as List<*>?
        var result: ArrayList<Any?>? = null
        if (list != null) {
            result = ArrayList(list.size)
            val iterator = list.iterator()
            // Only an empty list maps successfully; a non-empty one ends in an exception
            if (iterator.hasNext()) {
                v_2.t(iterator.next())
                throw NullPointerException()
            }
        }
        return result
    }

    fun filterKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    override fun createEmptyList(): ArrayList<*>{
        return ArrayList<Any?>()
    }

    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }

    fun onVisibilityChanged(isVisible: Boolean) {

    }

    override fun decodeBuffer(
        input: ResourceHolder,
        output: LoadOptions
    ): ResourceHolder {
        // Works on a read-only view, so the decoder's buffer keeps its own position and limit.
        val buffer = ((input.get() as FrameSource).state.frameLoader.decoder as FrameDecoder).data.asReadOnlyBuffer()
        val bufferRef = ByteBufferHelper.bufferRef
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }

        // The backing array is reused only when it covers the whole buffer; otherwise the contents are copied
        val byA = if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
            buffer.array()
        } else {
            // Rewinds a fresh view to 0, so the copy spans 0 to limit whatever the position was; a
            // limit of 100 gives a 100-byte array.
            val copySource = buffer.asReadOnlyBuffer()
            val copy = ByteArray(copySource.limit())
            (copySource as Buffer).position(0)
            copySource.get(copy)
            copy
        }

        return ByteArrayResource(byA)
    }



    override fun createModelLoader(factory: MultiLoaderFactory): Loader {
        return when(kind) {
            // Kinds 21 and 22 are reachable only through the primary constructor, since the
            // two-argument one maps them to 1.
            21 -> BasicLoader(0)
            22 -> DelegatingLoader(factory.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            else -> DelegatingLoader(factory.build(StreamModel::class.java, InputStream::class.java), 1)
        }
    }
}
