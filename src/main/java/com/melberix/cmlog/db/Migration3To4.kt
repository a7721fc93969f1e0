/*
 * Lets Room open a version 3 database as version 4 without changing tables.
 */
package com.melberix.cmlog.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库升级（3 -> 4，无结构变更）
 */
class Migration3To4  internal constructor() : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
    }

}
