/*
 * Implements both c_2 interfaces with members that throw NullPointerException, except delegate,
 * which returns null.
 */
package db.stub

import c9.b_2
import c9.c_2

class DatabaseHelperStub : c_2, s8.c_2 {
    override val databaseName: String
        get() {
            throw NullPointerException()
        }
    /**
     * This is the only member that returns normally.
     */
    override val delegate: c_2?
        get() {
            return null
        }
    override val writableDatabase: b_2
        get() {
            throw NullPointerException()
        }

    override fun close() {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
