package app.network

import androidx.datastore.core.CorruptionException
import app.datastore.CorruptionListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One handler serves both the DataStore corruption callback and the Retrofit callback. It receives
 * the exception, the response body, or null.
 */
class ResponseCallback(val handler: (Any?) -> Any?) : CorruptionListener, Callback<Any> {

    override fun onCorruption(e: CorruptionException): Any? = handler.invoke(e)

    // Hands the body on for a successful response, null otherwise
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful && response.body() != null) {
            handler.invoke(response.body())
        } else {
            handler.invoke(null)
        }
    }

    /**
     * A network failure reaches the handler as null, the same as an unsuccessful or empty
     * response.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        handler.invoke(null)
    }
}
