package selnodex.identity

/**
 * Pairs a Runnable with a priority. Both are fixed at construction.
 */
class PendingAction {
    val priority: Int
    val action: java.lang.Runnable

    constructor(priority: Int, action: java.lang.Runnable) {
        this.priority = priority
        this.action = action
    }
}
