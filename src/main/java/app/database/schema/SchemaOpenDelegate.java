/*
 * Supplies Room's open helper with the calendar schema: the SQL that builds six tables and their
 * unique indices, the statements that drop them for a destructive migration, and the table shapes
 * an opened database must match. Room drives the order: a new database gets createAllTables and
 * then onCreate, a migrating one gets onPreMigrate before its migration steps and onPostMigrate
 * after them, and onValidateSchema checks the result against the expected shapes. createAllTables
 * and onValidateSchema describe the same tables in two forms, so they must be edited together. The
 * shared state is the RoomDatabase passed in, which dropAllTables, onCreate and onOpen cast to
 * EventsEasyCalDatabase_Impl to reach its registered callbacks.
 */
package app.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.easycalendar.databases.EventsEasyCalDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate of the calendar database. The WorkManager branch (id 0) that shared this
 * class is kept, uncompiled, in SchemaOpenDelegate.workmanager.txt.
 */
public final class SchemaOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Every value selects the calendar schema, whose branches cast database to
     * EventsEasyCalDatabase_Impl; another database type throws ClassCastException.
     */
    public final int databaseId;

    /**
     * Owner database whose registered callbacks are notified from dropAllTables, onCreate and
     * onOpen, and which onOpen gives the opened connection to.
     */
    public final RoomDatabase database;

    /**
     * version goes to the Room superclass, which compares it with the version stored in the
     * database file to decide between creating, migrating or simply opening.
     */
    public SchemaOpenDelegate(RoomDatabase database, int version, int databaseId) {
        super(version);
        this.databaseId = databaseId;
        this.database = database;
    }

    /**
     * Builds every table and index in one pass on a new database, then records the schema identity
     * hash in room_master_table, which Room reads on later opens to tell whether the stored schema
     * still matches this code.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (databaseId) {
            default:
                final SupportSQLiteDatabase suportDatabase_ = db;
                // IF NOT EXISTS turns each statement into a no-op when the table is already there,
                // so an old table with a different column set survives here and is only caught by
                // onValidateSchema. id is the one column without NOT NULL, which is why validation
                // expects notNull false for it.
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `title` TEXT NOT NULL, `location` TEXT NOT NULL, `description` TEXT NOT NULL, `reminder_1_minutes` INTEGER NOT NULL, `reminder_2_minutes` INTEGER NOT NULL, `reminder_3_minutes` INTEGER NOT NULL, `reminder_1_type` INTEGER NOT NULL, `reminder_2_type` INTEGER NOT NULL, `reminder_3_type` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `repeat_rule` INTEGER NOT NULL, `repeat_limit` INTEGER NOT NULL, `repetition_exceptions` TEXT NOT NULL, `attendees` TEXT NOT NULL, `import_id` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `flags` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `source` TEXT NOT NULL, `availability` INTEGER NOT NULL, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL, `full_screen_alarm` INTEGER NOT NULL, `sticker` TEXT NOT NULL, `countdown` INTEGER NOT NULL, `sub_task_json` TEXT NOT NULL, `task_flag` INTEGER NOT NULL, `task_category` INTEGER NOT NULL)");
                // Each index name follows the index_<table>_<columns> pattern that
                // onValidateSchema repeats; renaming an index here but not there fails validation.
                suportDatabase_.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_events_id` ON `events` (`id`)");
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS `event_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `caldav_calendar_id` INTEGER NOT NULL, `caldav_display_name` TEXT NOT NULL, `caldav_email` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                suportDatabase_.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_types_id` ON `event_types` (`id`)");
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `period` INTEGER NOT NULL)");
                // widgets is unique on widget_id rather than on id, so a second row with an equal
                // widget_id violates this index.
                suportDatabase_.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `task_id` INTEGER NOT NULL, `start_ts` INTEGER NOT NULL, `flags` INTEGER NOT NULL)");
                // Composite index: uniqueness applies to the (id, task_id) pair with id first, and
                // onValidateSchema lists the two columns in this same order.
                suportDatabase_.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tasks_id_task_id` ON `tasks` (`id`, `task_id`)");
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS `task_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL)");
                suportDatabase_.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_types_id` ON `task_types` (`id`)");
                // my_memos is the only table created without an index, matching the empty index
                // set expected for it in onValidateSchema.
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS `my_memos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `isPin` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL)");
                suportDatabase_.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must change together with any change to the calendar tables or
                // indices. INSERT OR REPLACE keeps a single row with id 42.
                suportDatabase_.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79add822c22723b5b5a932f50e2f48a4')");
                break;
        }
    }

    /**
     * Drops the six data tables for a destructive migration, then notifies callbacks.
     * room_master_table is left in place; a later createAllTables overwrites its single row with
     * the current hash.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        final var database = this.database;
        switch (databaseId) {
            default:
                final SupportSQLiteDatabase suportDatabase_ = db;
                // No table declares a foreign key, since every expected foreign-key set in
                // onValidateSchema is empty, so the drop order cannot trip a constraint.
                suportDatabase_.execSQL("DROP TABLE IF EXISTS `events`");
                suportDatabase_.execSQL("DROP TABLE IF EXISTS `event_types`");
                suportDatabase_.execSQL("DROP TABLE IF EXISTS `widgets`");
                suportDatabase_.execSQL("DROP TABLE IF EXISTS `tasks`");
                suportDatabase_.execSQL("DROP TABLE IF EXISTS `task_types`");
                suportDatabase_.execSQL("DROP TABLE IF EXISTS `my_memos`");
                // Callbacks run only after all six drops, so an onDestructiveMigration handler
                // sees a database with no data tables. A null callback list skips notification
                // instead of throwing.
                final var mCallbacks_ = EventsEasyCalDatabase_Impl.getCallbacks((EventsEasyCalDatabase_Impl) database);
                if (mCallbacks_ != null) {
                    for (var callback : mCallbacks_) {
                        ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
                    }
                }
                break;
        }

    }

    /**
     * Runs after createAllTables on a brand-new database and issues no SQL itself; it only
     * forwards onCreate to each registered callback, in list order.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        final var database = this.database;
        switch (databaseId) {
            default:
                final var mCallbacks_ = EventsEasyCalDatabase_Impl.getCallbacks((EventsEasyCalDatabase_Impl) database);
                if (mCallbacks_ != null) {
                    for (var callback : mCallbacks_) {
                        ((RoomDatabase.Callback) callback).onCreate(db);
                    }
                }
                break;
        }

    }

    /**
     * Empty: nothing runs after a migration.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Runs on every open, after creation or migration. The connection is stored on the database
     * object and the invalidation tracker is initialized on db before any callback's onOpen, so a
     * callback runs only once both steps are done.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        final var database = this.database;
        switch (databaseId) {
            default:
                EventsEasyCalDatabase_Impl.setDatabase((EventsEasyCalDatabase_Impl) database, db);
                ((EventsEasyCalDatabase_Impl) database).internalInitInvalidationTracker(db);
                final var mCallbacks_ = EventsEasyCalDatabase_Impl.getCallbacks((EventsEasyCalDatabase_Impl) database);
                if (mCallbacks_ != null) {
                    for (var callback : mCallbacks_) {
                        ((RoomDatabase.Callback) callback).onOpen(db);
                    }
                }
                break;
        }

    }

    /**
     * Drops the FTS sync triggers before a migration. A step for only one database id needs its own
     * case.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (databaseId) {
            default:
                DBUtil.dropFtsSyncTriggers(db);
                break;
        }

    }


    /**
     * Builds the expected shape of each table and compares it with the shape read back from db
     * through TableInfo.read. Tables are checked in creation order. The first mismatch returns false
     * with an Expected/Found message naming the table and its model class, and later tables are
     * not checked. Every expectation here must track createAllTables exactly. A column,
     * nullability, key, foreign key or index changed in only one of the two places fails here.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (databaseId) {
            default: {
                // Capacity 33 equals the number of events columns; it only sizes the map, so
                // adding a column without changing it still works.
                final HashMap _dContainer = new HashMap(33);
                // Arguments are name, SQL type, notNull, primary-key position and default value.
                // id is the lone key column at position 1 and nullable because its CREATE clause
                // has no NOT NULL; every other column has notNull true and position 0, meaning it
                // is not part of the key. A null default matches the absence of DEFAULT clauses in
                // createAllTables.
                _dContainer.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _dContainer.put("start_ts", new TableInfo.Column("start_ts", "INTEGER", true, 0, null, 1));
                _dContainer.put("end_ts", new TableInfo.Column("end_ts", "INTEGER", true, 0, null, 1));
                _dContainer.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _dContainer.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
                _dContainer.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _dContainer.put("reminder_1_minutes", new TableInfo.Column("reminder_1_minutes", "INTEGER", true, 0, null, 1));
                _dContainer.put("reminder_2_minutes", new TableInfo.Column("reminder_2_minutes", "INTEGER", true, 0, null, 1));
                _dContainer.put("reminder_3_minutes", new TableInfo.Column("reminder_3_minutes", "INTEGER", true, 0, null, 1));
                _dContainer.put("reminder_1_type", new TableInfo.Column("reminder_1_type", "INTEGER", true, 0, null, 1));
                _dContainer.put("reminder_2_type", new TableInfo.Column("reminder_2_type", "INTEGER", true, 0, null, 1));
                _dContainer.put("reminder_3_type", new TableInfo.Column("reminder_3_type", "INTEGER", true, 0, null, 1));
                _dContainer.put("repeat_interval", new TableInfo.Column("repeat_interval", "INTEGER", true, 0, null, 1));
                _dContainer.put("repeat_rule", new TableInfo.Column("repeat_rule", "INTEGER", true, 0, null, 1));
                _dContainer.put("repeat_limit", new TableInfo.Column("repeat_limit", "INTEGER", true, 0, null, 1));
                _dContainer.put("repetition_exceptions", new TableInfo.Column("repetition_exceptions", "TEXT", true, 0, null, 1));
                _dContainer.put("attendees", new TableInfo.Column("attendees", "TEXT", true, 0, null, 1));
                _dContainer.put("import_id", new TableInfo.Column("import_id", "TEXT", true, 0, null, 1));
                _dContainer.put("time_zone", new TableInfo.Column("time_zone", "TEXT", true, 0, null, 1));
                _dContainer.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                _dContainer.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, 1));
                _dContainer.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
                _dContainer.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
                _dContainer.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                _dContainer.put("availability", new TableInfo.Column("availability", "INTEGER", true, 0, null, 1));
                _dContainer.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _dContainer.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _dContainer.put("full_screen_alarm", new TableInfo.Column("full_screen_alarm", "INTEGER", true, 0, null, 1));
                _dContainer.put("sticker", new TableInfo.Column("sticker", "TEXT", true, 0, null, 1));
                _dContainer.put("countdown", new TableInfo.Column("countdown", "INTEGER", true, 0, null, 1));
                _dContainer.put("sub_task_json", new TableInfo.Column("sub_task_json", "TEXT", true, 0, null, 1));
                _dContainer.put("task_flag", new TableInfo.Column("task_flag", "INTEGER", true, 0, null, 1));
                _dContainer.put("task_category", new TableInfo.Column("task_category", "INTEGER", true, 0, null, 1));
                // Empty because events declares no REFERENCES clause; a foreign key added to the
                // CREATE statement must also be added to this set.
                final HashSet _foreignKeysEvents = new HashSet(0);
                final HashSet _dContainer__2 = new HashSet(1);
                // Unique and on id ascending, matching the index_events_id statement in
                // createAllTables.
                _dContainer__2.add(new TableInfo.Index("index_events_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                // Expected shape assembled from the pieces above, to be compared with what
                // TableInfo.read finds for the live table's columns, foreign keys and indices in
                // db.
                final TableInfo _existingEvents_ = new TableInfo("events", _dContainer, _foreignKeysEvents, _dContainer__2);
                final TableInfo _infoEvents_ = TableInfo.read(db, "events");
                // Example: an install whose events table lacks task_category reads back 32 columns
                // against the 33 expected, so equals is false and the events message is returned.
                if (!_existingEvents_.equals(_infoEvents_)) {
                    // The message puts the entity class in parentheses after the table name, then
                    // the expected and found TableInfo renderings, so a log shows both shapes one
                    // after the other.
                    return new RoomOpenHelper.ValidationResult(false, "events(com.example.easycalendar.models.Event).\n"
                            + " Expected:\n" + _existingEvents_ + "\n"
                            + " Found:\n" + _infoEvents_);
                }
                // Seven columns as created; the caldav_ columns are plain NOT NULL fields with no
                // key or index of their own.
                final HashMap _columnsEventTypes = new HashMap(7);
                _columnsEventTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsEventTypes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsEventTypes.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsEventTypes.put("caldav_calendar_id", new TableInfo.Column("caldav_calendar_id", "INTEGER", true, 0, null, 1));
                _columnsEventTypes.put("caldav_display_name", new TableInfo.Column("caldav_display_name", "TEXT", true, 0, null, 1));
                _columnsEventTypes.put("caldav_email", new TableInfo.Column("caldav_email", "TEXT", true, 0, null, 1));
                _columnsEventTypes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysEventTypes = new HashSet(0);
                final HashSet _dContainer__2_ = new HashSet(1);
                _dContainer__2_.add(new TableInfo.Index("index_event_types_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _existingEventType_ = new TableInfo("event_types", _columnsEventTypes, _foreignKeysEventTypes, _dContainer__2_);
                final TableInfo _infoEventType_ = TableInfo.read(db, "event_types");
                if (!_existingEventType_.equals(_infoEventType_)) {
                    return new RoomOpenHelper.ValidationResult(false, "event_types(com.example.easycalendar.models.EventType).\n"
                            + " Expected:\n" + _existingEventType_ + "\n"
                            + " Found:\n" + _infoEventType_);
                }
                // widgets expects three columns and, below, an index on widget_id rather than on
                // id, so the expected set names index_widgets_widget_id.
                final HashMap _columnsWidgets = new HashMap(3);
                _columnsWidgets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsWidgets.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, 1));
                final HashSet _dContainer__3 = new HashSet(0);
                final HashSet _indicesWidgets = new HashSet(1);
                _indicesWidgets.add(new TableInfo.Index("index_widgets_widget_id", true, Arrays.asList("widget_id"), Arrays.asList("ASC")));
                final TableInfo _existingWidget_ = new TableInfo("widgets", _columnsWidgets, _dContainer__3, _indicesWidgets);
                final TableInfo _infoWidget_ = TableInfo.read(db, "widgets");
                if (!_existingWidget_.equals(_infoWidget_)) {
                    return new RoomOpenHelper.ValidationResult(false, "widgets(com.example.easycalendar.models.Widget).\n"
                            + " Expected:\n" + _existingWidget_ + "\n"
                            + " Found:\n" + _infoWidget_);
                }
                // Four columns; start_ts and flags share names with events columns but are checked
                // only as part of tasks.
                final HashMap _dContainer__3_ = new HashMap(4);
                _dContainer__3_.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _dContainer__3_.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, 1));
                _dContainer__3_.put("start_ts", new TableInfo.Column("start_ts", "INTEGER", true, 0, null, 1));
                _dContainer__3_.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                final HashSet _uniqueStringSet__3 = new HashSet(0);
                final HashSet _indicesSet__2_ = new HashSet(1);
                // Both the column list and the order list have two entries, ASC each, in the same
                // id, task_id order as the CREATE INDEX statement; swapping the columns in one
                // place only fails validation.
                _indicesSet__2_.add(new TableInfo.Index("index_tasks_id_task_id", true, Arrays.asList("id", "task_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _existingTask_ = new TableInfo("tasks", _dContainer__3_, _uniqueStringSet__3, _indicesSet__2_);
                final TableInfo _infoTask_ = TableInfo.read(db, "tasks");
                if (!_existingTask_.equals(_infoTask_)) {
                    return new RoomOpenHelper.ValidationResult(false, "tasks(com.example.easycalendar.models.Task).\n"
                            + " Expected:\n" + _existingTask_ + "\n"
                            + " Found:\n" + _infoTask_);
                }
                // task_types has the same id, title and color layout as the first three
                // event_types columns but is compared as a separate table with its own index.
                final HashMap _dContainer_2___ = new HashMap(3);
                _dContainer_2___.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _dContainer_2___.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _dContainer_2___.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysTaskTypes = new HashSet(0);
                final HashSet _indicesSet_i_2_ = new HashSet(1);
                _indicesSet_i_2_.add(new TableInfo.Index("index_task_types_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _existingTask = new TableInfo("task_types", _dContainer_2___, _foreignKeysTaskTypes, _indicesSet_i_2_);
                final TableInfo _infoTask_2 = TableInfo.read(db, "task_types");
                if (!_existingTask.equals(_infoTask_2)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_types(com.example.easycalendar.models.TaskType).\n"
                            + " Expected:\n" + _existingTask + "\n"
                            + " Found:\n" + _infoTask_2);
                }
                // Six columns; isPin, created and modified are stored as INTEGER and must stay NOT
                // NULL here as in the CREATE statement.
                final HashMap _dContainer___ = new HashMap(6);
                _dContainer___.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _dContainer___.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _dContainer___.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                _dContainer___.put("isPin", new TableInfo.Column("isPin", "INTEGER", true, 0, null, 1));
                _dContainer___.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _dContainer___.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
                final HashSet _uniqueStringSet__2 = new HashSet(0);
                // Zero-sized and left empty because my_memos has no index, so any index found on
                // the live table makes equals fail.
                final HashSet _indicesSet__3 = new HashSet(0);
                final TableInfo _existingMemoModel = new TableInfo("my_memos", _dContainer___, _uniqueStringSet__2, _indicesSet__3);
                final TableInfo _infoMemoModel = TableInfo.read(db, "my_memos");
                if (!_existingMemoModel.equals(_infoMemoModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_memos(com.example.easycalendar.models.MemoModel).\n"
                            + " Expected:\n" + _existingMemoModel + "\n"
                            + " Found:\n" + _infoMemoModel);
                }
                // Reached only when all six tables matched; a null message goes with success, and
                // only failures carry text.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
