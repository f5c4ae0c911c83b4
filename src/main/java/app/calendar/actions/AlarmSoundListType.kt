package app.calendar.actions

import com.example.easycalendar.models.AlarmSound
import java.util.ArrayList

/**
 * Fixes the type argument to ArrayList<AlarmSound> in the class's generic supertype.
 */
class AlarmSoundListType : sb.a_2<ArrayList<AlarmSound>>()
