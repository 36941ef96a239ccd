/*
 * Updates the onboarding screen each time the pager settles on a new page. It restarts or cancels
 * the automatic page timer, logs the page, and updates the native ad slot, page item animation,
 * main button, story bars and back button. It may ask for the notification permission once, then
 * clears the click flag of the page just left. The owner's selectedIndex records the last page
 * handled, so reselecting the same page does none of this work.
 */
package app.events2

import android.os.Build
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import design.DesignType
import app.ui.NotificationPermissionUtils
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.selvelix.pregnancytrackerapp22.R
import pages.ClickItem
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import remoteconfig.RemoteConfigHelper
import common.FragmentUtils

class OnboardingPageChangeListener(
    private val owner: BaseOnboardingActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val isLastScreen: Boolean
        val isNewArticle: Boolean
        val currentFragment: ClickItem?

        val buttonClickedList = owner.buttonClickedList
        // Reselecting the current page skips everything below, but selectedIndex is still written
        // at the end.
        if (owner.selectedIndex != position) {
            if (owner.adsByDefault) {
                // Every page but the last gets a fresh AutoPageTimer of pageDelayMs, and the
                // previous timer is cancelled first so it cannot fire for a page already left. On
                // the last page the timer is only cancelled, so nothing advances from there
                // automatically.
                if (position != owner.fragments.size - 1) {
                    owner.helper?.cancel()
                    val delay = owner.pageDelayMs
                    Log.d(
                        "MYM_Base_Onboarding",
                        "controlAutomaticPageChange timer start with time: $delay ms for page: $position"
                    )
                    owner.helper = AutoPageTimer(delay, owner, position)
                    owner.helper?.start()
                } else {
                    Log.d("MYM_Base_Onboarding", "controlAutomaticPageChange timer cancel")
                    owner.helper?.cancel()
                }
            }

            // Log currently entering page's event, not the page that we left.
            val currentPageNumber = position + 1

            // The story timer of the page left is stopped on every real page change, even outside
            // the story design or when the page number is out of range.
            owner.timer?.cancel()
            // Pages outside 1..pageCount get no UI update, but they still reach the permission
            // check and the click-flag reset below.
            if (currentPageNumber in 1..owner.pageCount) {
                owner.logEvent("onboarding_page_${currentPageNumber}_seen")

                // progressPage is set here before it is read, so in this branch progressPage ==
                // pageCount holds exactly when isLastScreen does. The nested checks below
                // therefore reduce to navigationEnabled.
                owner.progressPage = currentPageNumber

                // Pages listed in noAdPages hide the native ad wrapper and free its space; a null
                // list shows it.
                owner.nativeLayoutWrapper?.visibility =
                    if (owner.noAdPages?.contains(currentPageNumber) == true)
                        View.GONE
                    else
                        View.VISIBLE

                val design = owner.design

                // In the story design storyCount must be above zero, or the modulo below throws
                // ArithmeticException.
                isLastScreen = (currentPageNumber == owner.pageCount)
                // Example with storyCount 3: pages 1, 2, 4 and 5 are mid-group and show Continue;
                // pages 3 and 6 end a group.
                isNewArticle =
                    (design.type == DesignType.STORY && owner.progressPage % design.storyCount != 0)

                // Resolve the page item for the selected position
                currentFragment = owner.pagerAdapter?.let { adapter ->
                    if (adapter.items.isNotEmpty() && position < adapter.items.size)
                        // Items are read by pager position; an empty or short list leaves
                        // currentFragment null, and the animate calls are skipped.
                        adapter.items[position]
                    else
                        null
                }

                // On the last page the primary-button argument equals navigationEnabled, so the
                // button stays off until navigation is enabled.
                if (isLastScreen) {
                    // Final page → show primary button
                    currentFragment?.animate(
                        /* visible = */
                        true,
                        /* primaryButton = */
                        if (owner.progressPage == owner.pageCount)
                            owner.navigationEnabled
                        else
                            true
                    )
                } else {
                    currentFragment?.animate(
                        /* visible = */
                        false,
                        /* primaryButton = */
                        true
                    )
                }

                // Continue outranks Start. Example: with pageCount 5 and storyCount 3, the last
                // page gives 5 % 3 = 2, so it reads Continue, not Start.
                owner.button.setText(
                    when {
                        isNewArticle -> R.string.design_continue
                        isLastScreen -> R.string.design_start
                        else         -> R.string.design_next
                    }
                )

                // The loading view and the main button mirror each other: on the last page while
                // navigationEnabled is false, the loader shows and the button is GONE. On every
                // other page the loader is gone and the button shows.
                owner.loadingView?.visibility =
                    if (isLastScreen &&
                        if (owner.progressPage == owner.pageCount)
                            !owner.navigationEnabled
                        else
                            false
                    )
                        View.VISIBLE
                    else
                        View.GONE

                owner.button.visibility =
                    if (isLastScreen &&
                        if (owner.progressPage == owner.pageCount)
                            !owner.navigationEnabled
                        else
                            false
                    )
                        View.GONE
                    else
                        View.VISIBLE

                Log.d(
                    "MYM_Base_Onboarding",
                    "${owner.progressPage}. page button visibility = ${owner.button.visibility}"
                )

                // If STORY mode is active, update progress indicators:
                if (design.type == DesignType.STORY) {
                    // Example with storyCount 3: page 5 gives index 1, so indicator 0 is filled, 1
                    // and 2 are cleared, and 1 is then animated.
                    val indicatorIndex = (owner.progressPage - 1) % design.storyCount

                    // These are non-null casts, so storyProgressBarsLayout must exist and hold at
                    // least storyCount children, each a LinearProgressIndicator, or this throws.
                    val newIndicator = owner.storyProgressBarsLayout
                        ?.getChildAt(indicatorIndex) as LinearProgressIndicator

                    // Fill indicators before the current one, clear the rest
                    for (i in 0 until design.storyCount) {
                        val indicator = owner.storyProgressBarsLayout
                            ?.getChildAt(i) as LinearProgressIndicator
                        indicator.progress =
                            if (indicatorIndex > i)
                                100
                            else
                                0
                    }

                    // Start new timer for the currently active indicator
                    owner.timer = ProgressPageTimer(newIndicator, owner)
                    // The new timer fills this indicator over its run and is cancelled by the next
                    // page change above.
                    owner.timer?.start()
                }

                // From page 2 onwards → show back button
                owner.backLayout?.visibility =
                    if (owner.progressPage > 1)
                        // INVISIBLE, unlike GONE, keeps the back button's space on page 1.
                        View.VISIBLE
                    else
                        View.INVISIBLE
            }

            // Notification permission logic
            if (!owner.adSeen) {
                // adSeen acts as an ask-once latch for the permission step. It is set as soon as
                // the configured page is reached, even when no prompt follows.
                val sequence = RemoteConfigHelper.ConfigProvider.values.getString("notif_permission")
                val idx = RemoteConfigHelper.ConfigProvider.values.getLong("onboarding_permission_page")

                // Example: notif_permission "onboarding" with onboarding_permission_page 3 asks on
                // page 3 (position 2). Zero or below turns the step off. This check uses
                // currentPageNumber even when it is out of range.
                if ("onboarding" == sequence &&
                    idx > 0 &&
                    idx == currentPageNumber.toLong()
                ) {
                    owner.adSeen = true

                    // Below API 33 there is no runtime notification permission, so the step counts
                    // as done at once, just as it does when the permission is already granted.
                    val isSdkAboveOrEqualTo33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    val isPermissionGranted = isSdkAboveOrEqualTo33 &&
                        ContextCompat.checkSelfPermission(
                            owner, arrayOf("android.permission.POST_NOTIFICATIONS")[0]
                        ) == PackageManager.PERMISSION_GRANTED

                    if (!isSdkAboveOrEqualTo33 || isPermissionGranted) {
                        owner.isPermissionHandled = true
                        owner.enableNavigation()
                    } else {
                        // If the activity is gone, no prompt is shown, and because adSeen is
                        // already true, this listener will not ask again.
                        if (!FragmentUtils.isActivityGone(owner)) {
                            owner.logEvent("onboarding_notif_permission_seen")
                            Log.d("MYM_Base_Onboarding", "ONBOARDING_NOTIF_PERMISSION_SEEN onPageChange")
                            owner.notificationSeen = true

                            // NotifPermissionCallback later clears notificationSeen, marks the
                            // permission handled and re-enables navigation.
                            NotificationPermissionUtils.requestPostNotificationPermission(
                                owner,
                                NotifPermissionCallback(owner),
                                false
                            )
                        }
                    }
                }
            }

            // Reset clicking flag for the page we just left
            val prevPage = owner.selectedIndex
            // A selectedIndex below zero has no click flag to reset.
            if (prevPage >= 0) {
                buttonClickedList[prevPage] = false
            }
            // buttonClickedList must hold an entry for position, or this read throws.
            Log.d(
                "MYM_Base_Onboarding",
                "onPageSelected buttonClickedList[$position] value = ${buttonClickedList[position]}"
            )
        }

        // This is written on every call, including when the same page is reselected.
        owner.selectedIndex = position
    }
}
