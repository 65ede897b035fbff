/*
 * Moves otp_accounts from schema 1 to 2 by adding two non-null columns, revision and modifiedBy;
 * existing rows receive the column defaults.
 */
package ru.melvadex.authenticator.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE otp_accounts ADD COLUMN revision INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE otp_accounts ADD COLUMN modifiedBy TEXT NOT NULL DEFAULT ''")
    }
}
