/*
 * Routes one click to one of three targets, chosen by type and cast at click time.
 */
package app.events2

import android.view.View
import app.selnodex.dialog.PaywallDialog
import app.homeprogress.HomeProgressDialog
import com.applovin.impl.da_2
import com.applovin.impl.mediation.ads.n_2

/**
 * type selects the target: 0 is BaseStartActivity, 1 is HomeProgressDialog, and any other value
 * is PaywallDialog. A mismatched target throws ClassCastException.
 */
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Type 0 toggles the debug subscription on the splash activity.
                val q = target as (BaseStartActivity)
                q.toggleDebugSubscription()
            }
            1 -> {
                // Type 1 runs the subscribe action and resets the progress view right away.
                val dialog = target as (HomeProgressDialog)
                dialog.onSubscribeClick()
                dialog.binding.progressView.reset()

                // n_2(dialog, 2) is queued on the container's message queue, so it runs after the
                // current click has been handled.
                dialog.binding.container.post(
                    n_2(dialog, 2)
                )
            }
            else -> {
                val paywall = target as (PaywallDialog)
                // Any other type posts da_2(paywall, 3) through the clicked view; when v is null,
                // nothing is posted.
                v?.post(da_2(paywall, 3))
            }
        }
    }
}
