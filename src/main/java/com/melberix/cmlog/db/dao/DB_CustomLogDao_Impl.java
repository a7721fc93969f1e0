/*
 * Stores DB_CustomLog rows in melberix_statistics_custom_log and reads them back, using a
 * RoomDatabase supplied by the caller. The constructor builds an insert adapter, an id-based
 * delete adapter and one shared range-delete statement. insertAll and delete reuse the adapters,
 * deleteAll borrows and returns the shared statement, and getAll maps matching rows into new
 * entity objects. deleteAll and getAll split rows on the same add_time cutoff, so with equal
 * arguments no row is both deleted and returned.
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

import com.melberix.cmlog.db.entity.DB_CustomLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the melberix_statistics_custom_log table. Every write runs in its own transaction on
 * __db.
 */
public final class DB_CustomLogDao_Impl implements DB_CustomLogDao {
  /**
   * Database that every statement runs on; the adapters and the shared statement below are tied to
   * it in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DB_CustomLog> __insertionAdapterOfDB_CustomLog;

  private final EntityDeletionOrUpdateAdapter<DB_CustomLog> __deletionAdapterOfDB_CustomLog;

  /**
   * One compiled DELETE reused across deleteAll calls. It must be acquired before binding and
   * released afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DB_CustomLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDB_CustomLog = new EntityInsertionAdapter<DB_CustomLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 is stored without an
        // explicit id, while any other id is written as given. OR ABORT makes a constraint
        // violation, such as a duplicate id, throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `melberix_statistics_custom_log` (`id`,`app_info`,`device_info`,`user_id`,`device_state`,`unique_id`,`add_time`,`log_type`,`log_content`,`log_extra`,`version_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_CustomLog value) {
        // The id is a primitive and is always bound. Each nullable field is bound as NULL when
        // absent, and the indexes follow the column order of the INSERT.
        stmt.bindLong(1, value.getId());
        if (value.getAppInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppInfo());
        }
        if (value.getDeviceInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceInfo());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getDeviceState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceState());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueId());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAddTime());
        }
        if (value.getLogType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogType());
        }
        if (value.getLogContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogContent());
        }
        if (value.getLogExtra() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogExtra());
        }
        if (value.getVersionType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getVersionType());
        }
      }
    };
    // Matches rows by id only; the other fields of the entity passed to delete play no part.
    this.__deletionAdapterOfDB_CustomLog = new EntityDeletionOrUpdateAdapter<DB_CustomLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `melberix_statistics_custom_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_CustomLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With date 1000 and versionType 2, a row at add_time 1000 or earlier with version_type 2
        // is removed, and a row at 1001 is kept. Rows whose add_time or version_type is NULL never
        // match, because a comparison with NULL is not true.
        final String _query = "delete FROM melberix_statistics_custom_log where add_time <= ? and version_type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DB_CustomLog... customs) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row fails, for example on a duplicate id, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the whole batch. Given three logs
      // where the second collides, none of them is stored.
      __insertionAdapterOfDB_CustomLog.insert(customs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DB_CustomLog custom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's id, nothing is deleted and no error is raised.
      __deletionAdapterOfDB_CustomLog.handle(custom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long date, final int versionType) {
    __db.assertNotSuspendingTransaction();
    // The arguments are bound before the transaction opens. The release in the finally block
    // returns the shared statement even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, versionType);
    __db.beginTransaction();
    try {
      // The number of deleted rows is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DB_CustomLog> getAll(final long date, final int versionType) {
    // add_time > ? is the exact complement of deleteAll's add_time <= ?. With date 1000, rows at
    // 1001 and later are returned and rows at 1000 or earlier are not.
    final String _sql = "SELECT * FROM melberix_statistics_custom_log where add_time > ? and version_type = ?";
    // The 2 is the number of placeholders in _sql, which are bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, versionType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. This throws if the result set
      // lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_info");
      final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceState = CursorUtil.getColumnIndexOrThrow(_cursor, "device_state");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
      final int _cursorIndexOfLogContent = CursorUtil.getColumnIndexOrThrow(_cursor, "log_content");
      final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "log_extra");
      final int _cursorIndexOfVersionType = CursorUtil.getColumnIndexOrThrow(_cursor, "version_type");
      // The list is presized to the row count. It is empty, not null, when nothing matches.
      final List<DB_CustomLog> _result = new ArrayList<DB_CustomLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DB_CustomLog _item;
        final int _tmpId;
        // The id is a primitive int, so it is read without a NULL check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppInfo;
        if (_cursor.isNull(_cursorIndexOfAppInfo)) {
          _tmpAppInfo = null;
        } else {
          _tmpAppInfo = _cursor.getString(_cursorIndexOfAppInfo);
        }
        final String _tmpDeviceInfo;
        if (_cursor.isNull(_cursorIndexOfDeviceInfo)) {
          _tmpDeviceInfo = null;
        } else {
          _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceState;
        if (_cursor.isNull(_cursorIndexOfDeviceState)) {
          _tmpDeviceState = null;
        } else {
          _tmpDeviceState = _cursor.getString(_cursorIndexOfDeviceState);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final Long _tmpAddTime;
        // Without the isNull check, a NULL add_time could come back from getLong as 0 instead of
        // null.
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        final String _tmpLogType;
        if (_cursor.isNull(_cursorIndexOfLogType)) {
          _tmpLogType = null;
        } else {
          _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        }
        final String _tmpLogContent;
        if (_cursor.isNull(_cursorIndexOfLogContent)) {
          _tmpLogContent = null;
        } else {
          _tmpLogContent = _cursor.getString(_cursorIndexOfLogContent);
        }
        final String _tmpLogExtra;
        if (_cursor.isNull(_cursorIndexOfLogExtra)) {
          _tmpLogExtra = null;
        } else {
          _tmpLogExtra = _cursor.getString(_cursorIndexOfLogExtra);
        }
        final Integer _tmpVersionType;
        if (_cursor.isNull(_cursorIndexOfVersionType)) {
          _tmpVersionType = null;
        } else {
          _tmpVersionType = _cursor.getInt(_cursorIndexOfVersionType);
        }
        // The arguments must follow the entity constructor's parameter order, which matches the
        // column order of the INSERT above.
        _item = new DB_CustomLog(_tmpId,_tmpAppInfo,_tmpDeviceInfo,_tmpUserId,_tmpDeviceState,_tmpUniqueId,_tmpAddTime,_tmpLogType,_tmpLogContent,_tmpLogExtra,_tmpVersionType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String, Long, Integer or int, so
   * no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
