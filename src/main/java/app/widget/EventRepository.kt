/*
 * Stores, changes, deletes and reads calendar events and event types through Room DAOs, and keeps
 * display preferences, widgets, reminders and the system calendar (CalDAV) in step with each
 * change. Writes go through addEvent, updateEvent and deleteEvents: the first two refresh widgets
 * and schedule reminders, and deleteEvents cancels reminders and refreshes widgets. Reads go
 * through fetchEventsSync, which merges plain rows with the occurrences that expandRepeatingEvents
 * unfolds from repeating rows, then drops days recorded as repetition exceptions. Raw SQL runs on
 * the DAOs' Room database, with each acquired query or shared statement released in a finally
 * block and each raw UPDATE or DELETE wrapped in its own transaction. The background variants hand
 * the same work to launchInScope, and refreshEvents posts its result back with runOnUiThread.
 */
package app.widget

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

import app.calendar.helpers.DateFormatter
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import calendar.agenda.planner.app.R

import com.example.easycalendar.models.Event
import com.example.easycalendar.models.EventType

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import app.calendar.actions.cancelNotification
import app.calendar.actions.cancelReminderBroadcast
import app.calendar.actions.getCalDavHelper
import app.calendar.actions.getEventTypeDao
import app.calendar.actions.getEventsDao
import app.calendar.actions.getPreferences
import app.calendar.actions.getTasksDao
import app.calendar.actions.scheduleEventReminders
import app.calendar.actions.showErrorToast
import app.calendar.actions.showToastResource
import app.calendar.actions.updateAllWidgets
import app.calendar.actions.launchInScope
import utils.CursorUtils
import theme.ThemeColors

/**
 * Repository for CRUD operations on events and event types.
 *
 * The `context` property exposes the Android [Context] for utility methods that
 * require it (e.g. [scheduleEventReminders], [updateAllWidgets]).
 */
class EventRepository(val context: Context) {

    /**
     * Preferences used by most methods below. getHiddenIds is the set of type ids, stored as
     * strings, that addEventTypeToSet grows and the fetch paths test for emptiness.
     * isCalDavEnabled gates the CalDAV calls of every event write method.
     */
    val prefs = context.getPreferences()
    val eventsDao = context.getEventsDao()           // EventDao: CRUD for events table
    val eventTypesDao = context.getEventTypeDao()    // EventTypeDao: CRUD for event types
    /**
     * Second name for the same DAO object, so code using either name reaches the same table.
     */
    val eventDao get() = eventsDao
    /**
     * Used only by applyTaskFlags and resetTaskFlags, which read the flags of a stored task
     * occurrence keyed by event id and start time.
     */
    private val tasksDao = context.getTasksDao()     // TaskDao: CRUD for tasks

    // ---------------------------------------------------------------
    // Insert / Update
    // ---------------------------------------------------------------

    /**
     * Add a new event and schedule its reminders, recording it as a repetition
     * exception of its parent if it has one.
     * If [callback] is provided, it receives the generated event ID.
     */
    fun addEvent(
        event: Event,
        addToCalDAV: Boolean,
        showToasts: Boolean,
        addType: Boolean = true,
        callback: ((id: Long) -> Unit)? = null
    ) {
        // A reversed range, such as start 1000 and end 900, stores nothing, schedules nothing,
        // leaves widgets as they are, and only reports id 0 to the callback.
        if (event.startTS > event.endTS) {
            callback?.let { it(0L) } // Cannot insert events that end before they begin.
            return
        }

        // This must run before the insert. When the event has a parent, the parent gets the day of
        // this event's start as an exception, so expansion no longer shows the parent's occurrence
        // on that day and the new row takes its place.
        addRepetitionException(event)
        // The id the DAO returns is written back into the event so that reminders, the CalDAV
        // insert and the callback all see the stored row; the id!! in the callback depends on this
        // assignment.
        event.id = eventsDao.insertEvent(event)
        // With addType false the display preferences stay as they are, so the new event's type is
        // not switched on for display.
        addEventTypeToSet(event, addType)
        context.updateAllWidgets()
        context.scheduleEventReminders(event, showToasts)

        // Pushes the event to the system calendar only when the caller asks for it, CalDAV is
        // enabled, and the event's source is neither of the two listed local sources.
        if (addToCalDAV &&
            prefs.isCalDavEnabled() &&
            event.source != "easy-calendar" &&
            event.source != "imported-ics"
        ) {
            val caldavHelper = context.getCalDavHelper()
            caldavHelper.syncInsert(event)
        }

        // The id is non-null here because it was assigned from the insert above.
        callback?.let { it(event.id!!) }
    }

    /**
     * Keeps addType at its default of true, so the event's type is always added to the displayed
     * set.
     */
    fun insertEvent(event: Event, addToCalDAV: Boolean, showToasts: Boolean, callback: ((id: Long) -> Unit)? = null) =
        addEvent(event, addToCalDAV, showToasts, callback = callback)

    /**
     * Add a task event. Handles reminders and repetition exceptions.
     */
    fun addTask(task: Event, showToasts: Boolean, callback: () -> Unit) {
        // Unlike addEvent, there is no check for an end before the start and no CalDAV sync. Any
        // parent still gets its repetition exception before the insert, and the callback runs last
        // without an id.
        addRepetitionException(task)
        task.id = eventsDao.insertEvent(task)
        addEventTypeToSet(task, true)
        context.updateAllWidgets()
        context.scheduleEventReminders(task, showToasts)
        callback()
    }

    /**
     * Take over the flags of the stored task occurrence, if there is one.
     */
    fun applyTaskFlags(event: Event) {
        // Looks up the occurrence by the event's id and start. When no stored occurrence exists,
        // the event keeps its own flags.
        val listEvent = tasksDao.getTask(event.id!!, event.startTS)
        event.flags = listEvent?.flags ?: event.flags
    }

    /**
     * Take over the flags of the stored task occurrence, or else clear flag bit 8.
     */
    fun resetTaskFlags(event: Event) {
        // Setting bit 8 and then subtracting 8 always clears that bit and leaves the rest. For
        // example, flags 13 gives 13 or 8 = 13, minus 8 = 5, and flags 5 gives 13 - 8 = 5 as well.
        val listEvent = tasksDao.getTask(event.id!!, event.startTS)
        event.flags = listEvent?.flags
            ?: ((event.flags or 8) - 8)
    }

