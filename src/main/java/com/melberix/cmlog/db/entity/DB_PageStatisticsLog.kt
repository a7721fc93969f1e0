/*
 * Room entity storing one page visit and its stay time per row.
 */
package com.melberix.cmlog.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DB_PageStatisticsLog(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val date: Long?,// 时间戳
    @ColumnInfo
    val pageName: String?,
    @ColumnInfo
    val stayTime: Long?,// 停留时间
    @ColumnInfo
    val userId: String?,
    @ColumnInfo
    val versionType: Int?// 版本类型
)
