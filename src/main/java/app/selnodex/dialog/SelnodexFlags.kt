/*
 * Process-wide mutable flags in a singleton, read and written without synchronisation.
 */
package app.selnodex.dialog

object SelnodexFlags {
    var isPaywallShown = false
    var isBlocked = false
    var failureCount = 0
}
