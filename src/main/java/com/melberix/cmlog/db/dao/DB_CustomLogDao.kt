/*
 * Room queries for custom log rows by addTime and version type.
 */
package com.melberix.cmlog.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.melberix.cmlog.db.entity.DB_CustomLog

@Dao
interface DB_CustomLogDao {
    /**
     * Both comparisons include date, so a row stamped exactly at date is read by getAll and is
     * also removed by deleteAll.
     */
    @Query("SELECT * FROM DB_CustomLog WHERE addTime>=:date AND versionType=:versionType")
    fun getAll(date: Long, versionType: Int): MutableList<DB_CustomLog>

    @Query("DELETE FROM DB_CustomLog WHERE addTime<=:date AND versionType=:versionType")
    fun deleteAll(date: Long, versionType: Int)

    @Insert
    fun insertAll(vararg logs: DB_CustomLog)

    @Delete
    fun delete(log: DB_CustomLog)
}
