/*
 * Exposes a Room migration object from schema version 1 to 2 through getMigration.
 */
package com.ks.localstore

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationDataBase {
    const val EMPTY_TEXT = ""

    val MIGRATION_1_2 = object : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }

    fun getMigration() = MIGRATION_1_2
}
