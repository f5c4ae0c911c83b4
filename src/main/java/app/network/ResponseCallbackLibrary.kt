package app.network

import androidx.datastore.core.CorruptionException
import app.datastore.CorruptionListener

/** The DataStore corruption side of [ResponseCallback], not built: its handler receives the exception. */
internal class ResponseCallbackLibrary(val handler: (Any?) -> Any?) : CorruptionListener {
    override fun onCorruption(e: CorruptionException): Any? = handler.invoke(e)
}
