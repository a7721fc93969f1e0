/*
 * Backs the LogDatabase with SQLite through Room. It builds the open helper that creates, drops
 * and checks five log tables, and it clears those tables on request. It registers those tables
 * with the invalidation tracker and hands out four DAO objects, each made once on first request.
 * On open, Room's RoomOpenHelper compares the stored identity hash and calls the nested delegate.
 * On a fresh file it runs createAllTables and then onCreate. On an upgrade it runs migrations
 * between onPreMigrate and onPostMigrate, or dropAllTables and createAllTables if the migration is
 * destructive, then onValidateSchema, then onOpen.
 */
package com.melberix.cmlog.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melberix.cmlog.db.dao.DB_AppLaunchDao;
import com.melberix.cmlog.db.dao.DB_AppLaunchDao_Impl;
import com.melberix.cmlog.db.dao.DB_CustomLogDao;
import com.melberix.cmlog.db.dao.DB_CustomLogDao_Impl;
import com.melberix.cmlog.db.dao.DB_HttpLogDao;
import com.melberix.cmlog.db.dao.DB_HttpLogDao_Impl;
import com.melberix.cmlog.db.dao.DB_PageStatisticsDao;
import com.melberix.cmlog.db.dao.DB_PageStatisticsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  // Each DAO field is null until its accessor first runs and then keeps one instance for the life
  // of this database. volatile lets the unsynchronized fast-path read in the accessors see a fully
  // constructed object published by another thread.
  private volatile DB_HttpLogDao _dBHttpLogDao;

  private volatile DB_CustomLogDao _dBCustomLogDao;

  private volatile DB_PageStatisticsDao _dBPageStatisticsDao;

  private volatile DB_AppLaunchDao _dBAppLaunchDao;

  // Room calls this once while it sets the database up, so every open, create and migrate step
  // goes through the callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4, as LogDatabase declares; the identity hash is the one createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new LogDatabaseOpenHelperDelegate(this, 4), "cd67845cee38ec86e0a945c41a133533", "cd67845cee38ec86e0a945c41a133533");
    // RoomOpenHelper receives the same hash twice, as the current and the legacy identity hash, so
    // a stored hash matches if it equals either one. configuration.name becomes the file name, and
    // a null name gives SQLite an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the actual SQLite helper
    // implementation can be swapped without changing the callback chain built above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Empties all five tables in one transaction, so readers never see some tables cleared and
  // others not. The tables and their schema stay in place.
  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction goes through the RoomDatabase rather than _db directly, so Room's own
      // transaction handling, including the invalidation tracker's sync, stays involved.
      super.beginTransaction();
      // Because the ids use AUTOINCREMENT, a plain DELETE leaves the sqlite_sequence counters
      // alone. If the highest id was 500 before clearing, the next insert still gets 501, not 1.
      _db.execSQL("DELETE FROM `melberix_statistics_http_log`");
      _db.execSQL("DELETE FROM `melberix_statistics_custom_log`");
      _db.execSQL("DELETE FROM `melberix_statistics_page_log`");
      _db.execSQL("DELETE FROM `melberix_statistics_launch_log`");
      _db.execSQL("DELETE FROM `melberix_statistics_exception_log`");
      // Only reached if every DELETE succeeded. If one throws, endTransaction in the finally block
      // rolls all five deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // Both maps are empty because no table here is an FTS shadow table or sits behind a view.
  // Observers can only be notified for the five table names passed in.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "melberix_statistics_http_log","melberix_statistics_custom_log","melberix_statistics_page_log","melberix_statistics_launch_log","melberix_statistics_exception_log");
  }

  // Double-checked lazy creation. The first null check avoids locking once the DAO exists. The
  // second check inside the lock stops two threads that both saw null from building two DAOs. The
  // other three accessors repeat this pattern on the same monitor, this.
  @Override
  public DB_HttpLogDao httpLogDao() {
    if (_dBHttpLogDao != null) {
      return _dBHttpLogDao;
    } else {
      // All four accessors lock on this, so creating one DAO briefly blocks the first-time
      // creation of the others, but never a call that finds its field already set.
      synchronized(this) {
        if(_dBHttpLogDao == null) {
          _dBHttpLogDao = new DB_HttpLogDao_Impl(this);
        }
        return _dBHttpLogDao;
      }
    }
  }

  @Override
  public DB_CustomLogDao customLogDao() {
    if (_dBCustomLogDao != null) {
      return _dBCustomLogDao;
    } else {
      synchronized(this) {
        if(_dBCustomLogDao == null) {
          _dBCustomLogDao = new DB_CustomLogDao_Impl(this);
        }
        return _dBCustomLogDao;
      }
    }
  }

  @Override
  public DB_PageStatisticsDao pageLogDao() {
    if (_dBPageStatisticsDao != null) {
      return _dBPageStatisticsDao;
    } else {
      synchronized(this) {
        if(_dBPageStatisticsDao == null) {
          _dBPageStatisticsDao = new DB_PageStatisticsDao_Impl(this);
        }
        return _dBPageStatisticsDao;
      }
    }
  }

  @Override
  public DB_AppLaunchDao appLaunchLogDao() {
    if (_dBAppLaunchDao != null) {
      return _dBAppLaunchDao;
    } else {
      synchronized(this) {
        if(_dBAppLaunchDao == null) {
          _dBAppLaunchDao = new DB_AppLaunchDao_Impl(this);
        }
        return _dBAppLaunchDao;
      }
    }
  }

  // Creates, drops and validates the log tables; nested so it can reach the database's protected state.
  static class LogDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {

    /**
     * Gives the delegate the outer database's callbacks list and its database and tracker fields.
     * Set once in the constructor and read by every hook below.
     */
    LogDatabase_Impl database;

    /**
     * version is the schema version RoomOpenHelper compares against the file's user_version to
     * choose between create, migrate or plain open.
     */
    LogDatabaseOpenHelperDelegate(LogDatabase_Impl database, int version) {
      super(version);
      this.database = database;
    }

    /**
     * Runs only on a database file with no tables, or after dropAllTables. IF NOT EXISTS keeps a
     * repeat call from failing on tables that are already there. Every id column is the row's
     * primary key, and every other column allows NULL.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
      _db.execSQL("CREATE TABLE IF NOT EXISTS `melberix_statistics_http_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `http_status` INTEGER, `elapsed_time` INTEGER, `host` TEXT, `path` TEXT, `method` TEXT, `headers` TEXT, `params` TEXT, `response` TEXT, `request_time` INTEGER, `user_id` TEXT, `version_type` INTEGER)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `melberix_statistics_custom_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_info` TEXT, `device_info` TEXT, `user_id` TEXT, `device_state` TEXT, `unique_id` TEXT, `add_time` INTEGER, `log_type` TEXT, `log_content` TEXT, `log_extra` TEXT, `version_type` INTEGER)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `melberix_statistics_page_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `page_name` TEXT, `stay_time` INTEGER, `user_id` TEXT, `version_type` INTEGER)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `melberix_statistics_launch_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `launch_count` INTEGER, `user_id` TEXT, `version_type` INTEGER)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `melberix_statistics_exception_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `exception_title` TEXT, `exception_desc` TEXT, `exception_count` INTEGER, `user_id` TEXT, `version_type` INTEGER)");
      // room_master_table holds the identity hash that RoomOpenHelper reads on the next open to
      // detect a schema change made without a version bump.
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // A fixed id with INSERT OR REPLACE keeps exactly one row, overwriting any earlier hash
      // instead of adding a second one.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd67845cee38ec86e0a945c41a133533')");
    }

    /**
     * Used for destructive migration. All five tables are dropped, and with them every stored log
     * row, before createAllTables rebuilds them empty. room_master_table is not dropped here;
     * createAllTables overwrites its single row.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
      _db.execSQL("DROP TABLE IF EXISTS `melberix_statistics_http_log`");
      _db.execSQL("DROP TABLE IF EXISTS `melberix_statistics_custom_log`");
      _db.execSQL("DROP TABLE IF EXISTS `melberix_statistics_page_log`");
      _db.execSQL("DROP TABLE IF EXISTS `melberix_statistics_launch_log`");
      _db.execSQL("DROP TABLE IF EXISTS `melberix_statistics_exception_log`");
      // mCallbacks is null when the builder registered no callbacks. Each callback is told only
      // after all drops have run.
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onDestructiveMigration(_db);
        }
      }
    }

    /**
     * Room calls this after createAllTables on a new file, so callbacks can seed or inspect tables
     * that already exist.
     */
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onCreate(_db);
        }
      }
    }

    /**
     * Runs on every open, after create or migrate and schema validation.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
      // Stored before the tracker is initialized and before callbacks run, so both already see a
      // usable database.
      database.mDatabase = _db;
      // Sets up the tracker's bookkeeping on this connection before any callback can query or
      // write, so changes made from onOpen callbacks are already tracked.
      database.internalInitInvalidationTracker(_db);
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onOpen(_db);
        }
      }
    }

    /**
     * Clears Room's FTS content-sync triggers before migrations run, so a migration that alters
     * tables does not hit triggers from the old schema.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
      DBUtil.dropFtsSyncTriggers(_db);
    }

    /**
     * Nothing to restore after migrating, since createAllTables defines no FTS tables or triggers
     * that would need rebuilding.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds
     * in the file. It returns at the first mismatch, in the order http, custom, page, launch,
     * exception, so a report names only one table. On a false result RoomOpenHelper throws
     * IllegalStateException and the database does not open.
     */
    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
      final HashMap<String, TableInfo.Column> _columnsMelberixStatisticsHttpLog = new HashMap<String, TableInfo.Column>(12);
      // Arguments are name, declared type, notNull, primary-key position, default value and
      // origin. Only id is NOT NULL and primary-key column 1. Every other column has position 0,
      // meaning not part of the key, and no default.
      _columnsMelberixStatisticsHttpLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("http_status", new TableInfo.Column("http_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("elapsed_time", new TableInfo.Column("elapsed_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("request_time", new TableInfo.Column("request_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsHttpLog.put("version_type", new TableInfo.Column("version_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      // No foreign keys or indices are expected. An index or foreign key added to the file by hand
      // would make the comparison below fail.
      final HashSet<TableInfo.ForeignKey> _foreignKeysMelberixStatisticsHttpLog = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesMelberixStatisticsHttpLog = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoMelberixStatisticsHttpLog = new TableInfo("melberix_statistics_http_log", _columnsMelberixStatisticsHttpLog, _foreignKeysMelberixStatisticsHttpLog, _indicesMelberixStatisticsHttpLog);
      // Reads the live column, foreign-key and index layout from the SQLite file. A missing table
      // reads back with no columns, which never equals the expected one.
      final TableInfo _existingMelberixStatisticsHttpLog = TableInfo.read(_db, "melberix_statistics_http_log");
      // Example: a file whose http_log table lacks version_type reads back with 11 columns against
      // the 12 expected, equals is false, and the result below carries both dumps so the log shows
      // exactly which column differs.
      if (! _infoMelberixStatisticsHttpLog.equals(_existingMelberixStatisticsHttpLog)) {
        // The message names the table and the entity class it maps to, followed by the expected
        // and found descriptions.
        return new RoomOpenHelper.ValidationResult(false, "melberix_statistics_http_log(com.melberix.cmlog.db.entity.DB_HttpLog).\n"
                + " Expected:\n" + _infoMelberixStatisticsHttpLog + "\n"
                + " Found:\n" + _existingMelberixStatisticsHttpLog);
      }
      // The initial capacity matches the column count of each table (12, 11, 6, 5, 7). It only
      // sizes the map and does not limit the number of entries.
      final HashMap<String, TableInfo.Column> _columnsMelberixStatisticsCustomLog = new HashMap<String, TableInfo.Column>(11);
      _columnsMelberixStatisticsCustomLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("app_info", new TableInfo.Column("app_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("device_info", new TableInfo.Column("device_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("device_state", new TableInfo.Column("device_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("unique_id", new TableInfo.Column("unique_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("add_time", new TableInfo.Column("add_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("log_type", new TableInfo.Column("log_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("log_content", new TableInfo.Column("log_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("log_extra", new TableInfo.Column("log_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsCustomLog.put("version_type", new TableInfo.Column("version_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeysMelberixStatisticsCustomLog = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesMelberixStatisticsCustomLog = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoMelberixStatisticsCustomLog = new TableInfo("melberix_statistics_custom_log", _columnsMelberixStatisticsCustomLog, _foreignKeysMelberixStatisticsCustomLog, _indicesMelberixStatisticsCustomLog);
      final TableInfo _existingMelberixStatisticsCustomLog = TableInfo.read(_db, "melberix_statistics_custom_log");
      if (! _infoMelberixStatisticsCustomLog.equals(_existingMelberixStatisticsCustomLog)) {
        return new RoomOpenHelper.ValidationResult(false, "melberix_statistics_custom_log(com.melberix.cmlog.db.entity.DB_CustomLog).\n"
                + " Expected:\n" + _infoMelberixStatisticsCustomLog + "\n"
                + " Found:\n" + _existingMelberixStatisticsCustomLog);
      }
      final HashMap<String, TableInfo.Column> _columnsMelberixStatisticsPageLog = new HashMap<String, TableInfo.Column>(6);
      _columnsMelberixStatisticsPageLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsPageLog.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsPageLog.put("page_name", new TableInfo.Column("page_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsPageLog.put("stay_time", new TableInfo.Column("stay_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsPageLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsPageLog.put("version_type", new TableInfo.Column("version_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeysMelberixStatisticsPageLog = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesMelberixStatisticsPageLog = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoMelberixStatisticsPageLog = new TableInfo("melberix_statistics_page_log", _columnsMelberixStatisticsPageLog, _foreignKeysMelberixStatisticsPageLog, _indicesMelberixStatisticsPageLog);
      final TableInfo _existingMelberixStatisticsPageLog = TableInfo.read(_db, "melberix_statistics_page_log");
      if (! _infoMelberixStatisticsPageLog.equals(_existingMelberixStatisticsPageLog)) {
        return new RoomOpenHelper.ValidationResult(false, "melberix_statistics_page_log(com.melberix.cmlog.db.entity.DB_PageStatisticsLog).\n"
                + " Expected:\n" + _infoMelberixStatisticsPageLog + "\n"
                + " Found:\n" + _existingMelberixStatisticsPageLog);
      }
      final HashMap<String, TableInfo.Column> _columnsMelberixStatisticsLaunchLog = new HashMap<String, TableInfo.Column>(5);
      _columnsMelberixStatisticsLaunchLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsLaunchLog.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsLaunchLog.put("launch_count", new TableInfo.Column("launch_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsLaunchLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsLaunchLog.put("version_type", new TableInfo.Column("version_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeysMelberixStatisticsLaunchLog = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesMelberixStatisticsLaunchLog = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoMelberixStatisticsLaunchLog = new TableInfo("melberix_statistics_launch_log", _columnsMelberixStatisticsLaunchLog, _foreignKeysMelberixStatisticsLaunchLog, _indicesMelberixStatisticsLaunchLog);
      final TableInfo _existingMelberixStatisticsLaunchLog = TableInfo.read(_db, "melberix_statistics_launch_log");
      if (! _infoMelberixStatisticsLaunchLog.equals(_existingMelberixStatisticsLaunchLog)) {
        return new RoomOpenHelper.ValidationResult(false, "melberix_statistics_launch_log(com.melberix.cmlog.db.entity.DB_AppLaunchLog).\n"
                + " Expected:\n" + _infoMelberixStatisticsLaunchLog + "\n"
                + " Found:\n" + _existingMelberixStatisticsLaunchLog);
      }
      // The exception-log table is checked like the others, even though no accessor in this class
      // hands out a DAO for it.
      final HashMap<String, TableInfo.Column> _columnsMelberixStatisticsExceptionLog = new HashMap<String, TableInfo.Column>(7);
      _columnsMelberixStatisticsExceptionLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsExceptionLog.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsExceptionLog.put("exception_title", new TableInfo.Column("exception_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsExceptionLog.put("exception_desc", new TableInfo.Column("exception_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsExceptionLog.put("exception_count", new TableInfo.Column("exception_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsExceptionLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsMelberixStatisticsExceptionLog.put("version_type", new TableInfo.Column("version_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeysMelberixStatisticsExceptionLog = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesMelberixStatisticsExceptionLog = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoMelberixStatisticsExceptionLog = new TableInfo("melberix_statistics_exception_log", _columnsMelberixStatisticsExceptionLog, _foreignKeysMelberixStatisticsExceptionLog, _indicesMelberixStatisticsExceptionLog);
      final TableInfo _existingMelberixStatisticsExceptionLog = TableInfo.read(_db, "melberix_statistics_exception_log");
      if (! _infoMelberixStatisticsExceptionLog.equals(_existingMelberixStatisticsExceptionLog)) {
        return new RoomOpenHelper.ValidationResult(false, "melberix_statistics_exception_log(com.melberix.cmlog.db.entity.DB_CustomExceptionLog).\n"
                + " Expected:\n" + _infoMelberixStatisticsExceptionLog + "\n"
                + " Found:\n" + _existingMelberixStatisticsExceptionLog);
      }
      // Reached only when all five tables matched exactly. A null message is fine because
      // RoomOpenHelper reads the message only on failure.
      return new RoomOpenHelper.ValidationResult(true, null);
    }
  }
}
