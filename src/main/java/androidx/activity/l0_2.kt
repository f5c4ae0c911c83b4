/*
 * Packs many unrelated one-argument lambdas into one Function1 class, with d choosing which body
 * invoke runs. The bodies check night mode, list view children, format preference entries, query
 * or run SQLite databases and statements, test event types, give sort keys for events and store a
 * native ad. Most cases cast arg to the type they expect, so the wrong type throws
 * ClassCastException. The companion holds shared instances.
 */
package androidx.activity

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ads.NativeAds
import androidx.core.view.children
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.ListEvent
import com.example.easycalendar.models.ListItem
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/* synthetic */ class l0_2(val d: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Gives a sort key: for 24, !isAllDay puts all-day events (false) before timed ones (true) in
     * natural order.
     */
    fun a(event: Event): Comparable<*> = when (d) {
        24 -> !event.isAllDay
        25 -> event.startTS
        26 -> event.endTS
        else -> event.title
    }

    fun c(event: Any) {}

    // d selects which lambda body runs
    override fun invoke(arg: Any?): Any? =
        when (d) {
            0 -> {
                val resources = arg as Resources
                // Masks uiMode with Configuration.UI_MODE_NIGHT_MASK and compares to
                // UI_MODE_NIGHT_YES; uiMode 0x21 gives 0x20, which is 32, so true.
                resources.configuration.uiMode and 0x30 == 32
            }
            // Anything that is not a ViewGroup has no children and yields null.
            1 -> if (arg is ViewGroup) arg.children.iterator() else null
            2 -> emptyList<View>()
            3 -> {
                // Throws ClassCastException if the key is not a preferences key.
                val entry = arg as Map.Entry<*, *>
                "  ${(entry.key as Preferences.Key<*>).name} = ${entry.value}"
            }
            4 -> (arg as SupportSQLiteDatabase).attachedDbs
            5 -> (arg as SupportSQLiteDatabase).isWriteAheadLoggingEnabled
            6 -> (arg as SupportSQLiteDatabase).isDatabaseIntegrityOk
            7 -> null
            8 -> (arg as SupportSQLiteStatement).executeUpdateDelete()
            9 -> (arg as SupportSQLiteStatement).executeInsert()
            // Ignore arg and return Unit.
            10, 18 -> Unit
            11, 12, 13, 14, 15, 16, 17 -> {
                // arg!! throws NullPointerException for null before the empty c is reached.
                c(arg!!)
                Unit
            }
            // Truncates to Int first: 3000000000L becomes -1294967296.
            19 -> (arg as Number).toInt().toLong()
            20 -> (arg as Event).type == 2
            21 -> {
                val item = arg as ListItem
                item is ListEvent && item.mainEvent?.type == 2
            }
            // Unlike 19, keeps the full long value.
            22 -> (arg as Number).toLong()
            23 -> {
                // Replaces whatever ad NativeAds held before.
                NativeAds.nativeAd = arg as NativeAd
                Unit
            }
            24, 25, 26 -> a(arg as Event)
            // Code 27 falls into a's else branch and sorts by title.
            27 -> a(arg as Event)
            28 -> Unit
            else -> arg is ImageView
        }

    /**
     * One instance per code except 4 through 9, which have no shared instance here.
     */
    companion object {
        @JvmField val f = l0_2(0)
        @JvmField val g = l0_2(1)
        @JvmField val h = l0_2(2)
        @JvmField val A = l0_2(27)
        @JvmField val B = l0_2(28)
        @JvmField val C = l0_2(29)
        @JvmField val i = l0_2(3)
        @JvmField val s = l0_2(19)
        @JvmField val t = l0_2(20)
        @JvmField val u = l0_2(21)
        @JvmField val v = l0_2(22)
        @JvmField val w = l0_2(23)
        @JvmField val x = l0_2(24)
        @JvmField val y = l0_2(25)
        @JvmField val z = l0_2(26)
        @JvmField val r = l0_2(18)
        @JvmField val j = l0_2(10)
        @JvmField val k = l0_2(11)
        @JvmField val l = l0_2(12)
        @JvmField val q = l0_2(17)
        @JvmField val m = l0_2(13)
        @JvmField val n = l0_2(14)
        @JvmField val o = l0_2(15)
        @JvmField val p = l0_2(16)
    }
}
