package gp

/** Hears how a purchase ended: true when the store reports it paid, false or null otherwise. */
interface PurchaseResultCallback {
    fun onResult(success: Boolean?)
}