    /**
     * End the repetition of an event before the given occurrence, so that this and later occurrences are gone.
     */
    fun deleteEventOccurrence(parentId: Long, occurrenceTS: Long) {
        // A missing parent ends the method silently: nothing is updated and no notification is
        // cancelled.
        val originalEvent = eventsDao.getEventById(parentId) ?: return // Parent must exist.
        // Timestamps here are in seconds, since repeatLimit is compared with startTS during
        // expansion. One calendar day is subtracted from the occurrence.
        val dayStart = DateFormatter.dateTimeFromSeconds(occurrenceTS).minusDays(1).withTimeAtStartOfDay()
        // Repetition stops on the day before the occurrence
        val repeatLimit = if (originalEvent.getIsAllDay()) {
            // Example: for an occurrence on the 10th at 09:00, dayStart is the 9th at 00:00. An
            // all-day series gets that midnight as its limit, and a timed series gets the 9th at
            // 23:59:59. Either way, occurrences starting at or before the limit still pass the
            // repeatLimit >= startTS check in expandRepeatingEvents, and the 10th's occurrence no
            // longer does.
            dayStart.millis / 1000L
        } else {
            dayStart.withTime(23, 59, 59, 0).millis / 1000L
        }

        // The DAO's Room database and its shared UPDATE statement are used directly. The statement
        // takes repeatLimit as argument 1 and the parent id as argument 2.
        val database = eventsDao.database as RoomDatabase
        val sharedStatement = eventsDao.updateRepeatLimitStatement as SharedSQLiteStatement
        // Room's guard against running this blocking statement while a suspending transaction owns
        // the database.
        database.assertNotSuspendingTransaction()
        // The statement comes from Room's shared pool. The outer finally gives it back even if the
        // transaction throws, and setTransactionSuccessful is reached only after
        // executeUpdateDelete returns, so a failing update is rolled back.
        val statement = sharedStatement.acquire()
        statement.bindLong(1, repeatLimit)
        statement.bindLong(2, parentId)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }

