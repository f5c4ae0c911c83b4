package app.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Retrofit callback: its handler receives the response body, or null. (The DataStore corruption
 * side is in ResponseCallbackLibrary.kt, not built.)
 */
class ResponseCallback(val handler: (Any?) -> Any?) : Callback<Any> {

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
