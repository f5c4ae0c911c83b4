@file:JvmMultifileClass
@file:JvmName("ContextExtensionsKt")

package app.calendar.actions

import android.content.Context
import app.calendar.viewutils.EventDao
import app.calendar.viewutils.EventTypeDao
import app.calendar.viewutils.MemoDao
import app.calendar.viewutils.TaskDao
import app.compat.CompatShim

// The database accessors callers import from here that ContextExtensionsKt.kt does not declare:
// other names for its getSubTaskDao (the events DAO), getTaskDao, getCalendarDao (memos) and
// getEventTypeDao, and receiver-first forms. Each reaches the DAO of the app's one database.

fun Context.getEventsDao(): EventDao = CompatShim.getInstance(applicationContext).eventDao()

fun Context.getEventDao(): EventDao = getEventsDao()

@JvmName("eventDaoFor")
fun getEventDao(context: Context): EventDao = context.getEventsDao()

val Context.eventsDB: EventDao
    @JvmName("eventsDbOf") get() = getEventsDao()

fun Context.getTasksDao(): TaskDao = CompatShim.getInstance(applicationContext).taskDao()

fun Context.getMemoDao(): MemoDao = CompatShim.getInstance(applicationContext).memoDao()

@JvmName("memoDaoFor")
fun getMemoDao(context: Context): MemoDao = context.getMemoDao()

@JvmName("calendarDaoFor")
fun getCalendarDao(context: Context): MemoDao = context.getMemoDao()

@JvmName("eventTypeDaoFor")
fun getEventTypeDao(context: Context): EventTypeDao = CompatShim.getInstance(context.applicationContext).eventTypeDao()
