package selnodex.identity

/**
 * Pairs a Runnable with a priority. Both are fixed at construction.
 * Serializable, so that it travels in a navigation bundle.
 */
class PendingAction : java.io.Serializable {
    val priority: Int
    val action: java.lang.Runnable

    constructor(priority: Int, action: java.lang.Runnable) {
        this.priority = priority
        this.action = action
    }
}
