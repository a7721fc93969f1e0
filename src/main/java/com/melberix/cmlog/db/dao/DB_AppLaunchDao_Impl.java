/*
 * Room data-access class for per-day launch counts: the insert, update, delete and delete-by-date
 * statements are built once in the constructor and filled from DB_AppLaunchLog getters, and both
 * reads share one query helper that turns each cursor row back into a DB_AppLaunchLog.
 * findUnUploadDatas and deleteByDate both select on a date that differs from the argument, so
 * passing today to each reads and then clears every other day while today's row stays.
 */
package com.melberix.cmlog.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melberix.cmlog.db.entity.DB_AppLaunchLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the melberix_statistics_launch_log table, one row per day and version type. Every write
 * runs in its own transaction on __db.
 */
public final class DB_AppLaunchDao_Impl implements DB_AppLaunchDao {
  /**
   * The database every statement is compiled against and every transaction runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DB_AppLaunchLog> __insertionAdapterOfDB_AppLaunchLog;

  private final EntityDeletionOrUpdateAdapter<DB_AppLaunchLog> __deletionAdapterOfDB_AppLaunchLog;

  private final EntityDeletionOrUpdateAdapter<DB_AppLaunchLog> __updateAdapterOfDB_AppLaunchLog;

  /**
   * Pooled statement: acquire and release must pair, which deleteByDate does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  public DB_AppLaunchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDB_AppLaunchLog = new EntityInsertionAdapter<DB_AppLaunchLog>(__db) {
      // INSERT OR ABORT: a constraint failure, such as an id already present, throws and the
      // insertAll transaction is rolled back.
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the id.
        return "INSERT OR ABORT INTO `melberix_statistics_launch_log` (`id`,`date`,`launch_count`,`user_id`,`version_type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_AppLaunchLog value) {
        bindRow(stmt, value);
      }
    };
    // Matches rows by id alone; the other fields of the passed log play no part.
    this.__deletionAdapterOfDB_AppLaunchLog = new EntityDeletionOrUpdateAdapter<DB_AppLaunchLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `melberix_statistics_launch_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_AppLaunchLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDB_AppLaunchLog = new EntityDeletionOrUpdateAdapter<DB_AppLaunchLog>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `melberix_statistics_launch_log` SET `id` = ?,`date` = ?,`launch_count` = ?,`user_id` = ?,`version_type` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 5 get the new column values and 6 the id for WHERE, so a row is found by
      // the id it already has; a log with id 7 rewrites row 7 in place.
      @Override
      public void bind(SupportSQLiteStatement stmt, DB_AppLaunchLog value) {
        bindRow(stmt, value);
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the page table: after an upload of the other days' rows, every row whose date
        // differs from the argument (today) goes, whatever its version_type.
        return "delete from melberix_statistics_launch_log where date != ?";
      }
    };
  }

  /**
   * Shared by insert and update: binds the five columns at 1 to 5 in table order, turning each
   * null boxed field into SQL NULL; the id is bound without a null check.
   */
  private static void bindRow(SupportSQLiteStatement stmt, DB_AppLaunchLog value) {
    stmt.bindLong(1, value.getId());
    if (value.getDate() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getDate());
    }
    if (value.getLaunchCount() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getLaunchCount());
    }
    if (value.getUserId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getUserId());
    }
    if (value.getVersionType() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getVersionType());
    }
  }

  @Override
  public void insertAll(final DB_AppLaunchLog... logs) {
    // Throws when the thread is inside a suspending Room transaction, before any blocking work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDB_AppLaunchLog.insert(logs);
      // Unless marked here, endTransaction rolls back, so if any log in the batch fails none of
      // them is kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DB_AppLaunchLog... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per log; a log whose id matches no row changes nothing and does not
      // throw.
      __updateAdapterOfDB_AppLaunchLog.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DB_AppLaunchLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDB_AppLaunchLog.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With rows dated D-2, D-1 and D, deleteByDate(D) removes the first two in one statement and
   * keeps D.
   */
  @Override
  public void deleteByDate(final long date) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction opens; release in finally returns the statement even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    _stmt.bindLong(1, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  @Override
  public DB_AppLaunchLog findByDate(final long date, final int versionType) {
    // The first matching row, or null when there is none.
    final List<DB_AppLaunchLog> _rows = query("SELECT * FROM melberix_statistics_launch_log WHERE date = ? and version_type = ?", date, versionType);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<DB_AppLaunchLog> findUnUploadDatas(final long date, final int versionType) {
    // For versionType V and today D, returns V's rows from every day but D in no set order, or an
    // empty list when none exist.
    return query("SELECT * FROM melberix_statistics_launch_log WHERE date != ? and version_type = ?", date, versionType);
  }

  private List<DB_AppLaunchLog> query(final String _sql, final long date, final int versionType) {
    // Both SQL strings have two placeholders, bound as date then versionType; the pooled query
    // goes back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, date);
    _statement.bindLong(2, versionType);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied first, so rows are read straight from the open query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once by name; a column missing from the result throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLaunchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_count");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVersionType = CursorUtil.getColumnIndexOrThrow(_cursor, "version_type");
      final List<DB_AppLaunchLog> _result = new ArrayList<DB_AppLaunchLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // SQL NULL stays null for the boxed fields.
        final Long _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate);
        final Long _tmpLaunchCount = _cursor.isNull(_cursorIndexOfLaunchCount) ? null : _cursor.getLong(_cursorIndexOfLaunchCount);
        final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        final Integer _tmpVersionType = _cursor.isNull(_cursorIndexOfVersionType) ? null : _cursor.getInt(_cursorIndexOfVersionType);
        _result.add(new DB_AppLaunchLog(_cursor.getInt(_cursorIndexOfId), _tmpDate, _tmpLaunchCount, _tmpUserId, _tmpVersionType));
      }
      return _result;
    } finally {
      // The cursor closes before the statement returns to the pool, on success or exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, since every column maps to an int, Long, Integer or String and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
