/*
 * Room queries for per-day page statistics rows.
 */
package com.melberix.cmlog.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.melberix.cmlog.db.entity.DB_PageStatisticsLog

@Dao
interface DB_PageStatisticsDao {
    /**
     * Rows of every date except the given one are returned for the version, while deleteByDate
     * ignores versionType and returns how many rows it removed.
     */
    @Query("SELECT * FROM DB_PageStatisticsLog WHERE date<>:date AND versionType=:versionType")
    fun findUnUploadDatas(date: Long, versionType: Int): MutableList<DB_PageStatisticsLog>?

    @Query("DELETE FROM DB_PageStatisticsLog WHERE date=:date")
    fun deleteByDate(date: Long): Int

    @Insert
    fun insertAll(vararg logs: DB_PageStatisticsLog)

    @Delete
    fun delete(log: DB_PageStatisticsLog)
}
