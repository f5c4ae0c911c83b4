/*
 * Static helpers turn Base64, hex, UTF-8 text or raw bytes into okio ByteStrings, load an image
 * with Glide, map native library names and fetch a SessionGenerator. Each instance carries a type
 * code that implements several factory interfaces at once. processRegistrar rebuilds named
 * components around a WrappedComponentFactory. newContainer chooses a list or a map by type,
 * findValueByNumber maps 0 and 1 to ClientErrorReason values, and get returns the default
 * ProvidedConfig.
 */
package app.widget

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.calendar.coroutines4.FirebaseAppHelper
import app.checks.BoundsChecks
import app.components.WrappedComponentFactory
import app.config.ProvidedConfig
import app.containers.ContainerFactory
import app.imageloader.ImageDefaults
import app.inject.InstanceFactory
import app.proto.ClientErrorReason
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.sessions.SessionGenerator
import com.google.protobuf.Internal
import okio.ByteString

class UtilityHelper(var type:Int) : InstanceFactory, Internal.EnumLiteMap<Internal.EnumLite>, ComponentRegistrarProcessor, ContainerFactory {
    companion object {
        /**
         * Codes in the listed set pass through unchanged and all others become 0, so 12 stays 12
         * and 5 becomes 0.
         */
        private fun mapType(i: Int): Int =
            when (i) {
                1, 2, 3, 10, 11, 12, 17, 18, 19, 20, 21, 22 -> i
                else -> 0
            }

        /**
         * Decodes both the standard and the URL-safe Base64 alphabets; returns null on any other
         * character or when one stray character is left over.
         */
        @JvmStatic fun fromBase64(input: String): ByteString? {
            var end = input.length
            // Trailing padding and whitespace are trimmed first, so end is one past the last
            // character that can carry data.
            while (end > 0 && run { val ch = input[end - 1]; ch == '=' || ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t' }) {
                end--
            }
            // Upper bound on output size, with the product taken as a Long; "QUJD" has end 4 and
            // gets 4*6/8 = 3 bytes.
            val out = ByteArray((end.toLong() * 6 / 8).toInt())
            var bits = 0
            var accu = 0
            var n = 0
            var outIdx = 0

            for (idx in 0 until end) {
                val c = input[idx].code
                val sixBits = when (c) {
                    in 65..90 -> c - 65          // A-Z -> 0-25
                    in 97..122 -> c - 71         // a-z -> 26-51
                    in 48..57 -> c + 4           // 0-9 -> 52-61
                    43, 45 -> 62                 // + and - -> 62
                    47, 95 -> 63                 // / and _ -> 63
                    // Whitespace inside the text is skipped rather than rejected.
                    10, 13, 32, 9 -> -1          // \n, \r, space, \t -> skip
                    else -> return null
                }
                if (sixBits < 0) continue

                // Each character adds six bits; after every fourth character the low 24 bits hold
                // three whole bytes, and toByte keeps just the low eight bits of each shift.
                accu = (accu shl 6) or sixBits
                n++

                if (n % 4 == 0) {
                    out[outIdx++] = (accu shr 16).toByte()
                    out[outIdx++] = (accu shr 8).toByte()
                    out[outIdx++] = (accu).toByte()
                }
            }

            // Leftover characters: two carry 12 bits, enough for one byte; three carry 18 bits,
            // enough for two; one carries only 6 bits and cannot form a byte.
            val mod = n % 4
            if (mod == 1) return null // invalid input

            if (mod == 2) {
                // Shifting the 12 bits up to positions 12–23 and down by 16 keeps their top eight;
                // for "QQ", accu = 16<<6|16 = 1040, and 1040<<12>>16 = 65.
                out[outIdx++] = (accu shl 12 shr 16).toByte()
            } else if (mod == 3) {
                // Padding 18 bits out to 24 lets the usual high and middle byte extraction produce
                // the last two bytes.
                accu = accu shl 6
                out[outIdx++] = (accu shr 16).toByte()
                out[outIdx++] = (accu shr 8).toByte()
            }

            // The array is trimmed only when skipped interior whitespace left unused slots.
            return if (outIdx == out.size) ByteString(out)
            else ByteString(out.copyOf(outIdx))
        }

        /**
         * Needs an even length; each pair of characters becomes one byte, with the first
         * character's value shifted four bits higher before the two are added.
         */
        @JvmStatic fun fromHex(hex: String): ByteString {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = com.bumptech.glide.c_2.b(hex[i * 2]) shl 4
                val d2 = com.bumptech.glide.c_2.b(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic fun fromString(text: String): ByteString {
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(bytes)
            // Seeds the ByteString's cached utf8 field with the source text.
            byteString.utf8 = text
            return byteString
        }

        @JvmStatic fun getSessionGenerator(): SessionGenerator =
            FirebaseAppHelper.getInstance().get(SessionGenerator::class.java)

        /**
         * Loads with the shared default options and adds a cross-fade only when
         * ImageDefaults.enabled is set.
         */
        @JvmStatic fun loadImage(imageView: ImageView, uri: Uri) {
            var requestBuilder: RequestBuilder<Drawable> =
                Glide.with(imageView.context)
                    .load(uri)
                    .apply(ImageDefaults.defaultOptions)
            if (ImageDefaults.enabled) {
                requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
            }
            requestBuilder.into(imageView)
        }

        /**
         * Names already shaped like "lib….so" are returned as they are; others go through
         * System.mapLibraryName, so "foo" becomes "libfoo.so" on Android.
         */
        @JvmStatic fun getLibraryFileName(library: String): String {
            val mappedName: String = if (library.startsWith("lib")
                && library.endsWith(".so")) {
                library
            } else {
                System.mapLibraryName(library)
            }
            return mappedName
        }

        @JvmStatic fun fromBytes(bytes: ByteArray): ByteString {
            val length = bytes.size
            BoundsChecks.checkOffsetAndCount(bytes.size, 0, length)
            // copyOfRange gives the ByteString its own array, so later writes to bytes do not
            // change it.
            return ByteString(bytes.copyOfRange(0, length + 0))
        }
    }



    /**
     * extra is ignored; the type code is normalised by mapType.
     */
    constructor(intType: Int, extra: Int) : this(mapType(intType))
    /**
     * With no arguments the type code is 6.
     */
    constructor() : this(6)

    @Override
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        val list = ArrayList<Component<*>>()
        for (component in registrar.components) {
            @Suppress("UNCHECKED_CAST")
            var current = component as Component<Any?>
            val str: String? = current.name
            if (str != null) {
                current = Component(str, current.providedInterfaces, current.dependencies, current.instantiation, current.type, WrappedComponentFactory(
                    str,
                    current,
                    1), current.publishedEvents)
            }
            list.add(current)
        }
        return list
    }

    @Override
    override fun newContainer(): Any {
        // Type 14 gets an ArrayList; every other type gets an insertion-ordered LinkedHashMap.
        return when (type) {
            14 -> ArrayList<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    @Override
    public override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return when (number) {
            0 -> ClientErrorReason.NETWORK_CLIENT_ERROR_REASON_UNKNOWN
            1 -> ClientErrorReason.GENERIC_CLIENT_ERROR
            else -> null
        }
    }

    @Override
    override fun get(): Any {
        var instance = ProvidedConfig.DEFAULT
        return instance ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
