package app.compat

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import app.calendar.events.AddEventBottomSheet
import app.database.RoomCallback
import b5.c_2
import com.example.easycalendar.databases.EventsEasyCalDatabase
import j.z
import j4.k_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import app.calendar.viewutils.d_2
import kotlin.math.max
import kotlin.math.min
import n2.g_2
import n4.e_2
import n4.m_2
import n4.w_2
import n4.x
import app.dispatch2.f0_2
import q4.d0_2
import q4.o_2
import s9.l1_2
import u4.h_2
import androidx.activity.j_2
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * kind is read only in e(): 20 picks the e_2 loader, and any other value, including the default
 * 17, picks n4.d0_2.
 */
open class CompatShim(@JvmField var kind: Int) : z,
	r3.b_2,
	l4.a_2,
	x,
	m_2,
	o_2,
	d0_2,
	h_2,
	c_2 {

	constructor() : this(17)

	companion object {

		@JvmField
		var instance: CompatShim? = null

		// With no restored state, default entries are copied. Otherwise the bundle must hold
		// equal-length "keys" and "values" lists, or check throws IllegalStateException.
		@JvmStatic
		fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
			if (restoredState == null) {
				return if (defaultState == null) {
					SavedStateHandle()
				} else {
					val state = HashMap<String, Any?>()
					for (key in defaultState.keySet()) {
						state[key] = defaultState.get(key)
					}
					SavedStateHandle(state)
				}
			}
			val classLoader = SavedStateHandle::class.java.classLoader!!
			// The loader is set before reading the parcelable lists, so stored values of classes
			// from that loader can be unparcelled.
			restoredState.classLoader = classLoader
			val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
			val values = restoredState.getParcelableArrayList<Parcelable>("values")
			check(keys != null && values != null && keys.size == values.size) {
				"Invalid bundle passed as restored state"
			}
			val state = LinkedHashMap<String, Any?>()
			for (i in 0 until keys.size) {
				// Pairs are matched by index and kept in order. A key that is not a String throws
				// ClassCastException.
				state[keys[i] as String] = values[i]
			}
			return SavedStateHandle(state)
		}

		// Returns true only after deleting. It returns false with no edit for null arguments,
		// negative lengths, a missing or non-collapsed selection, a split surrogate pair, or no
		// f0_2 span in range.
		@JvmStatic
		fun deleteSurroundingText(
			inputConnection: InputConnection?,
			editable: Editable?,
			beforeLength: Int,
			afterLength: Int,
			inCodePoints: Boolean,
		): Boolean {
			var result = false

			// Only act on a collapsed selection, and only if a span of type f0_2 is in the deleted range.
			if (editable != null && inputConnection != null &&
					beforeLength >= 0 && afterLength >= 0) {

				val currentPosition = Selection.getSelectionStart(editable)
				val otherPosition = Selection.getSelectionEnd(editable)
				if (currentPosition != -1 && otherPosition != -1 &&
						currentPosition == otherPosition) {

					// Determine the boundaries of the deletion
					var startBoundary: Int
					var endBoundary: Int
					if (inCodePoints) {
						// Count in code points, keeping surrogate pairs together.
						startBoundary = lookPastSurrogatePairStart(editable, currentPosition,
							max(beforeLength, 0))
						endBoundary = lookPastSurrogatePairEnd(editable, otherPosition,
							max(afterLength, 0))
						// -1 means the range would split a surrogate pair, so nothing is deleted.
						if (startBoundary == -1 || endBoundary == -1) {
							return false
						}
					} else {
						// Count in chars
						startBoundary = max(
								currentPosition - beforeLength, 0)
						endBoundary = min(
								otherPosition + afterLength, editable.length)
					}

					val spans = editable.getSpans(
							startBoundary, endBoundary, f0_2::class.java)
					if (spans != null && spans.isNotEmpty()) {
						for (span in spans) {
							val spanStart = editable.getSpanStart(span)
							val spanEnd = editable.getSpanEnd(span)
							// The range widens to cover each overlapping span whole. For example,
							// deleting one char at 10 next to a span 6..10 removes 6..10.
							startBoundary = min(spanStart, startBoundary)
							endBoundary = max(spanEnd, endBoundary)
						}

						startBoundary = max(startBoundary, 0)
						endBoundary = min(endBoundary, editable.length)
						inputConnection.beginBatchEdit()
						editable.delete(startBoundary, endBoundary)
						inputConnection.endBatchEdit()
						result = true
					}
				}
			}

			return result
		}

		// Index reached by moving back the given number of code points, or -1 on a broken surrogate pair.
		private fun lookPastSurrogatePairStart(text: CharSequence, from: Int, numCodePoints: Int): Int {
			var remaining = numCodePoints
			var index = from
			if (index < 0 || text.length < index || remaining < 0) {
				return -1
			}
			var waitingHighSurrogate = false
			while (true) {
				if (remaining == 0) {
					return index
				}
				index--
				if (index < 0) {
					return if (waitingHighSurrogate) -1 else 0
				}
				val c = text[index]
				if (waitingHighSurrogate) {
					if (!Character.isHighSurrogate(c)) {
						return -1
					}
					waitingHighSurrogate = false
					remaining--
				} else if (!Character.isSurrogate(c)) {
					remaining--
				} else if (Character.isHighSurrogate(c)) {
					return -1
				} else {
					waitingHighSurrogate = true
				}
			}
		}

		// Index reached by moving forward the given number of code points, or -1 on a broken surrogate pair.
		private fun lookPastSurrogatePairEnd(text: CharSequence, from: Int, numCodePoints: Int): Int {
			var remaining = numCodePoints
			var index = from
			val length = text.length
			if (index < 0 || length < index || remaining < 0) {
				return -1
			}
			var waitingLowSurrogate = false
			while (true) {
				if (remaining == 0) {
					return index
				}
				if (index >= length) {
					return if (waitingLowSurrogate) -1 else length
				}
				val c = text[index]
				if (waitingLowSurrogate) {
					if (!Character.isLowSurrogate(c)) {
						return -1
					}
					waitingLowSurrogate = false
					remaining--
					index++
				} else if (!Character.isSurrogate(c)) {
					remaining--
					index++
				} else if (Character.isLowSurrogate(c)) {
					return -1
				} else {
					index++
					waitingLowSurrogate = true
				}
			}
		}

		@JvmStatic
		fun createNewEventFragment(newFrom: String?, isCalendarVisitFirstTime : Boolean = false, eventStartTs: Long = 0) : AddEventBottomSheet{
			val addEventBottomSheet = AddEventBottomSheet()
			val bundle = Bundle()
			bundle.putLong("new_event_start_ts", eventStartTs)
			bundle.putString("new_from", newFrom)
			bundle.putBoolean("isFirstTimeCalVisit", isCalendarVisitFirstTime)
			addEventBottomSheet.arguments = bundle

			return addEventBottomSheet
		}

		// Double-checked locking builds at most one database even with concurrent first calls. The
		// application context keeps it from holding an Activity.
		@JvmStatic
		fun getEventsDatabase(context: Context): EventsEasyCalDatabase {
			if (EventsEasyCalDatabase.db == null) {
				synchronized(EventsEasyCalDatabase::class) {
					if (EventsEasyCalDatabase.db == null) {

						val builder = l1_2.i(
							context.applicationContext,
							EventsEasyCalDatabase::class.java,"events.db"
						)

						builder.d.add(
							RoomCallback(
							context,
						))

						builder.a(EventsEasyCalDatabase.migration)

						EventsEasyCalDatabase.db = builder.b()

						(EventsEasyCalDatabase.db!!.openHelper as g_2).b(true)
					}
				}
			}
			return EventsEasyCalDatabase.db!!
		}
	}



	override fun a(): Class<ParcelFileDescriptor> {
		return ParcelFileDescriptor::class.java
	}

	override fun b(options: j.o_2, isHardwareConfigSafe: Boolean) {
	}

	/**
	 * data must be a ParcelFileDescriptor. Any other type throws ClassCastException.
	 */
	@Throws(IOException::class)
	override fun c(data: Any?) {
		(data as ParcelFileDescriptor).close()
	}

	override fun d(e: Float): Boolean {
		throw IllegalStateException("not implemented")
	}

	override fun e(factories: n4.b0_2): w_2 {
		return when (kind) {
			20 -> e_2(x3.c_2(this, 20), 0)
			else -> n4.d0_2(factories.b(Uri::class.java, ParcelFileDescriptor::class.java), 0)
		}
	}

	override fun f(): b4.a_2 {
		throw IllegalStateException("not implemented")
	}

	/**
	 * The listener is started at once, with no pending work.
	 */
	override fun g(listener: j_2) {
		listener.onStart()
	}

	override fun h(e: Float): Boolean {

		return false
	}

	@Throws(FileNotFoundException::class)
	override fun i(file: File): Any {
		// The descriptor is read-only and stays open until closed, for example by c().
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
	}

	override fun isEmpty(): Boolean {
		return true
	}



	override fun j(listener: j_2) {
	}

	@Throws(IOException::class)
	override fun k(extractor: MediaExtractor, data: Any?) {
		extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
	}

	override fun l() {

	}

	/**
	 * data must be a MutableList. It is emptied in place.
	 */
	override fun m(data: Any?) {
		(data as MutableList<*>).clear()
	}

	override fun n(key: h4.j_2): File? {

		return null
	}

	override fun o(bitmap: Bitmap, acceptedRegionType: d_2) {

	}

	override fun p(format: j.o_2): Boolean {
		return false
	}

	override fun q(): Float {
		return 1f
	}

	override fun r(): Float {
		return 0f
	}

	override fun s(retriever: MediaMetadataRetriever, data: Any?) {
		retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
	}

	override fun t(key: h4.j_2, options: k_2) {

	}

}
