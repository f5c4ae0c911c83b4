/*
 * Gson type token that lets a JSON array be read as a list of Attendee.
 */
package app.widget

import com.example.easycalendar.models.Attendee
import com.google.gson.reflect.TypeToken

class AttendeeListType : TypeToken<List<Attendee>>()
