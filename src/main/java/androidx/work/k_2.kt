package androidx.work

import gp.PurchaseResultCallback

/**
 * The app's premium state, read under this name wherever ads, consent, the paywall and the premium
 * buttons are gated: [a] is set by the billing helper when the store reports a subscription, [b]
 * is the debug premium switch of the splash screen, and [c] hears the result of the next purchase.
 */
object k_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Boolean = false

    @JvmField
    var c: PurchaseResultCallback? = null
}
