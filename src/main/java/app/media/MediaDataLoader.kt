/*
 * Implements several loader and listener interfaces in one class. It feeds asset descriptors to
 * media extractors and retrievers, opens and closes input streams, and leaves most callbacks as
 * no-ops. Its only state, kind, decides which model loader createModelLoader builds. The companion
 * holds standalone helpers for HTTP GET streams, Room trigger names and straight-line paths.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Spannable
import callbacks.DataListener
import referrer.ReferrerDetails
import bindings.ExportCallback
import fetcher.DataFetcher
import http.HttpConnectionStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import loader.ColorPickerFragment
import loader.DataSource
import app.ui.binding.EventCountItem
import loader.LoaderHook
import loader.ModelLoaderAdapter
import loader.UriModelLoader
import viewbinding.DialogActionHolder
import owner.OwnerWrapper

open class MediaDataLoader : DataFetcher, DataListener, DataSource, LoaderHook, ExportCallback {

    /**
     * With no arguments kind becomes 17, and with any single Any? argument it becomes 24 whatever
     * the value.
     */
    constructor() : this(17)

    var kind = 17

    constructor(o: Any?) : this(24)

    /**
     * The property initializer has already set kind to 17 before this body runs, so this
     * assignment overrides it.
     */
    constructor(kind: Int) {
        this.kind = kind
    }


    final override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        source as AssetFileDescriptor
        // Offset and length restrict reading to the asset's slice of a possibly shared file
        // descriptor, and a source that is not an AssetFileDescriptor throws ClassCastException.
        extractor.setDataSource(source.fileDescriptor, source.startOffset, source.length)
    }

    final override fun onStop() = Unit
    open fun clearResources() = Unit
    open fun reset() = Unit
    final override fun onDataChanged(code: Int, options: Any?) = Unit
    final override fun onError(error: Throwable) = Unit
    /**
     * A non-InputStream argument throws ClassCastException at the cast.
     */
    final override fun closeData(data: Any?) = (data as InputStream).close()
    open fun isSpannableHandled(spannable: Spannable): Boolean = false
    final override fun getDataClass(): Class<*> = InputStream::class.java

    final override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        source as AssetFileDescriptor
        retriever.setDataSource(source.fileDescriptor, source.startOffset, source.length)
    }

    final override fun openFileStream(file: File): Any = FileInputStream(file)
    final override fun createModelLoader(multiFactory: ColorPickerFragment): EventCountItem =
            when(kind) {
                // Kind 21 wraps a ReferrerDetails built on this loader, and every other kind asks
                // the factory for a Uri-to-InputStream loader.
                21 -> ModelLoaderAdapter(ReferrerDetails(this, 23), 0)
                else -> UriModelLoader(multiFactory.build(Uri::class.java, InputStream::class.java), 0)
            }

    companion object {
        fun wrapOwner(owner: DialogActionHolder): OwnerWrapper = OwnerWrapper(owner)

        @Throws(IOException::class)
        fun openHttpStream(path: String): HttpConnectionStream {
            // The cast requires an http or https URL, and connect throws IOException on network
            // failure.
            val conn = URL(path).openConnection() as HttpURLConnection
            with(conn) {
                requestMethod = "GET"
                connect()
            }

            return HttpConnectionStream(conn)
        }

        /**
         * For example, table note with type INSERT gives
         * `room_table_modification_trigger_note_INSERT` with the backticks included.
         */
        fun roomTriggerName(tableName: String, triggerType: String) = "`room_table_modification_trigger_${tableName}_$triggerType`"

        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }
    }
}
