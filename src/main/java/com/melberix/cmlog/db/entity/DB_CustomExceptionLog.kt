/*
 * Room table of exception counts per date, title and version type.
 */
package com.melberix.cmlog.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DB_CustomExceptionLog(
    @PrimaryKey
    val id: Int,
    @ColumnInfo val date: Long?,
    @ColumnInfo val exceptionTitle: String?,
    @ColumnInfo val exceptionDesc: String?,
    @ColumnInfo var exceptionCount: Long?,
    @ColumnInfo var userId: String?,
    @ColumnInfo val versionType: Int?
)
