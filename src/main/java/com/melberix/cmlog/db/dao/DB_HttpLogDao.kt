/*
 * Room access for HTTP log rows, offering only insertion and deletion by entity, with no query
 * methods.
 */
package com.melberix.cmlog.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import com.melberix.cmlog.db.entity.DB_HttpLog

@Dao
interface DB_HttpLogDao {
    @Insert
    fun insertAll(vararg httpLog: DB_HttpLog)

    @Delete
    fun delete(log: DB_HttpLog)
}
