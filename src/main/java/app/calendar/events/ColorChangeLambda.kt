/*
 * Handles a color pick for an event type in AddEventBottomSheet. When the type exists and the
 * picked palette index differs from colorIndex, it stores the new index on the sheet and reapplies
 * colors using the type's current color.
 */
package app.calendar.events

import com.example.easycalendar.models.EventType

class ColorChangeLambda(
    private val colorIndex: Int,
    private val colorFragment: AddEventBottomSheet,
    private val eventType: EventType
) : (Boolean, Number) -> Unit {

    override fun invoke(exists: Boolean, newColor: Number) {
        val colorPaletteIndex = newColor.toInt()
        if (exists) {
            val existingColor = eventType.color
            if (colorPaletteIndex != colorIndex) {
                colorFragment.eventColor = colorPaletteIndex
                colorFragment.applyEventColor(existingColor)
            } else {
                @Suppress("UNUSED_VARIABLE") val requestCode = AddEventBottomSheet.REQUEST_CODE
            }
        }
    }


}
