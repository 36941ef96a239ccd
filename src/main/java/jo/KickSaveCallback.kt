package jo

/**
 * Told after a kick session was updated or deleted.
 */
interface KickSaveCallback {
    fun onConfirm()
}
