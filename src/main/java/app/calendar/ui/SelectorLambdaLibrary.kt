package app.calendar.ui

import androidx.datastore.core.CorruptionException
import l1.CorruptionResult

/**
 * The library branch of [SelectorLambda], not built: DataStore's corruption handlers (modes 20 and
 * 21), reached from its invoke as `20, 21 -> handleCorruption(obj as CorruptionException)`.
 */
internal class SelectorLambdaLibrary(val mode: Int) {
	/**
	 * Both modes make the same call and return CorruptionResult(true). The exception itself is
	 * never inspected.
	 */
	fun handleCorruption (e: CorruptionException) : CorruptionResult {
		return when( mode ) {
			20 -> {
				com.bumptech.glide.c_2.B()
				CorruptionResult(true)
			}
			else -> {
				com.bumptech.glide.c_2.B()
				CorruptionResult(true)
			}
		}
	}

}
