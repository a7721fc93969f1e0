/*
 * Room table of app launch counts per date and version type, where launchCount and userId stay
 * mutable so a fetched row can be changed before update.
 */
package com.melberix.cmlog.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DB_AppLaunchLog(
    @PrimaryKey
    val id: Int,
    @ColumnInfo val date: Long?,
    @ColumnInfo var launchCount: Long?,
    @ColumnInfo var userId: String?,
    @ColumnInfo val versionType: Int?
)
