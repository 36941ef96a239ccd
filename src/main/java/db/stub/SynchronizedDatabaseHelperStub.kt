/*
 * Same shape as DatabaseHelperStub, but the constructor itself throws NullPointerException, so no
 * instance can be created; close is also marked synchronized.
 */
package db.stub

import c9.b_2
import c9.c_2

class SynchronizedDatabaseHelperStub: c_2, s8.c_2 {

    constructor() {
        throw NullPointerException()
    }

    override val databaseName: String
        get() {
            throw NullPointerException()
        }

    override val delegate: c_2?
        get() {
            return null
        }

    override val writableDatabase: b_2
        get() {
            throw NullPointerException()
        }

    /**
     * Locks the instance monitor before the body runs.
     */
    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
