package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.room.g0_2
import app.calendar.ints.OrdinalArrays
import completion.ConsumerCompletion
import consumers.ValueConsumer
import kotlin.jvm.internal.Intrinsics
import producers.ValueProducer

/** Library parts R8 merged into EnumLookup (enum ordinals, Room binding, Kotlin intrinsics, a producer/consumer hand-off); no app caller. */
object EnumLookupLibrary {

    fun codesTen(): IntArray = OrdinalArrays.range(10)

    fun codesEight(): IntArray = OrdinalArrays.range(8)

    fun codesEighteen(): IntArray = OrdinalArrays.range(18)

    /**
     * The sum does not depend on the bind: first 3 and second 4 return 7 whatever value is.
     */
    fun bindAndAdd(value: Long?, query: g0_2, index: Int, first: Int, second: Int): Int {
        query.l(index, value)
        return first + second
    }

    fun inflate(activity: Activity, expression: String?, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        val layoutInflater = activity.layoutInflater
        Intrinsics.f(layoutInflater, expression)
        return layoutInflater.inflate(layoutId, parent, attachToRoot)
    }

    // Throws the null-parameter exception when the flag is zero.
    fun throwNullIfZero(flag: Int, name: String?) {
        if (flag == 0) {
            val e = NullPointerException(Intrinsics.j(name))
            Intrinsics.k(Intrinsics::class.java.name, e)
            throw e
        }
    }

    /**
     * The consumer receives the value before completion is signalled on completed.
     */
    fun passValue(producer: ValueProducer, consumer: ValueConsumer, completed: ValueConsumer) {
        consumer.accept(producer.produce())
        ConsumerCompletion.complete(completed)
    }
}
