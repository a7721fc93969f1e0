/*
 * Stores DB_PageStatisticsLog rows in melberix_statistics_page_log, reads them back and prunes
 * them by the date column, using a caller-supplied RoomDatabase. The constructor builds an insert
 * adapter, an id-based delete adapter and one shared statement for date pruning. deleteByDate and
 * findUnUploadDatas use the same date != ? test. However, findUnUploadDatas also filters on
 * version_type while deleteByDate does not, so pruning removes rows of every version type.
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

import com.melberix.cmlog.db.entity.DB_PageStatisticsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the melberix_statistics_page_log table. Every write runs in its own transaction on __db.
 */
public final class DB_PageStatisticsDao_Impl implements DB_PageStatisticsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DB_PageStatisticsLog> __insertionAdapterOfDB_PageStatisticsLog;

  private final EntityDeletionOrUpdateAdapter<DB_PageStatisticsLog> __deletionAdapterOfDB_PageStatisticsLog;

  /**
   * One compiled DELETE shared by all deleteByDate calls. It is acquired, bound and then released
   * in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  public DB_PageStatisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDB_PageStatisticsLog = new EntityInsertionAdapter<DB_PageStatisticsLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so such an entity is stored without an explicit
        // id. A duplicate id aborts the insert with an exception.
        return "INSERT OR ABORT INTO `melberix_statistics_page_log` (`id`,`date`,`page_name`,`stay_time`,`user_id`,`version_type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_PageStatisticsLog value) {
        // The six placeholders are bound in the column order of the INSERT. Nullable date,
        // stay_time and version_type are bound as integers, or as NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDate());
        }
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getStayTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStayTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getVersionType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVersionType());
        }
      }
    };
    this.__deletionAdapterOfDB_PageStatisticsLog = new EntityDeletionOrUpdateAdapter<DB_PageStatisticsLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `melberix_statistics_page_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_PageStatisticsLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Keeps only the rows whose date equals the argument. With date 20, rows dated 19 or 21 are
    // deleted, while rows dated 20 and rows with a NULL date survive, because a comparison with
    // NULL is not true.
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from melberix_statistics_page_log where date != ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DB_PageStatisticsLog... pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDB_PageStatisticsLog.insert(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DB_PageStatisticsLog page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDB_PageStatisticsLog.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByDate(final long date) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins. The release in the finally block
    // returns the shared statement even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      // The count is read before setTransactionSuccessful, and the finally block still ends the
      // transaction and releases the statement before it is returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  @Override
  public List<DB_PageStatisticsLog> findUnUploadDatas(final long date, final int versionType) {
    // Selects the same date set that deleteByDate would remove, narrowed to one version_type. With
    // date 20 and versionType 1, a row dated 19 with version_type 1 is returned, while a row dated
    // 20 or one with version_type 2 is not.
    final String _sql = "SELECT * FROM melberix_statistics_page_log WHERE date != ? and version_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, versionType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. This throws if a column is
      // missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "page_name");
      final int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVersionType = CursorUtil.getColumnIndexOrThrow(_cursor, "version_type");
      // The list is presized to the row count. It is empty, not null, when nothing matches.
      final List<DB_PageStatisticsLog> _result = new ArrayList<DB_PageStatisticsLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DB_PageStatisticsLog _item;
        final int _tmpId;
        // The id is a primitive int and is read directly. The other columns below are checked with
        // isNull so that a NULL stays null rather than reading as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final String _tmpPageName;
        if (_cursor.isNull(_cursorIndexOfPageName)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        }
        final Long _tmpStayTime;
        if (_cursor.isNull(_cursorIndexOfStayTime)) {
          _tmpStayTime = null;
        } else {
          _tmpStayTime = _cursor.getLong(_cursorIndexOfStayTime);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Integer _tmpVersionType;
        if (_cursor.isNull(_cursorIndexOfVersionType)) {
          _tmpVersionType = null;
        } else {
          _tmpVersionType = _cursor.getInt(_cursorIndexOfVersionType);
        }
        // The arguments follow the entity constructor's parameter order, which matches the
        // INSERT's column order.
        _item = new DB_PageStatisticsLog(_tmpId,_tmpDate,_tmpPageName,_tmpStayTime,_tmpUserId,_tmpVersionType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String, Long, Integer or int, so
   * no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
