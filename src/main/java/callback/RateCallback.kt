package callback

/** Told when the rate flow ends, whether or not the dialog showed. */
interface RateCallback {
    fun onDismiss()
}