        // Pending notifications and reminder broadcasts are cancelled under the parent's id.
        // Reminders are not rescheduled here.
        context.cancelNotification(parentId)
        context.cancelReminderBroadcast(parentId)
        if (prefs.isCalDavEnabled()) {
            // The row is read again after the update so the sync sends the new repeat limit. Only
            // rows linked to a CalDAV calendar (calDAVCalendarId != 0) are pushed.
            val event = eventsDao.getEventByIdOrNull(parentId)
            if (event != null && event.calDAVCalendarId != 0) {
                val caldavHelper = context.getCalDavHelper()
                caldavHelper.syncUpdate(event)
            }
        }
    }

    /**
     * Shift an event's timestamps by the delta between the dragged event and its new position.
     */
    fun shiftEvent(event: Event, originalStartTS: Long, originalEndTS: Long) {
        // The stored row supplies the base times. If the row is gone, the event is left unchanged.
        val listEvent = eventsDao.getEventById(event.id!!) ?: return    // Skip if the event no longer exists
        val oldStartTS = listEvent.startTS
        val oldEndTS = listEvent.endTS
        // The drag offset is applied to the stored times. Example: stored start 1000,
        // originalStartTS 5000, dragged start 5600 gives diff = -600, so the new start is 1000 +
        // 600 = 1600. A task's end always equals its new start.
        val diff = originalStartTS - event.startTS
        val diffEnd = originalEndTS - event.endTS
        event.startTS = oldStartTS - diff
        event.endTS = if (event.isTask()) event.startTS else oldEndTS - diffEnd
    }

    /**
     * Delete a single event by [id].
     */
    fun deleteEventById(id: Long, deleteFromCalDAV: Boolean) {
        // Goes through the bulk path, so this event's child rows and their CalDAV copies are
        // removed as well.
        deleteEvents(arrayListOf(id), deleteFromCalDAV)
    }

    /**
     * Another name for deleteEventById with the same arguments.
     */
    fun deleteEvent(id: Long, deleteFromCalDAV: Boolean) = deleteEventById(id, deleteFromCalDAV)

    /** Every stored event, from CalDAV too. */
    fun deleteAllEvents() = deleteEvents(ArrayList(eventsDao.getAllEvents().mapNotNull { it.id }), true)

    /**
     * Delete multiple event types and deal with the events that belong to them.
     */
    fun deleteEventTypes(
        eventTypes: ArrayList<EventType>,
        deleteEvents: Boolean,
        deleteFromCalDAV: Boolean
    ) {
        // Only types with caldavCalendarId 0 remain. For example, a list holding one type with
        // calendar id 0 and one with calendar id 7 deletes just the first, and the second keeps
        // its events and its row.
        val typesToDelete = eventTypes.filterNot { it.caldavCalendarId != 0 }
        val typesToDeleteIds = ArrayList(typesToDelete.map { it.id })

        // The deleted types' ids are removed from the hidden-ids preference before the early
        // return below. The preference is written back even when nothing is removed.
        val showEvents = HashSet(prefs.getHiddenIds())
        val typeIdsToDelete = typesToDeleteIds.map { it.toString() }.toHashSet()
        showEvents.removeAll(typeIdsToDelete)
        prefs.setHiddenIds(showEvents)

        // When only synced types were passed in, nothing else changes.
        if (typesToDeleteIds.isEmpty()) return

        val database = eventsDao.database as RoomDatabase
        // Each type takes one of four paths, chosen by the two flags: delete events found by task
        // category, delete events found by event type, re-point task categories, or reset the
        // event type.
        typesToDeleteIds.forEach { eventTypeId ->
            if (deleteEvents) {
                if (deleteFromCalDAV) {
                    // Picks rows of type 1 whose task_category equals the type id, and deletes
                    // them and their children with CalDAV deletion on.
                    val query = RoomSQLiteQuery.acquire("SELECT id FROM events WHERE task_category = ? AND type = 1", 1)
                    query.bindLong(1, eventTypeId!!)
                    deleteEvents(ArrayList(queryIds(query)), true)
                } else {
                    // The DAO lists the events of this type, and true is passed for CalDAV
                    // deletion here as well.
                    deleteEvents(ArrayList(eventsDao.getEventIdsByEventType(eventTypeId!!)), true)
                }
            } else {
                if (deleteFromCalDAV) {
                    // Keeps the events and runs the shared category UPDATE, binding 1114 as
                    // argument 1 and the type id as argument 2, in its own transaction.
                    val sharedStatement = eventsDao.updateTaskCategoryStatement as SharedSQLiteStatement
                    database.assertNotSuspendingTransaction()
                    val statement = sharedStatement.acquire()
                    statement.bindLong(1, 1114L)
                    statement.bindLong(2, eventTypeId!!)
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        sharedStatement.release(statement)
                    }
                } else {
                    // Keeps the events and runs the shared reset statement with the type id as its
                    // only argument.
                    val sharedStatement = eventsDao.resetEventTypeStatement as SharedSQLiteStatement
                    database.assertNotSuspendingTransaction()
                    val statement = sharedStatement.acquire()
                    statement.bindLong(1, eventTypeId!!)
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        sharedStatement.release(statement)
                    }
                }
            }
        }

        // Types are deleted only after every one of their events has been handled, in a single
        // transaction on the event-types database, through Room's entity deletion adapter.
        val typesDatabase = eventTypesDao.database as RoomDatabase
        typesDatabase.assertNotSuspendingTransaction()
        typesDatabase.beginTransaction()
        try {
            (eventTypesDao.deletionAdapter as EntityDeletionOrUpdateAdapter<EventType>).handleMultiple(typesToDelete)
            typesDatabase.setTransactionSuccessful()
        } finally {
            typesDatabase.endTransaction()
        }

        // When a single type is left, the filtered-types preference is cleared to an empty set.
        if (getEventTypes().size == 1) {
            prefs.setFilteredTypes(HashSet())
        }
    }

    /**
     * Delete events by their IDs, clean up their children, sync to CalDAV, and update widgets.
     */
    fun deleteEvents(ids: ArrayList<Long>, deleteFromCalDAV: Boolean) {
        // An empty list returns before any query and without refreshing widgets. Larger lists are
        // handled in chunks of 50, so 120 ids run as 50, 50 and 20, each chunk with its own
        // queries, transaction and widget refresh.
        if (ids.isEmpty()) return

        // Delete in chunks of 50
        ids.chunked(50).forEach { removeEvents ->
            val database = eventsDao.database as RoomDatabase

            // Imported events of type 0 are the ones that also live in a CalDAV calendar
            val selectBuilder = StringBuilder()
            // The CalDAV candidates must be read before the DELETE below, because their rows, and
            // with them calDAVEventId, are gone afterwards.
            selectBuilder.append("SELECT * FROM events WHERE id IN (")
            // appendPlaceholders writes one ? per id. A chunk of 3 ids gives IN (?,?,?), bound in
            // order at indexes 1 to 3.
            appendPlaceholders(selectBuilder, removeEvents.size)
            selectBuilder.append(") AND import_id != \"\" AND type = 0")
            val selectQuery = RoomSQLiteQuery.acquire(selectBuilder.toString(), removeEvents.size + 0)
            var selectIndex = 1
            removeEvents.forEach {
                selectQuery.bindLong(selectIndex, it)
                selectIndex++
            }
            val eventsToRemove = queryEvents(selectQuery)

            database.assertNotSuspendingTransaction()
            val deleteBuilder = StringBuilder()
            deleteBuilder.append("DELETE FROM events WHERE id IN (")
            appendPlaceholders(deleteBuilder, removeEvents.size)
            val deleteSql = deleteBuilder.append(")").toString()
            // The DELETE is compiled for this chunk's size and bound with the same ids in the same
            // order as the SELECT.
            val deleteStatement = database.compileStatement(deleteSql)
            var deleteIndex = 1
            removeEvents.forEach {
                deleteStatement.bindLong(deleteIndex, it)
                deleteIndex++
            }
            // The delete runs in its own transaction and is rolled back if executeUpdateDelete
            // throws.
            database.beginTransaction()
            try {
                deleteStatement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            // Notifications and reminder broadcasts are cancelled for every id in the chunk,
            // whether or not a row existed.
            removeEvents.forEach {
                context.cancelNotification(it)
                context.cancelReminderBroadcast(it)
            }

            // For each candidate, the system calendar's row is deleted by its CalDAV event id. Any
            // exception from the content resolver is dropped, so handleDeletedEvent still runs for
            // that event and the loop goes on.
            if (deleteFromCalDAV && prefs.isCalDavEnabled()) {
                eventsToRemove.forEach {
                    val caldavHelper = context.getCalDavHelper()
                    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, it.calDAVEventId)
                    try {
                        caldavHelper.context.contentResolver.delete(uri, null, null)
                    } catch (ignored: Exception) {
                    }
                    caldavHelper.handleDeletedEvent(it)
                }
            }

            // Children are found through parent_id after their parents' rows are gone. They are
            // deleted by recursion with the same CalDAV flag, which also reaches grandchildren.
            val parentIds = removeEvents as MutableList<Long>
            val childBuilder = StringBuilder("SELECT id FROM events WHERE parent_id IN (")
            appendPlaceholders(childBuilder, parentIds.size)
            childBuilder.append(")")
            val childQuery = RoomSQLiteQuery.acquire(childBuilder.toString(), parentIds.size + 0)
            var childIndex = 1
            parentIds.forEach {
                childQuery.bindLong(childIndex, it)
                childIndex++
            }
            val childEventIds = ArrayList(queryIds(childQuery))
            // The recursion stops at a chunk whose ids have no child rows.
            if (childEventIds.isNotEmpty()) {
                deleteEvents(childEventIds, deleteFromCalDAV)
            }

            // Runs once per chunk, after that chunk's children are deleted.
            context.updateAllWidgets()
        }
    }

    /**
     * Move an event by the given times in the background, then update it.
     */
    fun rescheduleEvent(
        event: Event,
        newStartTS: Long,
        newEndTS: Long,
        addToCalDAV: Boolean,
        callback: () -> Unit
    ) {
        launchInScope {
            // The event takes the new times and its old ones go in as shiftEvent's originalStartTS
            // and originalEndTS, so the stored row moves the way the event was dragged.
            val oldStartTS = event.startTS
            val oldEndTS = event.endTS
            event.startTS = newStartTS
            event.endTS = newEndTS
            // Example: start 5000 moved to 5600 reaches shiftEvent as originalStartTS 5000 against
            // event.startTS 5600, a diff of -600, so the stored row's start moves forward by 600.
            shiftEvent(event, oldStartTS, oldEndTS)
            // The shifted event is written with toasts on, and the callback runs after the CalDAV
            // update.
            updateEvent(event, addToCalDAV, true, callback = callback)
        }
    }

    /**
     * Split a repeating event at [updateAtTS]: the original stops repeating there and the event is added anew.
     */
    fun updateRepeatedEvent(
        event: Event,
        updateAtTS: Long,
        addToCalDAV: Boolean,
        callback: () -> Unit
    ) {
        launchInScope {
            // The series is ended first, so the parent stops repeating the day before updateAtTS.
            deleteEventOccurrence(event.id!!, updateAtTS)
            // Clearing the id makes addEvent store a new row that keeps the event's repeat
            // settings, rather than writing over the parent.
            event.id = null
            addEvent(event, addToCalDAV, true, callback = { callback() })
        }
    }

    /**
     * Update an event: replace it in the DB, refresh widgets, reschedule reminders and update CalDAV.
     * If [callback] is provided, it is called when done.
     */
    fun updateEvent(
        event: Event,
        addToCalDAV: Boolean,
        showToasts: Boolean,
        toggleFilters: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        // Writes through the same DAO insert as addEvent. The returned id is not stored, so
        // event.id stays as the caller set it.
        eventsDao.insertEvent(event)
        addEventTypeToSet(event, toggleFilters)
        context.updateAllWidgets()
        context.scheduleEventReminders(event, showToasts)

        // Unlike addEvent, only the easy-calendar source is excluded here, and the imported-ics
        // source is still synced.
        if (addToCalDAV &&
            event.source != "easy-calendar" &&
            prefs.isCalDavEnabled()
        ) {
            context.getCalDavHelper().syncUpdate(event)
        }
        callback?.let { it() }
    }

    /**
     * Update an event asynchronously.
     */
    fun updateEventAsync(event: Event, addToCalDAV: Boolean, callback: () -> Unit) {
        // Runs updateEvent in launchInScope with toasts off. The callback runs after the update.
        launchInScope {
            updateEvent(event, addToCalDAV, false, callback = callback)
        }
    }

    /**
     * Add the event's type id to the displayed event types, except for type 4.
     */
    fun addEventTypeToSet(event: Event, addType: Boolean) {
        // Ids are kept as strings. Example: type 3 with a set of {"1","2"} writes {"1","2","3"}. A
        // type already in the set, or type 4, leaves the preference unwritten.
        if (addType) {
            val eventType = event.eventType.toString()
            val usedCaldavCalendars = prefs.getHiddenIds()
            if (!usedCaldavCalendars.contains(eventType) && event.eventType != 4L) {
                prefs.setHiddenIds(usedCaldavCalendars.plusElement(eventType))
            }
        }
    }

    // ---------------------------------------------------------------
    // Lookup
    // ---------------------------------------------------------------

    /**
     * Get an event type ID by exact title match (case-insensitive), or -1.
     */
    fun getEventTypeIdByTitle(title: String): Long {
        // queryEventTypeId releases the query and turns no match into -1.
        val query = RoomSQLiteQuery.acquire("SELECT id FROM event_types WHERE title = ? COLLATE NOCASE", 1)
        query.bindString(1, title)
        return queryEventTypeId(query)
    }

    /**
     * Get an event type ID by title and type, or -1.
     */
    fun getEventTypeIdByTitleAndType(eventType: Int, title: String): Long {
        // Binds the title as argument 1 and the type as argument 2, and gets -1 when no row
        // matches.
        val query = RoomSQLiteQuery.acquire("SELECT id FROM event_types WHERE title = ? AND type = ? COLLATE NOCASE", 2)
        query.bindString(1, title)
        query.bindLong(2, eventType.toLong())
        return queryEventTypeId(query)
    }

    /**
     * Get an event type by its CalDAV calendar ID, or null.
     */
    fun getEventTypeByCaldavId(id: Int): EventType? {
        // Only the first matching row is read.
        val database = eventTypesDao.database as RoomDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event_types WHERE caldav_calendar_id = ?", 1)
        query.bindLong(1, id.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // The column indexes are looked up before moveToFirst, so a missing column throws even
            // when the result is empty.
            val idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id")
            val titleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "title")
            val colorIndex = CursorUtils.getColumnIndexOrThrow(cursor, "color")
            val caldavCalendarIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "caldav_calendar_id")
            val caldavDisplayNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "caldav_display_name")
            val caldavEmailIndex = CursorUtils.getColumnIndexOrThrow(cursor, "caldav_email")
            val typeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "type")
            // An empty result returns null. The finally block still closes the cursor and releases
            // the query on both return paths.
            if (!cursor.moveToFirst()) {
                return null
            }
            // A null id column gives an EventType with a null id.
            val typeId = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
            return EventType(
                typeId,
                cursor.getString(titleIndex),
                cursor.getInt(colorIndex),
                cursor.getInt(caldavCalendarIdIndex),
                cursor.getString(caldavDisplayNameIndex),
                cursor.getString(caldavEmailIndex),
                cursor.getInt(typeIndex)
            )
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Load all event types in the background and hand them to [callback] on the UI thread.
     */
    fun refreshEvents(
        activity: Activity,
        launchedDirectly: Boolean,
        callback: (ArrayList<EventType>) -> Unit
    ) {
        // getEventTypes runs in launchInScope, and its list is handed to the callback through the
        // activity's runOnUiThread.
        launchInScope {
            val eventTypes = getEventTypes()
            activity.runOnUiThread { callback(eventTypes) }
        }
    }

    // ---------------------------------------------------------------
    // Queries — events
    // ---------------------------------------------------------------

    /**
     * Get all event types including CalDAV calendars.
     */
    fun getEventTypes(): ArrayList<EventType> = ArrayList(eventTypesDao.getAllEventTypes())

    /**
     * Count events of the given types in a time range.
     */
    fun countEventsOfTypes(eventTypeIds: List<Long>, fromTS: Long, toTS: Long): Int {
        // Counts only rows of type 0 that lie wholly inside the range. Arguments 1 and 2 are the
        // range ends and the type ids follow from index 3. For example, ids [5, 9] give IN (?,?),
        // 4 arguments, and the ids bound at 3 and 4.
        val database = eventsDao.database as RoomDatabase
        val builder = StringBuilder()
        builder.append("SELECT COUNT(*) FROM events where start_ts >=? and end_ts <=? AND type = 0 AND event_type IN (")
        appendPlaceholders(builder, eventTypeIds.size)
        builder.append(")")
        val query = RoomSQLiteQuery.acquire(builder.toString(), eventTypeIds.size + 2)
        query.bindLong(1, fromTS)
        query.bindLong(2, toTS)
        var index = 3
        eventTypeIds.forEach {
            query.bindLong(index, it)
            index++
        }
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // No row gives 0. The finally block closes the cursor and releases the query.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Fetch events in a date range for calendar display.
     */
    fun fetchEventsInRange(startTS: Long, endTS: Long, callback: (ArrayList<Event>) -> Unit) {
        // Runs on the caller's thread with the type filter on and no search, so the callback is
        // invoked before this method returns.
        fetchEventsSync(
            startTS = startTS,
            endTS = endTS,
            eventIdToBeShown = -1L,
            applyTypeFilter = true,
            searchQuery = "",
            showOneEventType = false,
            oneTypeOnly = false,
            showRepeatableEventsOnly = false,
            callback = callback
        )
    }

    /**
     * Fetch events in the background, see [fetchEventsSync].
     */
    fun fetchEvents(
        startTS: Long,
        endTS: Long,
        eventIdToBeShown: Long = -1L,
        applyTypeFilter: Boolean = true,
        searchQuery: String = "",
        showOneEventType: Boolean = false,
        oneTypeOnly: Boolean = false,
        showRepeatableEventsOnly: Boolean = false,
        callback: (ArrayList<Event>) -> Unit
    ) {
        // The same work as fetchEventsSync, started through launchInScope, which then invokes the
        // callback.
        launchInScope {
            fetchEventsSync(
                startTS,
                endTS,
                eventIdToBeShown,
                applyTypeFilter,
                searchQuery,
                showOneEventType,
                oneTypeOnly,
                showRepeatableEventsOnly,
                callback
            )
        }
    }

    // The short forms callers use: the displayed types' events of the range, in the background.
    fun getEvents(startTS: Long, endTS: Long, callback: (ArrayList<Event>) -> Unit) =
        fetchEvents(startTS, endTS, callback = callback)

    /**
     * Same call as getEvents.
     */
    fun loadEvents(startTS: Long, endTS: Long, callback: (ArrayList<Event>) -> Unit) =
        fetchEvents(startTS, endTS, callback = callback)

    // More names callers use for the methods that do the work.
    fun loadEventTypes() = getEventTypes()

    /**
     * Both this and reloadEvents forward to refreshEvents.
     */
    fun loadEventTypes(activity: Activity, launchedDirectly: Boolean, callback: (ArrayList<EventType>) -> Unit) =
        refreshEvents(activity, launchedDirectly, callback)

    fun reloadEvents(activity: Activity, launchedDirectly: Boolean, callback: (ArrayList<EventType>) -> Unit) =
        refreshEvents(activity, launchedDirectly, callback)

    /**
     * This and the next three names only copy task flags into the event from the stored task
     * occurrence. None of them writes to the database.
     */
    fun store(event: Event) = applyTaskFlags(event)

    fun saveEvent(event: Event) = applyTaskFlags(event)

    fun refreshTaskCompletion(event: Event) = applyTaskFlags(event)

    fun loadTaskStatus(event: Event) = applyTaskFlags(event)

    /**
     * Only looks up an existing type by title and type, and returns -1 when there is none. Nothing
     * is created.
     */
    fun getOrCreateEventType(eventType: Int, title: String) = getEventTypeIdByTitleAndType(eventType, title)

    /**
     * Both this and updateEventType go through insertOrUpdateEventType, which also pushes changes
     * to synced calendars.
     */
    fun saveEventType(eventType: EventType) = insertOrUpdateEventType(eventType)

    fun updateEventType(eventType: EventType) = insertOrUpdateEventType(eventType)

    fun getEventTypeById(id: Long): EventType? = eventTypesDao.getEventTypeById(id)

    /**
     * This and getEventTypeByCalendarId both return the first type linked to that CalDAV calendar
     * id, or null.
     */
    fun getEventTypeForCalendar(calendarId: Int) = getEventTypeByCaldavId(calendarId)

    fun getEventTypeByCalendarId(calendarId: Int) = getEventTypeByCaldavId(calendarId)

    /**
     * Rewrites the whole stored row, so every occurrence of the series changes.
     */
    fun applyToAllOccurrences(event: Event, addToCalDAV: Boolean, callback: () -> Unit) =
        updateEventAsync(event, addToCalDAV, callback)

    /**
     * Splits the series at updateAtTS through updateRepeatedEvent.
     */
    fun applyToFollowingOccurrences(event: Event, updateAtTS: Long, @Suppress("UNUSED_PARAMETER") unused: Long, addToCalDAV: Boolean, callback: () -> Unit) =
        updateRepeatedEvent(event, updateAtTS, addToCalDAV, callback)

    fun updateFromOffset(event: Event, updateAtTS: Long, addToCalDAV: Boolean, callback: () -> Unit) =
        updateRepeatedEvent(event, updateAtTS, addToCalDAV, callback)

    /**
     * The occurrence day is taken from the event's own start time.
     */
    fun updateSingle(event: Event, addToCalDAV: Boolean, callback: () -> Unit) =
        applyToOccurrence(event, event.startTS, addToCalDAV, callback)

    /**
     * Does what deleteEventOccurrence does: the series stops the day before occurrenceTS, and
     * earlier occurrences stay.
     */
    fun deleteAllEventsFromSeries(parentId: Long, occurrenceTS: Long) = deleteEventOccurrence(parentId, occurrenceTS)

    /**
     * Only records the day as an exception on the parent. No CalDAV sync and no widget refresh
     * follow.
     */
    fun deleteSingleOccurrence(parentId: Long, occurrenceTS: Long, addToCalDAV: Boolean) =
        addRepetitionException(parentId, occurrenceTS)

    /** One occurrence edited: the series skips that day and the edited copy is stored on its own. */
    fun applyToOccurrence(event: Event, occurrenceTS: Long, addToCalDAV: Boolean, callback: () -> Unit) {
        launchInScope {
            // The parent skips the day before the copy is stored, so the two never show on the
            // same day.
            addRepetitionException(event.id!!, occurrenceTS)
            // The copy has parentId 0 and no repetition, so addEvent records no second exception
            // and the copy is stored as a single event with a new id.
            val single = event.copy(id = null, parentId = 0L, repeatInterval = 0, repeatRule = 0, repeatLimit = 0L, repetitionExceptions = emptyList())
            addEvent(single, addToCalDAV, true) { callback() }
        }
    }

    /**
     * The occurrences in the range on this thread: of the one event eventIdToBeShown, whatever its
     * type, or of every event when it is -1.
     */
    fun getEventsSync(startTS: Long, endTS: Long, eventIdToBeShown: Long = -1L): ArrayList<Event> {
        // This depends on fetchEventsSync calling its callback before returning, which it does on
        // every path. The type filter is off, so the events of every type in the range are
        // returned.
        var result = ArrayList<Event>()
        fetchEventsSync(startTS, endTS, eventIdToBeShown, false, "", false, false, false) { result = it }
        return result
    }

    /**
     * Fetch the events and expanded repeating events in a range, with flags, ages and colors filled in.
     */
    fun fetchEventsSync(
        startTS: Long,
        endTS: Long,
        eventIdToBeShown: Long,
        applyTypeFilter: Boolean,
        searchQuery: String,
        showOneEventType: Boolean,
        oneTypeOnly: Boolean,
        showRepeatableEventsOnly: Boolean,
        callback: (ArrayList<Event>) -> Unit
    ) {
        // Ids of the local types of type 1 and type 2, or -1 when absent. Occurrences of these
        // types get a year count in their title below.
        val dayCodeId = getDefaultEventTypeId(1)
        val eventId = getDefaultEventTypeId(2)
        val events = ArrayList<Event>()

        if (applyTypeFilter) {
            val visibleTypeIds = when {
                // This set is used only for its emptiness. An empty hidden-ids preference hands an
                // empty list to the callback at once, and the single-type cases are never empty.
                showOneEventType -> setOf(4L)
                !oneTypeOnly -> context.getPreferences().getHiddenIds()
                else -> setOf(dayCodeId)
            }
            if (visibleTypeIds.isEmpty()) {
                callback(ArrayList())
                return
            }

            try {
                // These ids select the rows. The DAO calls take the range end before the range
                // start. A search wraps the text in % wildcards for a substring match.
                val applied = when {
                    showOneEventType -> listOf(4L)
                    !oneTypeOnly -> context.getPreferences().getSelectedTypeIds()
                    else -> listOf(dayCodeId)
                }
                // If a DAO call throws, the exception is dropped. The events list keeps whatever
                // it held, and the method goes on to expansion.
                if (showRepeatableEventsOnly) {
                    events.addAll(eventsDao.getRepeatableEventsByTypesInRange(applied, endTS, startTS))
                } else if (searchQuery.isEmpty()) {
                    events.addAll(eventsDao.getEventsByTypesInRange(applied, endTS, startTS))
                } else {
                    val search = "%$searchQuery%"
                    events.addAll(eventsDao.search(endTS, startTS, applied, search))
                }
            } catch (ignored: Exception) {
            }
        } else {
            val typeIds = ArrayList<Long>()
            val builder = StringBuilder("SELECT * FROM events WHERE start_ts <= ? AND start_ts >= ? AND event_type IN (")
            appendPlaceholders(builder, typeIds.size)
            val query = RoomSQLiteQuery.acquire(builder.append(") AND type = 1").toString(), typeIds.size + 2)
            query.bindLong(1, endTS)
            query.bindLong(2, startTS)
            var index = 3
            typeIds.forEach {
                query.bindLong(index, it)
                index++
            }
            events.addAll(queryEvents(query))

            // With -1, every event in the range comes from the DAO. Otherwise only the given id is
            // fetched.
            if (eventIdToBeShown == -1L) {
                events.addAll(eventsDao.getEventsInRange(endTS, startTS))
            } else {
                // repeat_interval = 0 keeps the base row of a repeating event out of this query.
                // That event's occurrences are added by expandRepeatingEvents instead.
                val singleEventQuery = RoomSQLiteQuery.acquire(
                    "SELECT * FROM events WHERE id = ? AND start_ts <= ? AND end_ts >= ? AND repeat_interval = 0",
                    3
                )
                singleEventQuery.bindLong(1, eventIdToBeShown)
                singleEventQuery.bindLong(2, endTS)
                singleEventQuery.bindLong(3, startTS)
                events.addAll(queryEvents(singleEventQuery))
            }
        }

        // Repeating events are expanded with the same filter arguments, so both halves of the list
        // match the same types and search.
        events.addAll(
            expandRepeatingEvents(startTS, endTS, eventIdToBeShown, applyTypeFilter, searchQuery, showOneEventType, oneTypeOnly)
        )
        // Skip occurrences that were excluded from their repetition
        val filteredEvents = ArrayList(
            events.asSequence().distinct().filterNot {
                // An occurrence is dropped when the day code of its own start is listed in its
                // repetitionExceptions. distinct also removes equal occurrences found twice.
                it.repetitionExceptions.contains(DateFormatter.dayCodeFromSeconds(it.startTS))
            }.toList()
        )

        // Type id to color, read fresh on each call. It supplies the color of any event that has
        // none.
        val eventTypeColors = LongSparseArray<Int>()
        context.getEventTypeDao().getAllEventTypes().forEach {
            eventTypeColors.put(it.id!!, it.color)
        }

        filteredEvents.forEach {
            // Tasks take their flags from the stored task occurrence for that start time.
            if (it.isTask()) {
                applyTaskFlags(it)
            }

            it.updateIsPastEvent()
            // The stored row's start is the series' first date. Example: a row stored in year Y
            // and shown in year Y+30 gets " (30)" added to the occurrence's title. A difference of
            // 0 or less adds nothing, as does an event with a missing year.
            val databaseEvent = eventsDao.getEventByIdOrNull(it.id!!)
            if (databaseEvent != null && ((dayCodeId != -1L && it.eventType == dayCodeId) || (eventId != -1L && it.eventType == eventId))) {
                val date = DateFormatter.localDateFromSeconds(it.startTS)
                val eventTypeDate = DateFormatter.localDateFromSeconds(databaseEvent.startTS)
                if (!it.hasMissingYear()) {
                    var yearDiff = date.year - eventTypeDate.year
                    if (yearDiff < 0) {
                        yearDiff = 0
                    }
                    if (yearDiff > 0) {
                        it.title = "${it.title} ($yearDiff)"
                    }
                }
            }

            // A color of 0 means unset. The type's color is used, or the theme's primary color
            // when the type has none in the map.
            if (it.color == 0) {
                it.color = eventTypeColors.get(it.eventType) ?: ThemeColors.getPrimaryColor(context)
            }
        }

        // Called on the current thread with the filtered and decorated list.
        callback(filteredEvents)
    }

    /**
     * Get the ID of the local event type of the given type, or -1.
     */
    fun getDefaultEventTypeId(eventType: Int): Long {
        // A local type is one with caldav_calendar_id 0. The first matching id is returned, or -1.
        val query = RoomSQLiteQuery.acquire("SELECT id FROM event_types WHERE type = ? AND caldav_calendar_id = 0", 1)
        query.bindLong(1, eventType.toLong())
        return queryEventTypeId(query)
    }

    /**
     * Get all occurrences of repeating events in a range.
     */
    fun expandRepeatingEvents(
        startTS: Long,
        endTS: Long,
        eventIdToBeShown: Long = -1L,
        applyTypeFilter: Boolean = false,
        searchQuery: String = "",
        showOneEventType: Boolean = false,
        oneTypeOnly: Boolean = false
    ): ArrayList<Event> {
        val dayCodeId = getDefaultEventTypeId(1)

        // This branch mirrors fetchEventsSync's filter. An empty hidden-ids set yields no
        // occurrences, and the DAO calls receive only the range end.
        val repeatingEvents: List<Event> = if (applyTypeFilter) {
            val visibleTypeIds = when {
                showOneEventType -> setOf(4L)
                !oneTypeOnly -> context.getPreferences().getHiddenIds()
                else -> setOf(dayCodeId)
            }
            if (visibleTypeIds.isEmpty()) {
                return arrayListOf()
            }
            val typeIds = when {
                showOneEventType -> listOf(4L)
                !oneTypeOnly -> context.getPreferences().getSelectedTypeIds()
                else -> listOf(dayCodeId)
            }
            if (searchQuery.isEmpty()) {
                ArrayList(eventsDao.getEventsWithRepeatByTypes(endTS, typeIds))
            } else {
                ArrayList(eventsDao.getRepeatingEventsLike(endTS, "%$searchQuery%", typeIds))
            }
        } else if (eventIdToBeShown == -1L) {
            // Every repeating event that starts by the range end, of any type.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE start_ts <= ? AND repeat_interval != 0", 1)
            query.bindLong(1, endTS)
            queryEvents(query)
        } else {
            // Only the given event, and only when it repeats and starts by the range end.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE id = ? AND start_ts <= ? AND repeat_interval != 0", 2)
            query.bindLong(1, eventIdToBeShown)
            query.bindLong(2, endTS)
            queryEvents(query)
        }

        // Original start of every repeating event, by event id
        val originalStarts = LongSparseArray<Long>()
        val expandedEvents = ArrayList<Event>()
        repeatingEvents.forEach { event ->
            originalStarts.put(event.id!!, event.startTS)
            // The unchanged copy gives addIntervalTime its base, while event itself is moved
            // forward on each pass.
            val original = event.copy()
            val occurrences = ArrayList<Event>()
            // Example: if addIntervalTime steps the start through 1000, 87400 and 173800 with
            // endTS 200000, a limit of 0 yields all three occurrences, while a limit of 100000
            // stops the loop before 173800.
            if (event.repeatLimit >= 0L) {
                // A repeat limit of 0 means forever, otherwise it is the last allowed start
                while (event.startTS <= endTS && (event.repeatLimit == 0L || event.repeatLimit >= event.startTS)) {
                    // An occurrence is kept only if it ends at or after the range start, so
                    // occurrences that overlap the start of the range count.
                    if (event.endTS >= startTS) {
                        // Weekly occurrences also need a weekday set in repeatRule and a week
                        // accepted by isOnProperWeek, which is given the original starts collected
                        // above.
                        if (CursorUtils.isWeekly(event.repeatInterval)) {
                            if (isRepeatDay(event.startTS, event) && event.isOnProperWeek(originalStarts)) {
                                addOccurrence(event, occurrences)
                            }
                        } else {
                            addOccurrence(event, occurrences)
                        }
                    }

                    // All-day occurrences get a further check: weekly ones when they reach past
                    // the range end on a valid day, and others when they end on the range's first
                    // day.
                    if (event.getIsAllDay()) {
                        if (CursorUtils.isWeekly(event.repeatInterval)) {
                            if (event.endTS >= endTS && isRepeatDay(event.startTS, event) &&
                                event.isOnProperWeek(originalStarts)
                            ) {
                                addOccurrence(event, occurrences)
                            }
                        } else if (DateFormatter.dayCodeFromSeconds(startTS) == DateFormatter.dayCodeFromSeconds(event.endTS)) {
                            addOccurrence(event, occurrences)
                        }
                    }
                    // The step is taken on every pass, even when nothing was added, so the loop
                    // always moves toward endTS.
                    event.addIntervalTime(original)
                }
            } else {
                // A negative repeat limit counts the remaining occurrences up to zero
                while (event.repeatLimit < 0L && event.startTS <= endTS) {
                    if (CursorUtils.isWeekly(event.repeatInterval)) {
                        if (isRepeatDay(event.startTS, event) && event.isOnProperWeek(originalStarts)) {
                            if (event.endTS >= startTS) {
                                addOccurrence(event, occurrences)
                            }
                            // A weekly series counts only on matching repeat days, so a limit of
                            // -3 on a Monday and Wednesday rule covers three such days, not three
                            // weeks.
                            event.repeatLimit = event.repeatLimit + 1L
                        }
                    } else {
                        if (event.endTS >= startTS) {
                            addOccurrence(event, occurrences)
                        } else if (event.getIsAllDay() && DateFormatter.dayCodeFromSeconds(startTS) == DateFormatter.dayCodeFromSeconds(event.endTS)) {
                            addOccurrence(event, occurrences)
                        }
                        event.repeatLimit = event.repeatLimit + 1L
                    }
                    event.addIntervalTime(original)
                }
            }
            // The occurrences of each event are appended in order, event by event.
            expandedEvents.addAll(occurrences)
        }
        return expandedEvents
    }

    /**
     * Add the event's start day to the repetition exceptions of its parent event.
     */
    fun addRepetitionException(event: Event) {
        // A parentId of 0 means the event stands alone, and nothing is recorded.
        val parentId = event.parentId
        if (parentId != 0L) {
            addRepetitionException(parentId, event.startTS)
        }
    }

    /** Adds the day of occurrenceTS to the exceptions of the repeating event parentId, if it is stored. */
    fun addRepetitionException(parentId: Long, occurrenceTS: Long) {
        // A missing parent is skipped silently.
        val parentEvent = eventsDao.getEventById(parentId) ?: return
        parentEvent.addRepetitionException(DateFormatter.dayCodeFromSeconds(occurrenceTS))
        // Only the exceptions column is updated, written as the Kotlin list's string form.
        eventsDao.updateRepetitionExceptions(parentId, parentEvent.repetitionExceptions.toString())
    }

    // ---------------------------------------------------------------
    // Bulk insert helpers
    // ---------------------------------------------------------------

    fun insertEvents(eventsToInsert: ArrayList<Event>, addToCalDAV: Boolean) {
        // A reversed event shows a toast and is skipped, while the rest are still stored.
        // Reminders are scheduled without toasts. Widgets are refreshed once, in finally, even if
        // an insert throws.
        try {
            eventsToInsert.forEach { eventToInsert ->
                if (eventToInsert.startTS > eventToInsert.endTS) {
                    context.showToastResource(R.string.end_before_start, 1)
                    return@forEach
                }

                eventToInsert.id = eventsDao.insertEvent(eventToInsert)
                addEventTypeToSet(eventToInsert, true)
                context.scheduleEventReminders(eventToInsert, false)

                if (addToCalDAV &&
                    eventToInsert.source != "easy-calendar" &&
                    eventToInsert.source != "imported-ics" &&
                    prefs.isCalDavEnabled()
                ) {
                    context.getCalDavHelper().syncInsert(eventToInsert)
                }
            }
        } finally {
            context.updateAllWidgets()
        }
    }

    /**
     * Store an event type, pushing color and name changes of synced calendars to the system calendar first.
     * Returns the stored type's ID.
     */
    fun insertOrUpdateEventType(eventType: EventType): Long {
        val typeId = eventType.id
        // Only stored types linked to a CalDAV calendar are pushed to the system calendar. New and
        // local types skip to the DAO write.
        if (typeId != null && typeId > 0L && eventType.caldavCalendarId != 0) {
            val caldavHelper = context.getCalDavHelper()
            val helperContext = caldavHelper.context
            val uri = ContentUris.withAppendedId(
                CalendarContract.Calendars.CONTENT_URI,
                eventType.caldavCalendarId.toLong()
            )
            val values = ContentValues()
            // When the color has a key, the key is set as the color index. Otherwise the raw color
            // is written with an empty index.
            if (caldavHelper.getColorKeys(eventType, 0)[eventType.color] != null) {
                values.put("calendar_color_index", caldavHelper.getColorKeys(eventType, 0)[eventType.color])
            } else {
                values.put("calendar_color", eventType.color)
                values.put("calendar_color_index", "")
            }
            values.put("calendar_displayName", eventType.title)
            // The system calendar is updated first and then the type is stored through the
            // helper's context. An IllegalArgumentException is ignored, and a SecurityException
            // shows an error toast. The local write below runs in every case.
            try {
                helperContext.contentResolver.update(uri, values, null, null)
                helperContext.getEventTypeDao().insertOrUpdate(eventType)
            } catch (e: IllegalArgumentException) {
            } catch (e: SecurityException) {
                helperContext.showErrorToast(e)
            }
        }

        val id = eventTypesDao.insertOrUpdate(eventType)
        // A type that had no id before the write is new. Its id is added to the displayed types,
        // and to the quick filter when the quick filter is already in use.
        if (eventType.id == null) {
            prefs.addDisplayEventType(id.toString())
            if (prefs.getQuickFilterEventTypes().isNotEmpty()) {
                prefs.addQuickFilterEventType(id.toString())
            } else {
                val eventTypes = getEventTypes()
                // With an empty quick filter, exactly two types after this insert puts both into
                // the quick filter. For example, a first added type next to one existing type
                // makes both quick filters.
                if (eventTypes.size == 2) {
                    eventTypes.forEach {
                        prefs.addQuickFilterEventType(it.id.toString())
                    }
                }
            }
        }
        return id
    }

    // ---------------------------------------------------------------
    // Database helpers
    // ---------------------------------------------------------------

    // A weekly repeat's rule is a bit mask of weekdays, Monday bit 0 to Sunday bit 6.
    private fun isRepeatDay(ts: Long, event: Event): Boolean =
        event.repeatRule and (1 shl (DateFormatter.dateTimeFromSeconds(ts).dayOfWeek - 1)) != 0

    /**
     * The copy keeps later addIntervalTime steps on the event from changing occurrences already
     * collected. Its past-event state is computed for its own times, and its color is copied from
     * the event.
     */
    private fun addOccurrence(event: Event, occurrences: ArrayList<Event>) {
        val occurrence = event.copy()
        occurrence.updateIsPastEvent()
        occurrence.color = event.color
        occurrences.add(occurrence)
    }

    // Runs an id query on the event types table and returns the first id, or -1
    private fun queryEventTypeId(query: RoomSQLiteQuery): Long {
        // Reads column 0 of the first row only. A missing row or a null value gives -1. The
        // finally block closes the cursor and releases the query even if reading throws.
        val database = eventTypesDao.database as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        val id: Long?
        try {
            id = if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
        return id ?: -1L
    }

    // Runs an id query on the events table and returns all ids
    private fun queryIds(query: RoomSQLiteQuery): ArrayList<Long> {
        // Reads column 0 of every row, so an empty result gives an empty list. The finally block
        // closes the cursor and releases the query.
        val database = eventsDao.database as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            val ids = ArrayList<Long>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0))
            }
            return ids
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Runs a query on the events database and maps every row through readEvents, closing the
     * cursor and releasing the query afterwards, even on failure.
     */
    private fun queryEvents(query: RoomSQLiteQuery): ArrayList<Event> {
        val database = eventsDao.database as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            return readEvents(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    // Reads all rows of an events query into Event objects
    private fun readEvents(cursor: Cursor): ArrayList<Event> {
        // Exceptions and attendees are stored as text and parsed back with the DAO's converters.
        val converters = eventsDao.converters as JsonListConverter
        // The indexes are resolved once before the loop. A query lacking any of these columns
        // throws, so only SELECT * queries on events can be read here.
        val idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id")
        val startTSIndex = CursorUtils.getColumnIndexOrThrow(cursor, "start_ts")
        val endTSIndex = CursorUtils.getColumnIndexOrThrow(cursor, "end_ts")
        val titleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "title")
        val locationIndex = CursorUtils.getColumnIndexOrThrow(cursor, "location")
        val descriptionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "description")
        val reminder1MinutesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_1_minutes")
        val reminder2MinutesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_2_minutes")
        val reminder3MinutesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_3_minutes")
        val reminder1TypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_1_type")
        val reminder2TypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_2_type")
        val reminder3TypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "reminder_3_type")
        val repeatIntervalIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repeat_interval")
        val repeatRuleIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repeat_rule")
        val repeatLimitIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repeat_limit")
        val repetitionExceptionsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "repetition_exceptions")
        val attendeesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "attendees")
        val importIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "import_id")
        val timeZoneIndex = CursorUtils.getColumnIndexOrThrow(cursor, "time_zone")
        val flagsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "flags")
        val eventTypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "event_type")
        val parentIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "parent_id")
        val lastUpdatedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "last_updated")
        val sourceIndex = CursorUtils.getColumnIndexOrThrow(cursor, "source")
        val availabilityIndex = CursorUtils.getColumnIndexOrThrow(cursor, "availability")
        val colorIndex = CursorUtils.getColumnIndexOrThrow(cursor, "color")
        val typeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "type")
        val fullScreenAlarmIndex = CursorUtils.getColumnIndexOrThrow(cursor, "full_screen_alarm")
        val stickerIndex = CursorUtils.getColumnIndexOrThrow(cursor, "sticker")
        val countdownIndex = CursorUtils.getColumnIndexOrThrow(cursor, "countdown")
        val subTaskJsonIndex = CursorUtils.getColumnIndexOrThrow(cursor, "sub_task_json")
        val taskFlagIndex = CursorUtils.getColumnIndexOrThrow(cursor, "task_flag")
        val taskCategoryIndex = CursorUtils.getColumnIndexOrThrow(cursor, "task_category")

        val events = ArrayList<Event>(cursor.count)
        while (cursor.moveToNext()) {
            // A null id column gives an event with a null id.
            val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
            // The arguments are positional, so their order must match the Event constructor's
            // parameter order.
            events.add(
                Event(
                    id,
                    cursor.getLong(startTSIndex),
                    cursor.getLong(endTSIndex),
                    cursor.getString(titleIndex),
                    cursor.getString(locationIndex),
                    cursor.getString(descriptionIndex),
                    cursor.getInt(reminder1MinutesIndex),
                    cursor.getInt(reminder2MinutesIndex),
                    cursor.getInt(reminder3MinutesIndex),
                    cursor.getInt(reminder1TypeIndex),
                    cursor.getInt(reminder2TypeIndex),
                    cursor.getInt(reminder3TypeIndex),
                    cursor.getInt(repeatIntervalIndex),
                    cursor.getInt(repeatRuleIndex),
                    cursor.getLong(repeatLimitIndex),
                    converters.parseStringList(cursor.getString(repetitionExceptionsIndex)),
                    converters.parseAttendees(cursor.getString(attendeesIndex)),
                    cursor.getString(importIdIndex),
                    cursor.getString(timeZoneIndex),
                    cursor.getInt(flagsIndex),
                    cursor.getLong(eventTypeIndex),
                    cursor.getLong(parentIdIndex),
                    cursor.getLong(lastUpdatedIndex),
                    cursor.getString(sourceIndex),
                    cursor.getInt(availabilityIndex),
                    cursor.getInt(colorIndex),
                    cursor.getInt(typeIndex),
                    cursor.getInt(fullScreenAlarmIndex),
                    cursor.getString(stickerIndex),
                    cursor.getInt(countdownIndex),
                    cursor.getString(subTaskJsonIndex),
                    cursor.getInt(taskFlagIndex),
                    cursor.getLong(taskCategoryIndex)
                )
            )
        }
        // The list is sized to the cursor's row count and holds the rows in cursor order.
        return events
    }
}
