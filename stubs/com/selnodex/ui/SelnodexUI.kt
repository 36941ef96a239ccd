// Stand-in for the Selnodex paywall UI SDK (see com.selnodex.Selnodex): the view configuration of a
// paywall, the actions its view reports, and a plain view type.
package com.selnodex.ui

import android.content.Context
import android.widget.LinearLayout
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

/** The SDK's paywall view; the dashboard only holds one, and the stand-in draws nothing of its own. */
class SelnodexPaywallView(context: Context) : LinearLayout(context)
