package app.json

import kotlin.reflect.KType
import okhttp3.ResponseBody

internal class JsonResponseConverter<T>(private val kType: KType) :
    ResponseBodyConverter<ResponseBody?, T> {

    /**
     * Built once and shared by every converter instance.
     */
    companion object {
        private val json: qe.b_2 = com.bumptech.glide.d_2.a(JsonConfigurer)
    }

    /** Decodes the body as JSON of [kType]; a missing body or text gives null. */
    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody?): T? = value.use {
        // use closes the body even if decoding throws; a null body returns null undecoded.
        it?.string()?.let { string ->
            json.a(d9.b_2.W(qe.b_2.d.b, kType), string) as T
        }
    }
}
