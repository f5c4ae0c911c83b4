package com.example.easycalendar.databases

import androidx.room.RoomDatabase
import app.calendar.viewutils.EventDao
import app.calendar.viewutils.EventTypeDao
import app.calendar.viewutils.MemoDao
import app.calendar.viewutils.PoolHelper
import app.calendar.viewutils.TaskDao

/**
 * Room database with one accessor per DAO; EventsEasyCalDatabase_Impl creates each DAO once and
 * keeps it for later calls.
 */
abstract class EventsEasyCalDatabase : RoomDatabase() {

    abstract fun getEventTypeDao(): EventDao

    abstract fun getEventDao(): EventTypeDao

    abstract fun getTaskDao(): TaskDao

    abstract fun getWidgetDao(): PoolHelper

    abstract fun getTaskTypeDao(): MemoDao

    companion object {
        /**
         * Shared instance slot; it stays null until something assigns it, so readers must handle
         * null.
         */
        @JvmField
        var instance: EventsEasyCalDatabase? = null
    }
}
