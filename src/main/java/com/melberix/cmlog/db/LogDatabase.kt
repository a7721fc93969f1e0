/*
 * Declares the Room database at schema version 4 with four tables for custom, app launch, page
 * statistics and HTTP logs. Room generates the implementation, and DBHelper reaches each table
 * only through the matching DAO getter below.
 */
package com.melberix.cmlog.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melberix.cmlog.db.dao.DB_AppLaunchDao
import com.melberix.cmlog.db.dao.DB_CustomLogDao
import com.melberix.cmlog.db.dao.DB_HttpLogDao
import com.melberix.cmlog.db.dao.DB_PageStatisticsDao
import com.melberix.cmlog.db.entity.DB_AppLaunchLog
import com.melberix.cmlog.db.entity.DB_CustomLog
import com.melberix.cmlog.db.entity.DB_HttpLog
import com.melberix.cmlog.db.entity.DB_PageStatisticsLog

@Database(
    entities = [
        DB_CustomLog::class,
        DB_AppLaunchLog::class,
        DB_PageStatisticsLog::class,
        DB_HttpLog::class
    ],
    version = 4
)
abstract class LogDatabase : RoomDatabase() {
    abstract fun appLaunchLogDao(): DB_AppLaunchDao
    abstract fun pageLogDao(): DB_PageStatisticsDao
    abstract fun httpLogDao(): DB_HttpLogDao
    abstract fun customLogDao(): DB_CustomLogDao
}
