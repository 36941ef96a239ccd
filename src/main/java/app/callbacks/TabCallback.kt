package app.callbacks

/**
 * Told when the date input closes.
 */
interface TabCallback {
    fun onTabAction()
}
