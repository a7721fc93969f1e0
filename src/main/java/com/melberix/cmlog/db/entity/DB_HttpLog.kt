/*
 * Room entity storing one logged HTTP exchange per row; every column but id is nullable.
 */
package com.melberix.cmlog.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DB_HttpLog(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val httpStatus: Int?,
    @ColumnInfo
    val elapsedTime: Long?,
    @ColumnInfo
    val host: String?,
    @ColumnInfo
    val path: String?,
    @ColumnInfo
    val method: String?,
    @ColumnInfo
    val headers: String?,
    @ColumnInfo
    val params: String?,
    @ColumnInfo
    val response: String?,
    @ColumnInfo
    val requestTime: Long?,
    @ColumnInfo
    val userId: String?,
    @ColumnInfo
    val versionType: Int?// 版本类型
)
