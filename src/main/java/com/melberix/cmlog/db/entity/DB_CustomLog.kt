/*
 * Room table of single custom log records with app, device and user context, where addTime is the
 * timestamp that DB_CustomLogDao filters and deletes by.
 */
package com.melberix.cmlog.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DB_CustomLog(
    @PrimaryKey
    val id: Int,
    @ColumnInfo val appInfo: String?,
    @ColumnInfo val deviceInfo: String?,
    @ColumnInfo val userId: String?,
    @ColumnInfo val deviceState: String?,
    @ColumnInfo val uniqueId: String?,
    @ColumnInfo val addTime: Long?,
    @ColumnInfo val logType: String?,
    @ColumnInfo val logContent: String?,
    @ColumnInfo val logExtra: String?,
    @ColumnInfo val versionType: Int?
)
