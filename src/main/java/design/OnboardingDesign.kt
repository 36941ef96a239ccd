package design

import android.content.Context

/**
 * How an onboarding looks. type STORY groups the pages by storyCount, with indicatorColor bars
 * placed horizontalMargin and topMargin (px) inside the page; backIcon replaces the back arrow.
 */
class OnboardingDesign(val context: Context?) {
    var customNextAction = false
    var type: DesignType? = null
    var storyCount = 0
    var indicatorColor = 0
    var horizontalMargin = 0
    var topMargin = 0
    var backIcon: Int? = null
}
