/*
 * Exposes CollectorFunction through an unchecked cast as an untyped three-argument function.
 */
package flow.internal

public object SafeCollectorHolder {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val transformFunction = CollectorFunction as Function3<Any?, Any?, Any?, Any?>
}
