/*
 * Routes callbacks from an AddEventBottomSheet back into that sheet. invoke casts the untyped
 * argument as the mode requires and passes it to a handler, which sets sheet fields or calls sheet
 * methods. Modes 0 to 5 each have their own handler. Modes 1, 6 and 7 share onValueChosen, which
 * branches on mode again, and mode 8 and any other mode share onLongValue. An argument of the
 * wrong type fails at the cast in invoke.
 */
package app.calendar.events

import app.calendar.actions.getEventRepository
import app.calendar.viewutils.beVisibleIf
import app.widget.AppUtils
import app.widget.ThemeAssets
import com.example.easycalendar.models.EventType

// One class serves several callbacks of the sheet; mode picks which one runs.
class EventDetailLambda(val mode: Int, val p: AddEventBottomSheet) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> onEventTypesLoaded(p1 as ArrayList<*>)
            // p1!! throws on null here and in modes 6 and 7, before onValueChosen is reached.
            1 -> onValueChosen(p1!!)
            2 -> onAttendeesRequested(p1 as Boolean)
            // The cast is to a nullable Int, so a null choice gets through and is dropped in
            // onUpdateOptionChosen.
            3 -> onUpdateOptionChosen(p1 as Int?)
            4 -> applyRepeatRule(p1 as Number)
            5 -> applyRepeatInterval(p1 as Number)
            6 -> onValueChosen(p1!!)
            7 -> onValueChosen(p1!!)
            // Any Number is widened to Long, so 5 arrives as 5L.
            8 -> onLongValue((p1 as Number).toLong())
            else -> onLongValue((p1 as Number).toLong())
        }
    }

    private fun onEventTypesLoaded(eventTypes: ArrayList<*>) {
        // Event types with type 4 (task categories) are left out before the loader starts.
        p.attendeeTypes = ArrayList(eventTypes.filterIsInstance<EventType>().filter { it.type != 4 })
        // The loader is launched only after attendeeTypes has been replaced with the filtered
        // list.
        AppUtils.launchInScope { EventTypeLoader(p).load() }
    }

    private fun onUpdateOptionChosen(option: Int?) {
        option ?: return
        // Returns when the sheet is detached, before the keyboard is touched.
        if (!p.isAdded) return

        p.hideKeyboard()
        // 0: this occurrence only, 1: from this occurrence on, 2: the whole series
        p.updateRepeating(option)
    }

    private fun onAttendeesRequested(p1: Boolean) {
        p1
        p.isFirstVisit = true
        p.openAttendeesPicker()
    }

    private fun applyRepeatInterval(p1: Number) {
        p.setRepeatInterval(p1.toInt())
    }

    private fun applyRepeatRule(p1: Number) {
        p.setRepeatRule(p1.toInt())
    }

    fun onValueChosen(value: Any) {
        when (mode) {
            1 -> {
                p.binding.adBinding.apply {
                    // The tag always takes the value. An empty string hides the sticker view
                    // without replacing its bitmap.
                    ivSticker.tag = value.toString()
                    if (value.toString().isNotEmpty()) ivSticker.setImageBitmap(ThemeAssets.loadStickerBitmap(p.requireActivity(), value.toString()))
                    ivSticker.beVisibleIf(value.toString().isNotEmpty())
                }
            }
            else -> {
                // Reached by modes 6 and 7. A value that is not an Int throws ClassCastException.
                p.setRepeatInterval(value as Int)
            }
        }
    }

    fun onLongValue(value: Long) {
        when (mode) {
            // Stores the limit before refreshing its text.
            8 -> { p.repeatLimit = value; p.updateRepeatLimitText() }
            else -> p.requireActivity().runOnUiThread(EditorActionRunnable(6, p))
        }
    }
}
