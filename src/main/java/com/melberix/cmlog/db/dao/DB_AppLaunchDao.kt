package com.melberix.cmlog.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melberix.cmlog.db.entity.DB_AppLaunchLog

@Dao
interface DB_AppLaunchDao {
    /**
     * Null dates match neither query here. deleteByDate ignores versionType, clearing every other
     * day (the uploaded ones) for every version.
     */
    @Query("SELECT * FROM DB_AppLaunchLog WHERE date=:date AND versionType=:versionType")
    fun findByDate(date: Long, versionType: Int): DB_AppLaunchLog?

    @Query("SELECT * FROM DB_AppLaunchLog WHERE date<>:date AND versionType=:versionType")
    fun findUnUploadDatas(date: Long, versionType: Int): List<DB_AppLaunchLog>?

    @Query("DELETE FROM DB_AppLaunchLog WHERE date=:date")
    fun deleteByDate(date: Long)

    /**
     * The default conflict strategy aborts, so a duplicate id throws.
     */
    @Insert
    fun insertAll(vararg logs: DB_AppLaunchLog)

    @Update
    fun update(vararg logs: DB_AppLaunchLog)

    @Delete
    fun delete(log: DB_AppLaunchLog)
}
