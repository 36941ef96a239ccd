/*
 * A five-second countdown with one-second ticks that gives SelnodexDialogHelper two more calls to
 * controlPaywall, one late in the countdown and one at the end. Both calls pass true in the
 * position where PaywallReceivedListener passes shouldSkip. The calls keep their state in
 * isTickTriggered and isTimedOut on dialogHelper rather than in fields of their own.
 */
package app.selnodex.dialog

import android.content.DialogInterface
import android.os.CountDownTimer
import android.util.Log

import gp.PurchaseResultCallback as PaywallCallbackHolder

class PaywallTimerCountDown(
    private val dialogHelper: SelnodexDialogHelper,
    private val placement: String,
    private val forceShow: Boolean,
    private val callback: PaywallCallbackHolder,
    private val dismissListener: DialogInterface.OnDismissListener?
) : CountDownTimer(5000L, 1000L) {

    override fun onFinish() {
        Log.d("MYM_Selnodex", "onFinish")
        // Set before calling controlPaywall, so the flag is already true during that call.
        dialogHelper.isTimedOut = true
        Log.d("MYM_Selnodex", "in timer onFinish. controlPaywall called.")
        dialogHelper.controlPaywall(
            placement,
            forceShow,
            true,
            callback,
            dismissListener
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.d("MYM_Selnodex", "onTick millisUntilFinished=$millisUntilFinished")
        // Tries once more when three seconds or less remain.
        if (millisUntilFinished <= 3000L && !dialogHelper.isTickTriggered) {
            // Set before the call, so later ticks skip this branch; with ticks about every 1000 ms
            // from 5000 ms, the first tick at or under 3000 ms fires it.
            dialogHelper.isTickTriggered = true
            Log.d("MYM_Selnodex", "in timer onTick millisUntilFinished <= 3000L. controlPaywall called.")
            dialogHelper.controlPaywall(
                placement,
                forceShow,
                true,
                callback,
                dismissListener
            )
        }
    }
}
