/*
 * Abstract Room database that declares five DAO getters, adds short alias methods that forward to
 * them, and keeps one static slot for a shared instance. The concrete subclass supplies the
 * getters.
 */
package com.example.easycalendar.databases

import androidx.room.RoomDatabase
import app.calendar.viewutils.EventDao
import app.calendar.viewutils.EventTypeDao
import app.calendar.viewutils.MemoDao
import app.calendar.viewutils.TaskDao
import app.calendar.viewutils.WidgetDao

abstract class EventsEasyCalDatabase : RoomDatabase() {

    abstract fun getEventTypeDao(): EventTypeDao

    abstract fun getEventDao(): EventDao

    abstract fun getTaskDao(): TaskDao

    abstract fun getWidgetDao(): WidgetDao

    abstract fun getMemoDao(): MemoDao

    // The names CompatShim.getInstance(context) callers use.
    fun eventDao() = getEventDao()

    fun eventTypeDao() = getEventTypeDao()

    fun taskDao() = getTaskDao()

    fun memoDao() = getMemoDao()

    /**
     * The alarm alias returns the widget DAO; no separate alarm DAO exists.
     */
    fun alarmDao() = getWidgetDao()

    companion object {
        /**
         * Shared instance, set by CompatShim.getEventsDatabase when it builds the database; null
         * before that.
         */
        @JvmField
        var instance: EventsEasyCalDatabase? = null
    }
}
