/*
 * Holds one titled, keyed section of event types for display.
 */
package app.adapters

import com.example.easycalendar.models.EventType

data class CalManageModel(
    val sectionTitle:String,
    val subTitle: String,
    val  eventTypes:ArrayList<EventType>,
    val key:String){

}
