/*
 * Gson type token describing an ArrayList of AlarmSound for deserialization.
 */
package app.calendar.actions

import com.example.easycalendar.models.AlarmSound
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AlarmSoundListType : TypeToken<ArrayList<AlarmSound>>()
