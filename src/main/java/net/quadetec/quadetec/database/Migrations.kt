/*
 * Supplies AppDatabase's schema version and its migration list, which holds none.
 */
package net.quadetec.quadetec.database

import androidx.room.migration.Migration

class Migrations {
    companion object {
        const val DB_VERSION = 2

        val ALL: Array<Migration> = arrayOf()
    }
}
