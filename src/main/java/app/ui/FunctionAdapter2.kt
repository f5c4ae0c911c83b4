/*
 * Wraps a one-argument function so that it receives a value cast by kind: a Boolean for 0, an Int
 * for 1 and 2, a String for 3, and a Throwable otherwise. The first four kinds return Unit and
 * discard the function's result.
 */
package app.ui

internal class FunctionAdapter2(
    internal val kind: Int,
    internal val function: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    internal fun invokeWithInt(value: Int) {
        function.invoke(Integer.valueOf(value))
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                function.invoke(value as Boolean)
                return Unit
            }
            1,2 -> {
                // Any Number is narrowed to Int, so 2.7 arrives as 2.
                invokeWithInt((value as Number).toInt())
                return Unit
            }
            3 -> {
                function.invoke(value as String)
                return Unit
            }
            else -> {
                // the mapped throwable is kept only if it still carries the original message
                return try {
                    val thrown = function.invoke(value as Throwable) as Throwable
                    if (value.message == thrown.message || thrown.message == value.toString()) {
                        thrown
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // A function that throws, or that returns something other than a Throwable,
                    // yields null.
                    null
                }
            }
        }
    }
}
