package diet

/**
 * Counts the profile calculations of this process; the second one goes through the ad dialog.
 */
object DietHistoryHolder {
    @JvmField
    var counter = 0
}
