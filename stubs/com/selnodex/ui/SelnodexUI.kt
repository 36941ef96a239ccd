// Stand-in for the Selnodex paywall UI SDK (see com.selnodex.Selnodex): the view configuration of a
// registered paywall, the actions its view reports, and a plain view that lists the paywall's products.
package com.selnodex.ui

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval

object SelnodexUI {
    class LocalizedViewConfiguration(val templateId: String)

    sealed class Action {
        object Close : Action()
        class OpenUrl(val url: String) : Action()
        class Custom(val customId: String) : Action()
    }

    @JvmStatic
    fun getViewConfiguration(
        paywall: SelnodexPaywall,
        loadTimeout: TimeInterval,
        callback: ResultCallback<SelnodexResult<LocalizedViewConfiguration>>
    ) {
        callback.onResult(SelnodexResult.Success(LocalizedViewConfiguration(paywall.name)))
    }
}

/** Shows the registered products of [paywall], one line each; nothing here buys. */
class SelnodexPaywallView(context: Context, paywall: SelnodexPaywall) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        Selnodex.getPaywallProducts(paywall) { result ->
            (result as? SelnodexResult.Success)?.value?.forEach { product ->
                addView(TextView(context).apply { text = "${product.vendorProductId} ${product.price}" })
            }
        }
    }
}
