/*
 * Room data access for custom exception rows keyed by day, exception title and version type.
 * findByDate returns the matching row or null, and a row with null in any of those columns never
 * matches.
 */
package com.melberix.cmlog.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melberix.cmlog.db.entity.DB_CustomExceptionLog

@Dao
interface DB_CustomExceptionDao {

    @Query("SELECT * FROM DB_CustomExceptionLog WHERE date=:date AND exceptionTitle=:exceptionTitle AND versionType=:versionType")
    fun findByDate(date: Long, exceptionTitle: String, versionType: Int): DB_CustomExceptionLog?

    @Insert
    fun insertAll(vararg logs: DB_CustomExceptionLog)

    @Update
    fun update(vararg logs: DB_CustomExceptionLog)

    @Delete
    fun delete(log: DB_CustomExceptionLog)
}
