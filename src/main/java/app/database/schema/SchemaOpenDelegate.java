package app.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.work.impl.WorkDatabase_Impl;

import com.example.easycalendar.databases.EventsEasyCalDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate shared by two databases: id 0 is WorkManager's database,
 * any other id is the calendar database.
 */
public final class SchemaOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * 0 selects the WorkManager schema and every other value selects the calendar schema. It must
     * agree with the runtime type of database, because each branch casts database to
     * WorkDatabase_Impl or EventsEasyCalDatabase_Impl, and a mismatch throws ClassCastException.
     */
    public final int databaseId;

    public final RoomDatabase database;

    /**
     * version goes to the base class. databaseId is not range-checked, so any non-zero value,
     * negatives included, behaves as the calendar database.
     */
    public SchemaOpenDelegate(RoomDatabase database, int version, int databaseId) {
        super(version);
        this.databaseId = databaseId;
        this.database = database;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this over an existing schema adds only what
     * is missing. It never alters a table whose columns already differ, and onValidateSchema
     * reports such a table.
     */
    @Override
    public final void createAllTables(m2.b_2 db) {
        switch (databaseId) {
            case 0:
                n2.c_2 supportDatabase = (n2.c_2) db;
                // Dependency names WorkSpec in its foreign keys before WorkSpec exists. SQLite
                // resolves a foreign-key target only when rows are written, not when the table is
                // created, so the order of these statements does not matter.
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                supportDatabase.D("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                supportDatabase.D("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // The five child tables reference WorkSpec(id) with ON UPDATE CASCADE and ON
                // DELETE CASCADE. Once foreign keys are on, deleting a WorkSpec removes its child
                // rows, and changing its id rewrites theirs.
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                supportDatabase.D("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                supportDatabase.D("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                supportDatabase.D("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                supportDatabase.D("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                supportDatabase.D("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                supportDatabase.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored hash with the one it expects each time the database
                // opens. It must be updated whenever any table, column or index in this branch
                // changes, or the database will not open. Row id 42 is fixed, and INSERT OR
                // REPLACE keeps exactly one row even when this runs again after dropAllTables.
                supportDatabase.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            default:
                final n2.c_2 suportDatabase_ = (n2.c_2) db;
                // Every column except id is NOT NULL, so an insert must supply all 32 of them.
                // Omitting one fails the insert rather than storing a default.
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `title` TEXT NOT NULL, `location` TEXT NOT NULL, `description` TEXT NOT NULL, `reminder_1_minutes` INTEGER NOT NULL, `reminder_2_minutes` INTEGER NOT NULL, `reminder_3_minutes` INTEGER NOT NULL, `reminder_1_type` INTEGER NOT NULL, `reminder_2_type` INTEGER NOT NULL, `reminder_3_type` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `repeat_rule` INTEGER NOT NULL, `repeat_limit` INTEGER NOT NULL, `repetition_exceptions` TEXT NOT NULL, `attendees` TEXT NOT NULL, `import_id` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `flags` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `source` TEXT NOT NULL, `availability` INTEGER NOT NULL, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL, `full_screen_alarm` INTEGER NOT NULL, `sticker` TEXT NOT NULL, `countdown` INTEGER NOT NULL, `sub_task_json` TEXT NOT NULL, `task_flag` INTEGER NOT NULL, `task_category` INTEGER NOT NULL)");
                suportDatabase_.D("CREATE UNIQUE INDEX IF NOT EXISTS `index_events_id` ON `events` (`id`)");
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS `event_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `caldav_calendar_id` INTEGER NOT NULL, `caldav_display_name` TEXT NOT NULL, `caldav_email` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                suportDatabase_.D("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_types_id` ON `event_types` (`id`)");
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `period` INTEGER NOT NULL)");
                // Unique on widget_id: at most one row per widget_id, and a second insert with the
                // same widget_id violates the constraint.
                suportDatabase_.D("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `task_id` INTEGER NOT NULL, `start_ts` INTEGER NOT NULL, `flags` INTEGER NOT NULL)");
                // id alone is already unique as the primary key, so this pair index still lets
                // many rows share one task_id.
                suportDatabase_.D("CREATE UNIQUE INDEX IF NOT EXISTS `index_tasks_id_task_id` ON `tasks` (`id`, `task_id`)");
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS `task_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL)");
                suportDatabase_.D("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_types_id` ON `task_types` (`id`)");
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS `my_memos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `isPin` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL)");
                suportDatabase_.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same rule as the WorkManager branch: this hash must change together with any
                // change to the calendar tables or indices. INSERT OR REPLACE keeps a single row
                // with id 42.
                suportDatabase_.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79add822c22723b5b5a932f50e2f48a4')");
                break;
        }
    }

    /**
     * Every statement uses IF EXISTS, so a partly created schema drops without error.
     * room_master_table is left in place, and createAllTables overwrites its single row
     * afterwards.
     */
    @Override
    public final void dropAllTables(m2.b_2 db) {
        final var database = this.database;
        switch (databaseId) {
            case 0:
                final n2.c_2 sdb = (n2.c_2) db;
                sdb.D("DROP TABLE IF EXISTS `Dependency`");
                sdb.D("DROP TABLE IF EXISTS `WorkSpec`");
                sdb.D("DROP TABLE IF EXISTS `WorkTag`");
                sdb.D("DROP TABLE IF EXISTS `SystemIdInfo`");
                sdb.D("DROP TABLE IF EXISTS `WorkName`");
                sdb.D("DROP TABLE IF EXISTS `WorkProgress`");
                sdb.D("DROP TABLE IF EXISTS `Preference`");
                final var mCallbacks = WorkDatabase_Impl.l((WorkDatabase_Impl) database);
                if (mCallbacks != null) {
                    final int size = WorkDatabase_Impl.m((WorkDatabase_Impl) database).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WorkDatabase_Impl.o((WorkDatabase_Impl) database).get(i)).getClass();
                    }
                }
                break;
            default:
                final n2.c_2 suportDatabase_ = (n2.c_2) db;
                suportDatabase_.D("DROP TABLE IF EXISTS `events`");
                suportDatabase_.D("DROP TABLE IF EXISTS `event_types`");
                suportDatabase_.D("DROP TABLE IF EXISTS `widgets`");
                suportDatabase_.D("DROP TABLE IF EXISTS `tasks`");
                suportDatabase_.D("DROP TABLE IF EXISTS `task_types`");
                suportDatabase_.D("DROP TABLE IF EXISTS `my_memos`");
                final var mCallbacks_ = EventsEasyCalDatabase_Impl.getCallbacks((EventsEasyCalDatabase_Impl) database);
                if (mCallbacks_ != null) {
                    for (var callback : mCallbacks_) {
                        ((RoomDatabase.Callback) callback).getClass();
                    }
                }
                break;
        }

    }

    /**
     * Callbacks run in list order with the same db. A null list is skipped rather than treated as
     * an error.
     */
    @Override
    public final void onCreate(m2.b_2 db) {
        final var database = this.database;
        switch (databaseId) {
            case 0:
                final var mCallbacks = WorkDatabase_Impl.p((WorkDatabase_Impl) database);
                if (mCallbacks != null) {
                    final int size = WorkDatabase_Impl.q((WorkDatabase_Impl) database).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WorkDatabase_Impl.r((WorkDatabase_Impl) database).get(i)).a(db);
                    }
                }
                break;
            default:
                final var mCallbacks_ = EventsEasyCalDatabase_Impl.getCallbackList((EventsEasyCalDatabase_Impl) database);
                if (mCallbacks_ != null) {
                    for (var callback : mCallbacks_) {
                        ((RoomDatabase.Callback) callback).a(db);
                    }
                }
                break;
        }

    }

    /**
     * Empty for both databases: nothing runs after a migration.
     */
    @Override
    public final void onPostMigrate(m2.b_2 db) {
    }

    @Override
    public final void onOpen(m2.b_2 db) {
        final var database = this.database;
        switch (databaseId) {
            case 0:
                WorkDatabase_Impl.s((WorkDatabase_Impl) database, (n2.c_2) db);
                ((n2.c_2) db).D("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) database).internalInitInvalidationTracker(db);
                final var mCallbacks = WorkDatabase_Impl.t((WorkDatabase_Impl) database);
                if (mCallbacks != null) {
                    final int size = WorkDatabase_Impl.u((WorkDatabase_Impl) database).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WorkDatabase_Impl.n((WorkDatabase_Impl) database).get(i)).b(db);
                    }
                }
                break;
            default:
                EventsEasyCalDatabase_Impl.setDatabase((EventsEasyCalDatabase_Impl) database, (n2.c_2) db);
                ((EventsEasyCalDatabase_Impl) database).internalInitInvalidationTracker(db);
                final var mCallbacks_ = EventsEasyCalDatabase_Impl.getCallbackItems((EventsEasyCalDatabase_Impl) database);
                if (mCallbacks_ != null) {
                    for (var callback : mCallbacks_) {
                        ((RoomDatabase.Callback) callback).b(db);
                    }
                }
                break;
        }

    }

    /**
     * Both ids take the same call, so the switch does not change behaviour here. A step for only
     * one database needs its own case.
     */
    @Override
    public final void onPreMigrate(m2.b_2 db) {
        switch (databaseId) {
            case 0:
                y5.m_2.r(db);
                break;
            default:
                y5.m_2.r(db);
                break;
        }

    }


    /**
     * Builds the expected shape of each table and compares it with the shape read back from db
     * through k2.f_2.a. Tables are checked in creation order. The first mismatch returns false
     * with an Expected/Found message naming the table and its model class, and later tables are
     * not checked. Every expectation here must track createAllTables exactly. A column,
     * nullability, key, foreign key or index changed in only one of the two places fails here.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(m2.b_2 db) {
        switch (databaseId) {
            case 0: {
                final HashMap _dContainer = new HashMap(2);
                // The first argument is the column's position in the primary key, or 0 when the
                // column is not part of it. Dependency's key is (work_spec_id, prerequisite_id),
                // which gives 1 and 2. The boolean mirrors NOT NULL in the CREATE statement.
                _dContainer.put("work_spec_id", new k2.b_2(1, "work_spec_id", "TEXT", null, true, 1));
                _dContainer.put("prerequisite_id", new k2.b_2(2, "prerequisite_id", "TEXT", null, true, 1));
                final HashSet _uniqueStringSet = new HashSet(2);
                // One entry per FOREIGN KEY clause in the CREATE statement. Each gives the
                // referenced table, both CASCADE actions, the local columns and the referenced
                // columns. Dependency has two clauses, so it needs two entries.
                _uniqueStringSet.add(new k2.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                _uniqueStringSet.add(new k2.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                final HashSet _indicesSet = new HashSet(2);
                // Index names must equal those in the CREATE INDEX statements, because the
                // comparison includes them.
                _indicesSet.add(new k2.e_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                _indicesSet.add(new k2.e_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                final k2.f_2 _existingDependency_ = new k2.f_2("Dependency", _dContainer, _uniqueStringSet, _indicesSet);
                final k2.f_2 _infoDependency_ = k2.f_2.a(db, "Dependency");
                if (!_existingDependency_.equals(_infoDependency_)) {
                    return new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + _existingDependency_ + "\n"
                            + " Found:\n" + _infoDependency_);
                }
                final HashMap _dContainer_ = new HashMap(25);
                _dContainer_.put("id", new k2.b_2(1, "id", "TEXT", null, true, 1));
                _dContainer_.put("state", new k2.b_2(0, "state", "INTEGER", null, true, 1));
                _dContainer_.put("worker_class_name", new k2.b_2(0, "worker_class_name", "TEXT", null, true, 1));
                // input_merger_class_name, required_network_type and content_uri_triggers are the
                // only nullable WorkSpec columns. They match the columns without NOT NULL in
                // createAllTables.
                _dContainer_.put("input_merger_class_name", new k2.b_2(0, "input_merger_class_name", "TEXT", null, false, 1));
                _dContainer_.put("input", new k2.b_2(0, "input", "BLOB", null, true, 1));
                _dContainer_.put("output", new k2.b_2(0, "output", "BLOB", null, true, 1));
                _dContainer_.put("initial_delay", new k2.b_2(0, "initial_delay", "INTEGER", null, true, 1));
                _dContainer_.put("interval_duration", new k2.b_2(0, "interval_duration", "INTEGER", null, true, 1));
                _dContainer_.put("flex_duration", new k2.b_2(0, "flex_duration", "INTEGER", null, true, 1));
                _dContainer_.put("run_attempt_count", new k2.b_2(0, "run_attempt_count", "INTEGER", null, true, 1));
                _dContainer_.put("backoff_policy", new k2.b_2(0, "backoff_policy", "INTEGER", null, true, 1));
                _dContainer_.put("backoff_delay_duration", new k2.b_2(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                _dContainer_.put("period_start_time", new k2.b_2(0, "period_start_time", "INTEGER", null, true, 1));
                _dContainer_.put("minimum_retention_duration", new k2.b_2(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                _dContainer_.put("schedule_requested_at", new k2.b_2(0, "schedule_requested_at", "INTEGER", null, true, 1));
                _dContainer_.put("run_in_foreground", new k2.b_2(0, "run_in_foreground", "INTEGER", null, true, 1));
                _dContainer_.put("out_of_quota_policy", new k2.b_2(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                _dContainer_.put("required_network_type", new k2.b_2(0, "required_network_type", "INTEGER", null, false, 1));
                _dContainer_.put("requires_charging", new k2.b_2(0, "requires_charging", "INTEGER", null, true, 1));
                _dContainer_.put("requires_device_idle", new k2.b_2(0, "requires_device_idle", "INTEGER", null, true, 1));
                _dContainer_.put("requires_battery_not_low", new k2.b_2(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                _dContainer_.put("requires_storage_not_low", new k2.b_2(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                _dContainer_.put("trigger_content_update_delay", new k2.b_2(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                _dContainer_.put("trigger_max_content_delay", new k2.b_2(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                _dContainer_.put("content_uri_triggers", new k2.b_2(0, "content_uri_triggers", "BLOB", null, false, 1));
                // WorkSpec declares no foreign keys itself, since the other tables point at it.
                final HashSet _uniqueStringSet_ = new HashSet(0);
                final HashSet _indicesSet_ = new HashSet(2);
                _indicesSet_.add(new k2.e_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                _indicesSet_.add(new k2.e_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                final k2.f_2 _existingWorkSpec_ = new k2.f_2("WorkSpec", _dContainer_, _uniqueStringSet_, _indicesSet_);
                final k2.f_2 _infoWorkSpec_ = k2.f_2.a(db, "WorkSpec");
                if (!_existingWorkSpec_.equals(_infoWorkSpec_)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + _existingWorkSpec_ + "\n"
                            + " Found:\n" + _infoWorkSpec_);
                }
                final HashMap _dContainer_2 = new HashMap(2);
                _dContainer_2.put("tag", new k2.b_2(1, "tag", "TEXT", null, true, 1));
                _dContainer_2.put("work_spec_id", new k2.b_2(2, "work_spec_id", "TEXT", null, true, 1));
                final HashSet _uniqueStringSet_2 = new HashSet(1);
                _uniqueStringSet_2.add(new k2.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet _indicesSet_2 = new HashSet(1);
                _indicesSet_2.add(new k2.e_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                final k2.f_2 _existingWorkTag_ = new k2.f_2("WorkTag", _dContainer_2, _uniqueStringSet_2, _indicesSet_2);
                final k2.f_2 _infoWorkTag_ = k2.f_2.a(db, "WorkTag");
                if (!_existingWorkTag_.equals(_infoWorkTag_)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + _existingWorkTag_ + "\n"
                            + " Found:\n" + _infoWorkTag_);
                }
                // The primary key is work_spec_id alone, so each WorkSpec has at most one row
                // here, and no separate index is expected.
                final HashMap _columnsSystemIdInfo = new HashMap(2);
                _columnsSystemIdInfo.put("work_spec_id", new k2.b_2(1, "work_spec_id", "TEXT", null, true, 1));
                _columnsSystemIdInfo.put("system_id", new k2.b_2(0, "system_id", "INTEGER", null, true, 1));
                final HashSet _dContainer__ = new HashSet(1);
                _dContainer__.add(new k2.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet _indicesSet__ = new HashSet(0);
                final k2.f_2 _existingSystemIdInfo_ = new k2.f_2("SystemIdInfo", _columnsSystemIdInfo, _dContainer__, _indicesSet__);
                final k2.f_2 _infoSystemIdInfo_ = k2.f_2.a(db, "SystemIdInfo");
                if (!_existingSystemIdInfo_.equals(_infoSystemIdInfo_)) {
                    return new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + _existingSystemIdInfo_ + "\n"
                            + " Found:\n" + _infoSystemIdInfo_);
                }
                final HashMap _dContainer_2_ = new HashMap(2);
                _dContainer_2_.put("name", new k2.b_2(1, "name", "TEXT", null, true, 1));
                _dContainer_2_.put("work_spec_id", new k2.b_2(2, "work_spec_id", "TEXT", null, true, 1));
                final HashSet _uniqueStringSet_2_ = new HashSet(1);
                _uniqueStringSet_2_.add(new k2.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet _indicesSet_2_ = new HashSet(1);
                _indicesSet_2_.add(new k2.e_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                final k2.f_2 _existingWorkName_ = new k2.f_2("WorkName", _dContainer_2_, _uniqueStringSet_2_, _indicesSet_2_);
                final k2.f_2 _infoWorkName_ = k2.f_2.a(db, "WorkName");
                if (!_existingWorkName_.equals(_infoWorkName_)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + _existingWorkName_ + "\n"
                            + " Found:\n" + _infoWorkName_);
                }
                // As with SystemIdInfo, one progress row per WorkSpec at most, keyed by
                // work_spec_id.
                final HashMap _dContainer_2__ = new HashMap(2);
                _dContainer_2__.put("work_spec_id", new k2.b_2(1, "work_spec_id", "TEXT", null, true, 1));
                _dContainer_2__.put("progress", new k2.b_2(0, "progress", "BLOB", null, true, 1));
                final HashSet _uniqueStringSet_2__ = new HashSet(1);
                _uniqueStringSet_2__.add(new k2.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                final HashSet _indicesSet_2__ = new HashSet(0);
                final k2.f_2 _existingWorkProgress_ = new k2.f_2("WorkProgress", _dContainer_2__, _uniqueStringSet_2__, _indicesSet_2__);
                final k2.f_2 _infoWorkProgress_ = k2.f_2.a(db, "WorkProgress");
                if (!_existingWorkProgress_.equals(_infoWorkProgress_)) {
                    return new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + _existingWorkProgress_ + "\n"
                            + " Found:\n" + _infoWorkProgress_);
                }
                final HashMap _dContainer__3 = new HashMap(2);
                _dContainer__3.put("key", new k2.b_2(1, "key", "TEXT", null, true, 1));
                _dContainer__3.put("long_value", new k2.b_2(0, "long_value", "INTEGER", null, false, 1));
                final HashSet _uniqueStringSet__ = new HashSet(0);
                final HashSet _indicesSet__2 = new HashSet(0);
                final k2.f_2 _existingPreference_ = new k2.f_2("Preference", _dContainer__3, _uniqueStringSet__, _indicesSet__2);
                final k2.f_2 _infoPreference_ = k2.f_2.a(db, "Preference");
                if (!_existingPreference_.equals(_infoPreference_)) {
                    return new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + _existingPreference_ + "\n"
                            + " Found:\n" + _infoPreference_);
                }
                // Reached only when all seven WorkManager tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            default: {
                final HashMap _dContainer = new HashMap(33);
                // id is declared INTEGER PRIMARY KEY without NOT NULL, so this entry says
                // nullable. SQLite still assigns a value when id is omitted, so stored rows never
                // hold null. AUTOINCREMENT also means a deleted id is never handed out again.
                _dContainer.put("id", new k2.b_2(1, "id", "INTEGER", null, false, 1));
                _dContainer.put("start_ts", new k2.b_2(0, "start_ts", "INTEGER", null, true, 1));
                _dContainer.put("end_ts", new k2.b_2(0, "end_ts", "INTEGER", null, true, 1));
                _dContainer.put("title", new k2.b_2(0, "title", "TEXT", null, true, 1));
                _dContainer.put("location", new k2.b_2(0, "location", "TEXT", null, true, 1));
                _dContainer.put("description", new k2.b_2(0, "description", "TEXT", null, true, 1));
                _dContainer.put("reminder_1_minutes", new k2.b_2(0, "reminder_1_minutes", "INTEGER", null, true, 1));
                _dContainer.put("reminder_2_minutes", new k2.b_2(0, "reminder_2_minutes", "INTEGER", null, true, 1));
                _dContainer.put("reminder_3_minutes", new k2.b_2(0, "reminder_3_minutes", "INTEGER", null, true, 1));
                _dContainer.put("reminder_1_type", new k2.b_2(0, "reminder_1_type", "INTEGER", null, true, 1));
                _dContainer.put("reminder_2_type", new k2.b_2(0, "reminder_2_type", "INTEGER", null, true, 1));
                _dContainer.put("reminder_3_type", new k2.b_2(0, "reminder_3_type", "INTEGER", null, true, 1));
                _dContainer.put("repeat_interval", new k2.b_2(0, "repeat_interval", "INTEGER", null, true, 1));
                _dContainer.put("repeat_rule", new k2.b_2(0, "repeat_rule", "INTEGER", null, true, 1));
                _dContainer.put("repeat_limit", new k2.b_2(0, "repeat_limit", "INTEGER", null, true, 1));
                _dContainer.put("repetition_exceptions", new k2.b_2(0, "repetition_exceptions", "TEXT", null, true, 1));
                _dContainer.put("attendees", new k2.b_2(0, "attendees", "TEXT", null, true, 1));
                _dContainer.put("import_id", new k2.b_2(0, "import_id", "TEXT", null, true, 1));
                _dContainer.put("time_zone", new k2.b_2(0, "time_zone", "TEXT", null, true, 1));
                _dContainer.put("flags", new k2.b_2(0, "flags", "INTEGER", null, true, 1));
                _dContainer.put("event_type", new k2.b_2(0, "event_type", "INTEGER", null, true, 1));
                _dContainer.put("parent_id", new k2.b_2(0, "parent_id", "INTEGER", null, true, 1));
                _dContainer.put("last_updated", new k2.b_2(0, "last_updated", "INTEGER", null, true, 1));
                _dContainer.put("source", new k2.b_2(0, "source", "TEXT", null, true, 1));
                _dContainer.put("availability", new k2.b_2(0, "availability", "INTEGER", null, true, 1));
                _dContainer.put("color", new k2.b_2(0, "color", "INTEGER", null, true, 1));
                _dContainer.put("type", new k2.b_2(0, "type", "INTEGER", null, true, 1));
                _dContainer.put("full_screen_alarm", new k2.b_2(0, "full_screen_alarm", "INTEGER", null, true, 1));
                _dContainer.put("sticker", new k2.b_2(0, "sticker", "TEXT", null, true, 1));
                _dContainer.put("countdown", new k2.b_2(0, "countdown", "INTEGER", null, true, 1));
                _dContainer.put("sub_task_json", new k2.b_2(0, "sub_task_json", "TEXT", null, true, 1));
                _dContainer.put("task_flag", new k2.b_2(0, "task_flag", "INTEGER", null, true, 1));
                _dContainer.put("task_category", new k2.b_2(0, "task_category", "INTEGER", null, true, 1));
                final HashSet _foreignKeysEvents = new HashSet(0);
                final HashSet _dContainer__2 = new HashSet(1);
                // Calendar indices use the longer form, which adds a unique flag and one ASC order
                // per column. The flag must match UNIQUE in the CREATE INDEX statement.
                _dContainer__2.add(new k2.e_2("index_events_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final k2.f_2 _existingEvents_ = new k2.f_2("events", _dContainer, _foreignKeysEvents, _dContainer__2);
                final k2.f_2 _infoEvents_ = k2.f_2.a(db, "events");
                if (!_existingEvents_.equals(_infoEvents_)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(com.example.easycalendar.models.Event).\n"
                            + " Expected:\n" + _existingEvents_ + "\n"
                            + " Found:\n" + _infoEvents_);
                }
                final HashMap _columnsEventTypes = new HashMap(7);
                _columnsEventTypes.put("id", new k2.b_2(1, "id", "INTEGER", null, false, 1));
                _columnsEventTypes.put("title", new k2.b_2(0, "title", "TEXT", null, true, 1));
                _columnsEventTypes.put("color", new k2.b_2(0, "color", "INTEGER", null, true, 1));
                _columnsEventTypes.put("caldav_calendar_id", new k2.b_2(0, "caldav_calendar_id", "INTEGER", null, true, 1));
                _columnsEventTypes.put("caldav_display_name", new k2.b_2(0, "caldav_display_name", "TEXT", null, true, 1));
                _columnsEventTypes.put("caldav_email", new k2.b_2(0, "caldav_email", "TEXT", null, true, 1));
                _columnsEventTypes.put("type", new k2.b_2(0, "type", "INTEGER", null, true, 1));
                final HashSet _foreignKeysEventTypes = new HashSet(0);
                final HashSet _dContainer__2_ = new HashSet(1);
                _dContainer__2_.add(new k2.e_2("index_event_types_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final k2.f_2 _existingEventType_ = new k2.f_2("event_types", _columnsEventTypes, _foreignKeysEventTypes, _dContainer__2_);
                final k2.f_2 _infoEventType_ = k2.f_2.a(db, "event_types");
                if (!_existingEventType_.equals(_infoEventType_)) {
                    return new RoomOpenHelper.ValidationResult(false, "event_types(com.example.easycalendar.models.EventType).\n"
                            + " Expected:\n" + _existingEventType_ + "\n"
                            + " Found:\n" + _infoEventType_);
                }
                final HashMap _columnsWidgets = new HashMap(3);
                _columnsWidgets.put("id", new k2.b_2(1, "id", "INTEGER", null, false, 1));
                _columnsWidgets.put("widget_id", new k2.b_2(0, "widget_id", "INTEGER", null, true, 1));
                _columnsWidgets.put("period", new k2.b_2(0, "period", "INTEGER", null, true, 1));
                final HashSet _dContainer__3 = new HashSet(0);
                final HashSet _indicesWidgets = new HashSet(1);
                _indicesWidgets.add(new k2.e_2("index_widgets_widget_id", true, Arrays.asList("widget_id"), Arrays.asList("ASC")));
                final k2.f_2 _existingWidget_ = new k2.f_2("widgets", _columnsWidgets, _dContainer__3, _indicesWidgets);
                final k2.f_2 _infoWidget_ = k2.f_2.a(db, "widgets");
                if (!_existingWidget_.equals(_infoWidget_)) {
                    return new RoomOpenHelper.ValidationResult(false, "widgets(com.example.easycalendar.models.Widget).\n"
                            + " Expected:\n" + _existingWidget_ + "\n"
                            + " Found:\n" + _infoWidget_);
                }
                final HashMap _dContainer__3_ = new HashMap(4);
                _dContainer__3_.put("id", new k2.b_2(1, "id", "INTEGER", null, false, 1));
                _dContainer__3_.put("task_id", new k2.b_2(0, "task_id", "INTEGER", null, true, 1));
                _dContainer__3_.put("start_ts", new k2.b_2(0, "start_ts", "INTEGER", null, true, 1));
                _dContainer__3_.put("flags", new k2.b_2(0, "flags", "INTEGER", null, true, 1));
                final HashSet _uniqueStringSet__3 = new HashSet(0);
                final HashSet _indicesSet__2_ = new HashSet(1);
                // A two-column index needs two order entries, one per column, in the same order as
                // the columns.
                _indicesSet__2_.add(new k2.e_2("index_tasks_id_task_id", true, Arrays.asList("id", "task_id"), Arrays.asList("ASC", "ASC")));
                final k2.f_2 _existingTask_ = new k2.f_2("tasks", _dContainer__3_, _uniqueStringSet__3, _indicesSet__2_);
                final k2.f_2 _infoTask_ = k2.f_2.a(db, "tasks");
                if (!_existingTask_.equals(_infoTask_)) {
                    return new RoomOpenHelper.ValidationResult(false, "tasks(com.example.easycalendar.models.Task).\n"
                            + " Expected:\n" + _existingTask_ + "\n"
                            + " Found:\n" + _infoTask_);
                }
                final HashMap _dContainer_2___ = new HashMap(3);
                _dContainer_2___.put("id", new k2.b_2(1, "id", "INTEGER", null, false, 1));
                _dContainer_2___.put("title", new k2.b_2(0, "title", "TEXT", null, true, 1));
                _dContainer_2___.put("color", new k2.b_2(0, "color", "INTEGER", null, true, 1));
                final HashSet _foreignKeysTaskTypes = new HashSet(0);
                final HashSet _indicesSet_i_2_ = new HashSet(1);
                _indicesSet_i_2_.add(new k2.e_2("index_task_types_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final k2.f_2 _existingTask = new k2.f_2("task_types", _dContainer_2___, _foreignKeysTaskTypes, _indicesSet_i_2_);
                final k2.f_2 _infoTask_2 = k2.f_2.a(db, "task_types");
                if (!_existingTask.equals(_infoTask_2)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_types(com.example.easycalendar.models.TaskType).\n"
                            + " Expected:\n" + _existingTask + "\n"
                            + " Found:\n" + _infoTask_2);
                }
                // my_memos is the only calendar table without an extra index. Adding one in
                // createAllTables also needs an entry in the index set below.
                final HashMap _dContainer___ = new HashMap(6);
                _dContainer___.put("id", new k2.b_2(1, "id", "INTEGER", null, false, 1));
                _dContainer___.put("title", new k2.b_2(0, "title", "TEXT", null, true, 1));
                _dContainer___.put("body", new k2.b_2(0, "body", "TEXT", null, true, 1));
                _dContainer___.put("isPin", new k2.b_2(0, "isPin", "INTEGER", null, true, 1));
                _dContainer___.put("created", new k2.b_2(0, "created", "INTEGER", null, true, 1));
                _dContainer___.put("modified", new k2.b_2(0, "modified", "INTEGER", null, true, 1));
                final HashSet _uniqueStringSet__2 = new HashSet(0);
                final HashSet _indicesSet__3 = new HashSet(0);
                final k2.f_2 _existingMemoModel = new k2.f_2("my_memos", _dContainer___, _uniqueStringSet__2, _indicesSet__3);
                final k2.f_2 _infoMemoModel = k2.f_2.a(db, "my_memos");
                if (!_existingMemoModel.equals(_infoMemoModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_memos(com.example.easycalendar.models.MemoModel).\n"
                            + " Expected:\n" + _existingMemoModel + "\n"
                            + " Found:\n" + _infoMemoModel);
                }
                // Reached only when all six calendar tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
