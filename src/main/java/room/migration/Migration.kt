package room.migration

import sqlite.SupportSQLiteDatabase

/**
 * Base class for all migrations.
 */
abstract class Migration
/**
 * Creates a new [Migration]
 *
 * @param startVersion The start version of the database right before this migration is executed.
 * @param endVersion The final version of the database after this migration is complete.
 */(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    /**
     * Should run the necessary migrations.
     *
     * This default implementation throws [NotImplementedError]; subclasses have to override it.
     *
     * @param db The SQLite database.
     */
    open fun migrate(db: SupportSQLiteDatabase) {
        // Throwing instead of returning makes a subclass that forgot to override fail loudly
        // rather than finish with no schema change.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
