/*
 * Writes DB_HttpLog rows to melberix_statistics_http_log and deletes them by id through a
 * caller-supplied RoomDatabase. The constructor builds one insert adapter and one delete adapter.
 * insertAll and delete each wrap their adapter call in a transaction.
 */
package com.melberix.cmlog.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melberix.cmlog.db.entity.DB_HttpLog;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the melberix_statistics_http_log table. It only inserts and deletes by id, and offers no
 * reads.
 */
public final class DB_HttpLogDao_Impl implements DB_HttpLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DB_HttpLog> __insertionAdapterOfDB_HttpLog;

  private final EntityDeletionOrUpdateAdapter<DB_HttpLog> __deletionAdapterOfDB_HttpLog;

  public DB_HttpLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDB_HttpLog = new EntityInsertionAdapter<DB_HttpLog>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so such a row is stored without an explicit
        // id. A duplicate id aborts the statement with an exception instead of overwriting the
        // existing row.
        return "INSERT OR ABORT INTO `melberix_statistics_http_log` (`id`,`http_status`,`elapsed_time`,`host`,`path`,`method`,`headers`,`params`,`response`,`request_time`,`user_id`,`version_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_HttpLog value) {
        // Twelve placeholders are bound in the column order of the INSERT. Each nullable field
        // becomes NULL when absent, and http_status, elapsed_time, request_time and version_type
        // are bound as integers.
        stmt.bindLong(1, value.getId());
        if (value.getHttpStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getHttpStatus());
        }
        if (value.getElapsedTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getElapsedTime());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMethod());
        }
        if (value.getHeaders() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaders());
        }
        if (value.getParams() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParams());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResponse());
        }
        if (value.getRequestTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRequestTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        if (value.getVersionType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVersionType());
        }
      }
    };
    // Only the id is bound, so the other fields of the entity passed to delete are ignored.
    this.__deletionAdapterOfDB_HttpLog = new EntityDeletionOrUpdateAdapter<DB_HttpLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `melberix_statistics_http_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DB_HttpLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final DB_HttpLog... https) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities in array order inside one transaction. A failure on any element
      // throws before setTransactionSuccessful, so the whole batch is rolled back.
      __insertionAdapterOfDB_HttpLog.insert(https);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DB_HttpLog http) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row deletes nothing and raises no error. The affected-row
      // count is discarded.
      __deletionAdapterOfDB_HttpLog.handle(http);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are required, because every field maps to a String, Long, Integer or int
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
