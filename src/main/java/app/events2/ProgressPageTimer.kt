/*
 * Fills one story indicator over 3000 ms in 30 ms ticks. It then scrolls to the next page only
 * when the current page is mid-group and a next page exists.
 */
package app.events2

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.google.android.material.progressindicator.LinearProgressIndicator

class ProgressPageTimer(
    private val indicator: LinearProgressIndicator,
    private val owner: BaseOnboardingActivity
) : CountDownTimer(DEFAULT_STORY_DURATION, STORY_TICK_INTERVAL) {

    companion object {
        private const val DEFAULT_STORY_DURATION = 3000L
        private const val STORY_TICK_INTERVAL = 30L
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        val ticksPassed = millisUntilFinished / STORY_TICK_INTERVAL
        // Progress counts elapsed ticks out of 100: with 1500 ms left, 1500 / 30 = 50 ticks
        // remain, so progress is 100 - 50 = 50.
        val progress = (DEFAULT_STORY_DURATION / STORY_TICK_INTERVAL - ticksPassed).toInt()
        indicator.progress = progress
    }

    override fun onFinish() {
        // Example with storyCount 3: page 3 ends a group and stays put, while page 2 moves on to
        // page 3.
        if (owner.progressPage % owner.design.storyCount != 0 &&
            owner.viewPager2.currentItem + 1 < owner.pageCount
        ) {
            owner.scrollToPage(owner.viewPager2.currentItem + 1)
        }
    }
}
