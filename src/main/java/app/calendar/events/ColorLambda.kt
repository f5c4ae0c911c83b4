/*
 * One callable with two modes, chosen by the secondary constructor. Mode 0 reacts to a palette
 * click in AddEventBottomSheet, and mode 1 reads one cursor row and records its color against its
 * color index in a map.
 */
package app.calendar.events

import android.database.Cursor
import utils.CursorUtils
import app.widget.ColorConverter
import com.example.easycalendar.models.EventType

class ColorLambda private constructor(
    private val mode: Int,
    private val variant: Int,
    private val target: Any,
    private val value: Any
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val clickedColor = (p1 as Number).toInt()
                val fragment = target as AddEventBottomSheet
                val currentColor = (value as EventType).color
                // Example: with variant 3, a click on 5 sets eventColor to 5 and reapplies colors;
                // a click on 3 does nothing.
                if (clickedColor != variant) {
                    fragment.eventColor = clickedColor
                    fragment.applyEventColor(currentColor)
                }
            }
            else -> {
                // Each row maps color to color_index. A later row with the same color overwrites
                // the earlier index, and a null color_index throws on the !! below.
                val cursor = p1 as Cursor
                val colorIndex = CursorUtils.getString(cursor, "color_index")
                // A nonzero variant passes the raw color through the ColorConverter before it
                // becomes the map key.
                val color = CursorUtils.getInt(cursor, "color").let { raw ->
                    if (variant != 0) (target as ColorConverter).convertColor(raw) else raw
                }
                @Suppress("UNCHECKED_CAST")
                (value as LinkedHashMap<Int, String>)[color] = colorIndex!!
            }
        }
    }

    constructor(variant: Int, target: AddEventBottomSheet, value: EventType) : this(0, variant, target, value)
    constructor(variant: Int, target: ColorConverter, value: LinkedHashMap<Int, String>) : this(1, variant, target, value)
}
