/*
 * Holds a shake animation helper and a multi-interface class whose answers depend on kind.
 * shakeLayout loops a small vertical translate and keeps it in the layout's tag. AppHelper turns
 * settings JSON into a settings object with an expiry time, reads the installation id and token
 * with empty fallbacks, and picks the results of f, findValueByNumber and get by kind.
 */
package app.widget

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.google.protobuf.c2_2
import com.google.protobuf.d2_2
import java.util.concurrent.ConcurrentHashMap
import ye.JSONObject

fun LinearLayout.shakeLayout() {
    // The view moves between -3% and +3% of its own height, reversing every 800 ms with no end.
    val anim = TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        0f,
        Animation.RELATIVE_TO_SELF,
        0f,
        Animation.RELATIVE_TO_SELF,
        -0.03f,
        Animation.RELATIVE_TO_SELF,
        0.03f
    )
    anim.duration = 800
    anim.repeatCount = Animation.INFINITE
    anim.repeatMode = Animation.REVERSE

    startAnimation(anim)
    // The tag keeps a reference to the running animation.
    tag = anim
}

class AppHelper(@JvmField var kind: Int) : e7.b_2, w9.c_2, d2_2, nb.k_2 {

    /**
     * Kind 16 takes the fallback branch in every kind switch below.
     */
    constructor() : this(16)

    // Only the listed kinds are kept; any other value falls back to 0.
    constructor(kind: Int, marker: Int) : this(
        when (kind) {
            1, 2, 3, 4, 11, 12, 13, 18, 19, 20, 21, 22, 23 -> kind
            else -> 0
        }
    )

    override fun a(timeProvider: AppHelper, json: JSONObject): w9.a_2 {
        json.t(0, "settings_version")
        val cacheDuration = json.t(3600, "cache_duration")
        val uploadRate = json.s("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.s("on_demand_backoff_base", 1.2)
        val backoffStep = json.t(60, "on_demand_backoff_step_duration_seconds")
        val sessionData = if (json.k("session")) {
            v0.y(json.h("session").t(8, "max_custom_exception_events"))
        } else {
            v0.y(JSONObject().t(8, "max_custom_exception_events"))
        }
        val features = json.h("features")
        val featureFlags = j4.l_2(
            features.q("collect_reports", true),
            features.q("collect_anrs", false),
            features.q("collect_build_ids", false)
        )
        val expiresAt = if (json.k("expires_at")) {
            json.x("expires_at")
        } else {
            // Without expires_at, the expiry is the cache duration times 1000 added to the current
            // epoch milliseconds, so 3600 gives now plus 3600000 ms.
            cacheDuration.toLong() * 1000L + System.currentTimeMillis()
        }
        return w9.a_2(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStep)
    }

    // Falls back to an empty token or id when a lookup fails.
    suspend fun fetchInstallationIds(installations: ja.e_2): ib.t_2 {
        // Each lookup is caught on its own, so a failed token lookup still lets the id lookup run,
        // and the other way round.
        val token: String = try {
            val client = installations as ja.d_2
            (com.bumptech.glide.d_2.e(client.d()) as ja.a_2).a
        } catch (e: Exception) {
            ""
        }
        val id: String = try {
            com.bumptech.glide.d_2.e((installations as ja.d_2).c()) as String
        } catch (e: Exception) {
            ""
        }
        // The id comes first in this constructor and the token second.
        return ib.t_2(id, token)
    }

    /**
     * Kind 14 yields a LinkedHashSet, and every other kind yields a ConcurrentHashMap.
     */
    override fun f(): Any = when (kind) {
        14 -> LinkedHashSet<Any?>()
        else -> ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * For kind 9, numbers 0 to 3 map to the process-state constants and any other number maps to
     * null; every other kind passes the number to cb.l0_2.a.
     */
    override fun findValueByNumber(number: Int): c2_2? = when (kind) {
        9 -> when (number) {
            0 -> cb.l_2.APPLICATION_PROCESS_STATE_UNKNOWN
            1 -> cb.l_2.FOREGROUND
            2 -> cb.l_2.BACKGROUND
            3 -> cb.l_2.FOREGROUND_BACKGROUND
            else -> null
        }
        else -> cb.l0_2.a(number)
    }

    override fun get(): Any = when (kind) {
        // Kind 5 returns the fixed transport events string, and every other kind builds k7.b_2
        // with 0.
        5 -> "com.google.android.datatransport.events"
        else -> k7.b_2(0)
    }

    companion object {
        @JvmField
        var instance: AppHelper? = null
    }
}
