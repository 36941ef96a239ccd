package app.callbacks

/**
 * Answer of a DeleteDialog.
 */
interface ConfirmCallback {
    fun onCancel()
    fun onConfirm()
}
