/*
 * Packs many one-argument functions into one class, and the mode fixed at construction picks which
 * one runs. invoke dispatches to event and month-view sort keys, Boolean filters, a View cast,
 * identity or a Float adjuster, while eventKey and monthEventKey can also serve directly as
 * compareBy selectors.
 */
package app.calendar.ui

import android.view.View
import android.widget.TextView
import app.calendar.helpers.DateFormatter
import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType
import com.example.easycalendar.models.MonthViewEvent

// Shared single-argument functions (sort keys, filters, casts, value adjusters), picked by mode.
// The library's corruption handlers (20, 21) live in SelectorLambdaLibrary.kt (not built).
class SelectorLambda(val mode: Int) : Function1<Any, Any> {

	/**
	 * Each shared instance differs only in its mode, and several behave alike; for example, 1, 5
	 * and 10 all key on startTS.
	 */
	companion object {
		@JvmField val DAY_EVENTS_NOT_ALL_DAY = SelectorLambda(0)
		@JvmField val DAY_EVENTS_START_TS = SelectorLambda(1)
		@JvmField val DAY_EVENTS_END_TS = SelectorLambda(2)
		@JvmField val DAY_EVENTS_TITLE = SelectorLambda(3)
		@JvmField val FLAG_UNSET = SelectorLambda(4)
		@JvmField val FLAG_SORT_START_TS = SelectorLambda(5)
		@JvmField val FLAG_SORT_TITLE = SelectorLambda(6)
		@JvmField val LOCAL_EVENT_TYPE_FILTER = SelectorLambda(7)
		@JvmField val REPETITION_EXCEPTION_FILTER = SelectorLambda(8)
		@JvmField val EVENTS_NOT_ALL_DAY = SelectorLambda(9)
		@JvmField val EVENTS_START_TS = SelectorLambda(10)
		@JvmField val EVENTS_END_TS = SelectorLambda(11)
		@JvmField val EVENTS_TITLE = SelectorLambda(12)
		@JvmField val AS_TEXT_VIEW = SelectorLambda(13)
		@JvmField val MONTH_NEGATIVE_DAYS_COUNT = SelectorLambda(14)
		@JvmField val MONTH_NOT_ALL_DAY = SelectorLambda(15)
		@JvmField val MONTH_START_TS = SelectorLambda(16)
		@JvmField val MONTH_END_TS = SelectorLambda(17)
		@JvmField val MONTH_START_DAY_INDEX = SelectorLambda(18)
		@JvmField val MONTH_TITLE = SelectorLambda(19)
		@JvmField val CORRUPTION_HANDLER = SelectorLambda(20)
		@JvmField val SECONDARY_CORRUPTION_HANDLER = SelectorLambda(21)
		@JvmField val CHECKED_IDENTITY = SelectorLambda(22)
		@JvmField val IDENTITY = SelectorLambda(23)
		@JvmField val CLAMP_TO_ZERO = SelectorLambda(24)
		@JvmField val CLAMP_TO_ZERO_SECOND = SelectorLambda(25)
		@JvmField val NORMALIZE_DEGREES = SelectorLambda(26)
		@JvmField val CLAMP_TO_ZERO_THIRD = SelectorLambda(27)
		@JvmField val CLAMP_TO_ZERO_FOURTH = SelectorLambda(28)
		@JvmField val CLAMP_TO_ZERO_FIFTH = SelectorLambda(29)
	}

	fun eventKey (event: Event) : Comparable<*> {
		return when( mode ) {
			// Boolean keys compare false before true, so when sorted ascending by mode 0 or 9,
			// all-day events (key false) come first.
			0 -> !event.getIsAllDay()
			1 -> event.startTS
			2 -> event.endTS
			3 -> event.title
			// True when bit 0 of flags is clear: flags 3 gives false and flags 2 gives true.
			4 -> (event.flags and 1) == 0
			5 -> event.startTS
			6 -> event.title
			9 -> !event.getIsAllDay()
			10 -> event.startTS
			11 -> event.endTS
			else -> event.title
		}
	}

	fun monthEventKey (event: MonthViewEvent) : Comparable<*> {
		return when( mode ) {
			// Negated so longer spans sort first: daysCnt 3 gives -3, which comes before daysCnt 1
			// at -1.
			14 -> -event.daysCnt
			15 -> !event.isAllDay
			16 -> event.startTS
			17 -> event.endTS
			18 -> event.startDayIndex
			else -> event.title
		}
	}

	fun clampOrNormalize (value: Float) : Float {
		return when( mode ) {
			// Negative inputs become 0 and all others pass through, so -2.5 gives 0 and 4 gives 4;
			// modes 25, 27 and 28 and the fallback do the same.
			24 -> if (value < 0.0f) 0.0f else value
			25 -> if (value < 0.0f) 0.0f else value
			26 -> {
				// values outside the allowed range are wrapped into 0..360
				var result: Any = value
				if (result is Byte) {
					if (result.toInt() !in (0..360)) {
						val wrapped = result.toInt() % 360
						result = (if (wrapped < 0) wrapped + 360 else wrapped).toByte()
					}
				} else if (result is Int) {
					if (result !in (0..360)) {
						val wrapped = result % 360
						result = if (wrapped < 0) wrapped + 360 else wrapped
					}
				} else if (result is Long) {
					if (result !in (0..360)) {
						val wrapped = result % 360L
						result = if (wrapped < 0L) wrapped + 360L else wrapped
					}
				} else if ((result as Float) !in (0f..360f)) {
					val wrapped = result % 360.0f
					result = if (wrapped < 0.0f) wrapped + 360.0f else wrapped
				}
				result as Float
			}
			27 -> if (value < 0.0f) 0.0f else value
			28 -> if (value < 0.0f) 0.0f else value
			else -> if (value < 0.0f) 0.0f else value
		}
	}

	override fun invoke (obj: Any) : Any {
		return when( mode ) {
			0, 1, 2, 3, 4, 5, 6 -> eventKey(obj as Event)
			7 -> {
				val type = obj as EventType
				type.caldavCalendarId == 0 && type.id != 1111L
			}
			8 -> {
				val event = obj as Event
				// True when the value DateFormatter.dayCodeFromSeconds derives from startTS is listed in
				// repetitionExceptions.
				event.repetitionExceptions.contains(DateFormatter.dayCodeFromSeconds(event.startTS))
			}
			9, 10, 11, 12 -> eventKey(obj as Event)
			13 -> {
				val view = obj as View
				// Returns the same view typed as TextView, and throws if it is another kind of
				// View.
				view as TextView
			}
			14, 15, 16, 17, 18, 19 -> monthEventKey(obj as MonthViewEvent)
			// Modes 22 and 23 return the argument unchanged; every mode not matched above converts
			// a Number to Float and goes to clampOrNormalize.
			22 -> obj
			23 -> obj
			else -> clampOrNormalize((obj as Number).toFloat())
		}
	}
}
