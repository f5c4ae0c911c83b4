/*
 * Seeds the event-type table the first time Room creates the database. For each of the seven fixed
 * ids 1111 to 1117, it builds an EventType from a localized title and a color, inserts it through
 * the DAO of the EventsEasyCalDatabase singleton, and then adds the same id as a string to both
 * the displayed and the filtered sets kept by AppPreferences. Id 1113 passes 1 as the last
 * constructor argument, and ids 1114 to 1117 pass 4 there. All seven inserts run in one coroutine,
 * in id order.
 */
package app.seed

import android.content.Context

import androidx.room.RoomDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

import app.widget.AppPreferences

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

import calendar.agenda.planner.app.R

import com.example.easycalendar.databases.EventsEasyCalDatabase

import com.example.easycalendar.models.EventType

import androidx.core.content.ContextCompat

import android.graphics.Color

/**
 * As a RoomDatabase.Callback, its onCreate is invoked by Room only when the database is first
 * created, not on later opens. The Context is kept only to resolve strings and colors and to open
 * AppPreferences.
 */
class EventTypeSeedCallback(private val context: Context) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {

        // The inserts run in a background coroutine (AppUtils.launchInScope's body; AppUtils does not
        // compile yet), so this method returns before any row is written.
        CoroutineScope(Dispatchers.IO).launch {

            // ----------------- Default Event Type -----------------
            val personalEventType = EventType(
                1111L,
                context.resources.getString(R.string.personal),
                Color.parseColor("#1878F3")
            )
            // The singleton is dereferenced with !!, so EventsEasyCalDatabase.instance must
            // already be assigned when the coroutine reaches this line. Otherwise a
            // NullPointerException ends the coroutine and none of the later types are seeded.
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(personalEventType)
            // Preference ids are the decimal string of the row id, so 1111L is stored as "1111".
            // Each type is registered right after its own insert, so a failure part way leaves the
            // earlier types both inserted and registered.
            context.getPreferences().addDisplayedEventType("1111")
            context.getPreferences().addFilteredEventType("1111")

            // ----------------- Extra Event Types -----------------
            val workEventType = EventType(
                1112L,
                context.resources.getString(R.string.work),
                ContextCompat.getColor(context, R.color.work_event_color)
            )
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(workEventType)
            context.getPreferences().addDisplayedEventType("1112")
            context.getPreferences().addFilteredEventType("1112")

            // Unlike 1111 and 1112, this type uses the longer constructor and ends with 1 rather
            // than the 4 used by the task types below.
            val birthdayEventType = EventType(
                1113L,
                context.getString(R.string.birthday_amp_anniversary),
                ContextCompat.getColor(context, R.color.default_birthdays_color),
                0,
                "", "",
                1
            )
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(birthdayEventType)
            context.getPreferences().addDisplayedEventType("1113")
            context.getPreferences().addFilteredEventType("1113")

            // ----------------- Task Event Types -----------------
            val personalTaskType = EventType(
                1114L,
                context.resources.getString(R.string.personal),
                context.resources.getColor(R.color.task_personal_color),
                0,
                "", "",
                4
            )
            // Ids 1114 and 1115 reuse the personal and work titles of 1111 and 1112, so their rows
            // differ by id, color and the trailing 4. Their colors come from Resources.getColor
            // instead of ContextCompat.
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(personalTaskType)
            context.getPreferences().addDisplayedEventType("1114")
            context.getPreferences().addFilteredEventType("1114")

            val workTaskType = EventType(
                1115L,
                context.resources.getString(R.string.work),
                context.resources.getColor(R.color.task_work_color),
                0,
                "", "",
                4
            )
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(workTaskType)
            context.getPreferences().addDisplayedEventType("1115")
            context.getPreferences().addFilteredEventType("1115")

            val eduTaskType = EventType(
                1116L,
                context.resources.getString(R.string.education),
                context.resources.getColor(R.color.task_education_color),
                0,
                "", "",
                4
            )
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(eduTaskType)
            context.getPreferences().addDisplayedEventType("1116")
            context.getPreferences().addFilteredEventType("1116")

            val favTaskType = EventType(
                1117L,
                context.resources.getString(R.string.favourite),
                context.resources.getColor(R.color.task_favourite_color),
                0,
                "", "",
                4
            )
            EventsEasyCalDatabase.instance!!.getEventTypeDao().insertEventType(favTaskType)
            context.getPreferences().addDisplayedEventType("1117")
            context.getPreferences().addFilteredEventType("1117")
        }
    }
}

// ContextHelpers' getPreferences, which does not compile yet: the same AppPreferences over the
// app's preferences file.
private fun Context.getPreferences() = AppPreferences(this)
