/*
 * Provides sixteen shared no-op callbacks, each built once in the companion with its own index
 * from 1 to 16.
 */
package app.calendar.ints

/**
 * The app's do-nothing callbacks, one shared instance per index. The coroutine dispatcher
 * factories merged into this class are library code, in DispatcherFactoryLambdaLibrary.kt (not
 * built).
 */
class DispatcherFactoryLambda(val index: Int) : () -> Unit {

    /**
     * Does nothing whatever the index; the index is only stored, so instances differ just by that
     * field.
     */
    override fun invoke() {}

    /**
     * The class does not override equals, so comparing two callbacks compares identity; reuse
     * these fields rather than constructing a new instance with the same index.
     */
    companion object {
        @JvmField val actionOne = DispatcherFactoryLambda(1)
        @JvmField val actionTwo = DispatcherFactoryLambda(2)
        @JvmField val actionThree = DispatcherFactoryLambda(3)
        @JvmField val actionFour = DispatcherFactoryLambda(4)
        @JvmField val actionFive = DispatcherFactoryLambda(5)
        @JvmField val actionSix = DispatcherFactoryLambda(6)
        @JvmField val actionSeven = DispatcherFactoryLambda(7)
        @JvmField val actionEight = DispatcherFactoryLambda(8)
        @JvmField val actionNine = DispatcherFactoryLambda(9)
        @JvmField val actionTen = DispatcherFactoryLambda(10)
        @JvmField val actionEleven = DispatcherFactoryLambda(11)
        @JvmField val actionTwelve = DispatcherFactoryLambda(12)
        @JvmField val actionThirteen = DispatcherFactoryLambda(13)
        @JvmField val actionFourteen = DispatcherFactoryLambda(14)
        @JvmField val actionFifteen = DispatcherFactoryLambda(15)
        @JvmField val actionSixteen = DispatcherFactoryLambda(16)
    }
}
