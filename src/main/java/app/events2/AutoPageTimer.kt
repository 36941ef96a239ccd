/*
 * Counts down once, with the tick interval equal to the whole duration, so only onFinish matters:
 * it calls the owner's next-button handler for pageIndex unless the activity is already gone.
 */
package app.events2

import android.os.CountDownTimer
import common.FragmentUtils

class AutoPageTimer(
    millis: Long,
    private val owner: BaseOnboardingActivity,
    private val pageIndex: Int
) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (FragmentUtils.isActivityGone(owner)) return

        owner.onNextButtonClickInFragment(pageIndex)
    }
}
