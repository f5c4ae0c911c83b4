/*
 * Concrete Room database that builds the SQLite open helper around a schema delegate and registers
 * six tables with the invalidation tracker. It can also wipe every table and lazily creates one
 * instance of each DAO. Each DAO field is volatile and its getter uses double-checked locking on
 * the database object, so concurrent callers share one DAO. No type converters or auto migrations
 * are declared. The companion helpers let the schema delegate read the registered callbacks and
 * set the open database from outside the class.
 */
package com.example.easycalendar.databases

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.calendar.viewutils.EventDao
import app.calendar.viewutils.EventTypeDao
import app.calendar.viewutils.MemoDao
import app.calendar.viewutils.TaskDao
import app.calendar.viewutils.WidgetDao
import app.database.schema.SchemaOpenDelegate
import java.util.Collections

class EventsEasyCalDatabase_Impl : EventsEasyCalDatabase() {
    @Volatile
    @JvmField
    var _eventTypeDao: EventTypeDao? = null
    @Volatile
    @JvmField
    var _eventDao: EventDao? = null
    @Volatile
    @JvmField
    var _taskDao: TaskDao? = null
    @Volatile
    @JvmField
    var _widgetDao: WidgetDao? = null
    @Volatile
    @JvmField
    var _memoDao: MemoDao? = null
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate gets this database so it can create and validate the schema. The two
        // strings are the identity hashes Room compares with the ones stored in the file to detect
        // a schema mismatch.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SchemaOpenDelegate(this, 9, 1), "79add822c22723b5b5a932f50e2f48a4", "f65d00a070132692067c13bb25eb0f8d")
        val _builder: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
          .name(config.name)
          .callback(_openCallback)
        val _configuration: SupportSQLiteOpenHelper.Configuration = _builder.build()
        // The factory comes from the configuration, so whatever helper factory the builder chose
        // creates the actual helper.
        return config.sqliteOpenHelperFactory.create(_configuration)
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
        // With no shadow tables or views, only these six table names are watched. Observers of
        // queries on them are notified after writes to any of them.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events", "event_types", "widgets", "tasks", "task_types", "my_memos")
    }

    public override fun clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All six deletes share one transaction, so either every table is emptied or, on an
            // exception, none is.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `events`")
            _db.execSQL("DELETE FROM `event_types`")
            _db.execSQL("DELETE FROM `widgets`")
            _db.execSQL("DELETE FROM `tasks`")
            _db.execSQL("DELETE FROM `task_types`")
            _db.execSQL("DELETE FROM `my_memos`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs after the transaction has ended. VACUUM cannot run inside a
            // transaction, so it is skipped when a caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Empty lists mean none of the five DAOs needs a type converter.
        _typeConvertersMap.put(EventDao::class.java, Collections.emptyList<Class<Any>>())
        _typeConvertersMap.put(EventTypeDao::class.java, Collections.emptyList<Class<Any>>())
        _typeConvertersMap.put(TaskDao::class.java, Collections.emptyList<Class<Any>>())
        _typeConvertersMap.put(WidgetDao::class.java, Collections.emptyList<Class<Any>>())
        _typeConvertersMap.put(MemoDao::class.java, Collections.emptyList<Class<Any>>())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Empty: there are no auto-migration specs, and the next method returns no auto
        // migrations.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    public override fun getEventTypeDao(): EventTypeDao {
        // The unsynchronized read is the fast path once the DAO exists. The second null check
        // inside the lock stops two threads that both saw null from creating two DAOs. The same
        // pattern repeats for the other four DAOs.
        return if (_eventTypeDao != null) _eventTypeDao!! else {
      synchronized(this) {
        if(_eventTypeDao == null) {
          _eventTypeDao = EventTypeDao(this)
        }
        _eventTypeDao!!
      }
    }
    }

    public override fun getEventDao(): EventDao {
        return if (_eventDao != null) _eventDao!! else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = EventDao(this)
        }
        _eventDao!!
      }
    }
    }

    public override fun getWidgetDao(): WidgetDao {
        // This is also the DAO that alarmDao() returns.
        return if (_widgetDao != null) _widgetDao!! else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = WidgetDao(this)
        }
        _widgetDao!!
      }
    }
    }

    public override fun getTaskDao(): TaskDao {
        return if (_taskDao != null) _taskDao!! else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = TaskDao(this)
        }
        _taskDao!!
      }
    }
    }

    public override fun getMemoDao(): MemoDao {
        return if (_memoDao != null) _memoDao!! else {
      synchronized(this) {
        if(_memoDao == null) {
          _memoDao = MemoDao(this)
        }
        _memoDao!!
      }
    }
    }

    // SchemaOpenDelegate, in another package, reaches RoomDatabase's protected members through these,
    // as Room's generated open callback does from inside the class.
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        // This only widens access, so the schema delegate can start invalidation tracking once the
        // database is open.
        super.internalInitInvalidationTracker(db)
    }

    companion object {
        @JvmStatic
        fun getCallbacks(database: EventsEasyCalDatabase_Impl): List<Callback>? = database.mCallbacks

        @JvmStatic
        fun setDatabase(database: EventsEasyCalDatabase_Impl, db: SupportSQLiteDatabase) {
            // This sets the protected field RoomDatabase uses as its open database, as Room's own
            // open callback would.
            database.mDatabase = db
        }
    }
}
