package app.seed

import android.content.Context

import androidx.room.z

import app.database.DataRecord

import app.widget.AppUtils

import calendar.agenda.planner.app.R

import app.calendar.actions.getPreferences

import com.example.easycalendar.databases.EventsEasyCalDatabase

import com.example.easycalendar.models.EventType

import app.resources.ColorResources

import android.graphics.Color

/**
 * Inserts the seven built-in event types with fixed ids 1111 to 1117 and marks each one displayed
 * and filtered in preferences, so all of them show on first use.
 */
class EventTypeSeedCallback(private val context: Context) : z() {

    override fun a(db: DataRecord) {

        // The inserts run inside launchInScope, so this method returns before any row is written.
        AppUtils.launchInScope {

            // ----------------- Default Event Type -----------------
            val personalEventType = EventType(
                1111L,
                context.resources.getString(R.string.personal),
                Color.parseColor("#1878F3")
            )
            // The preference entries are the row id as a string; they must stay equal to the id
            // passed to EventType, or that type is not displayed or filtered.
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(personalEventType)
            context.getPreferences().addDisplayedEventType("1111")
            context.getPreferences().addFilteredEventType("1111")

            // ----------------- Extra Event Types -----------------
            val workEventType = EventType(
                1112L,
                context.resources.getString(R.string.work),
                ColorResources.getColor(context, R.color.work_event_color)
            )
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(workEventType)
            context.getPreferences().addDisplayedEventType("1112")
            context.getPreferences().addFilteredEventType("1112")

            // The trailing argument is 1 here and 4 for the task types below, while the two types
            // above leave it out. The titles personal and work appear twice, so those rows differ
            // only by id and this value.
            val birthdayEventType = EventType(
                1113L,
                context.getString(R.string.birthday_amp_anniversary),
                ColorResources.getColor(context, R.color.default_birthdays_color),
                0,
                null, null,
                1
            )
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(birthdayEventType)
            context.getPreferences().addDisplayedEventType("1113")
            context.getPreferences().addFilteredEventType("1113")

            // ----------------- Task Event Types -----------------
            val personalTaskType = EventType(
                1114L,
                context.resources.getString(R.string.personal),
                context.resources.getColor(R.color.task_personal_color),
                0,
                null, null,
                4
            )
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(personalTaskType)
            context.getPreferences().addDisplayedEventType("1114")
            context.getPreferences().addFilteredEventType("1114")

            val workTaskType = EventType(
                1115L,
                context.resources.getString(R.string.work),
                context.resources.getColor(R.color.task_work_color),
                0,
                null, null,
                4
            )
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(workTaskType)
            context.getPreferences().addDisplayedEventType("1115")
            context.getPreferences().addFilteredEventType("1115")

            val eduTaskType = EventType(
                1116L,
                context.resources.getString(R.string.education),
                context.resources.getColor(R.color.task_education_color),
                0,
                null, null,
                4
            )
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(eduTaskType)
            context.getPreferences().addDisplayedEventType("1116")
            context.getPreferences().addFilteredEventType("1116")

            val favTaskType = EventType(
                1117L,
                context.resources.getString(R.string.favourite),
                context.resources.getColor(R.color.task_favourite_color),
                0,
                null, null,
                4
            )
            EventsEasyCalDatabase.instance!!.EventsDao().insertEventType(favTaskType)
            context.getPreferences().addDisplayedEventType("1117")
            context.getPreferences().addFilteredEventType("1117")
        }
    }
}
