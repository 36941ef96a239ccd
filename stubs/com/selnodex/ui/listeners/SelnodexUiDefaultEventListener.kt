// Stand-in for the Selnodex paywall UI SDK's event listener (see com.selnodex.ui.SelnodexUI): every
// event does nothing unless overridden; a failed product load is not retried.
package com.selnodex.ui.listeners

import android.content.Context
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI

open class SelnodexUiDefaultEventListener {
    open fun onActionPerformed(action: SelnodexUI.Action, context: Context) {}
    open fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean = false
    open fun onProductSelected(product: SelnodexPaywallProduct, context: Context) {}
    open fun onPurchaseFailure(error: SelnodexError, product: SelnodexPaywallProduct, context: Context) {}
    open fun onPurchaseFinished(purchaseResult: SelnodexPurchaseResult, product: SelnodexPaywallProduct, context: Context) {}
    open fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context) {}
    open fun onRestoreFailure(error: SelnodexError, context: Context) {}
    open fun onRestoreStarted(context: Context) {}
    open fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {}
}
