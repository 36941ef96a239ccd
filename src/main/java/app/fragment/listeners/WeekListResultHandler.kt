/*
 * Runs when the loaded week list arrives as an untyped result. Only while the fragment is
 * attached, has a context and is flagged isViewCreated, it puts a new WeekPagerAdapter on its view
 * pager, registers a WeekPageChangeListener and selects the page of the current week.
 * isInitialized is set once the pager is in place, and isViewCreated is cleared at the end, so
 * later results do nothing until that flag is set again.
 */
package app.fragment.listeners

import common.FragmentUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeek
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import java.util.Calendar

/**
 * The week-pager branch of app.callbacks.ResultHandler (kind 2): fills the pager of a
 * [PrtHomeFragment] with the loaded weeks and jumps to the current week.
 */
class WeekListResultHandler(private val fragment: PrtHomeFragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val weeks = data as List<PrtWeek>?
        if (weeks != null) {
            // A null list, or a fragment that fails any of these checks, leaves the pager
            // untouched and isViewCreated as it was.
            if (!FragmentUtils.isDetachedOrRemoving(fragment) && fragment.context != null && fragment.isViewCreated) {
                val adapter = PrtHomeFragment.WeekPagerAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle).apply {
                    this.weeks = weeks
                }
                fragment.binding?.viewPager?.adapter = adapter
                adapter.notifyDataSetChanged()
                fragment.binding?.viewPager?.registerOnPageChangeCallback(WeekPageChangeListener(fragment))
                fragment.isInitialized = true
                if (!FragmentUtils.isDetachedOrRemoving(fragment) && fragment.context != null) {
                    // Current pregnancy week (1..42) counted from the stored period start
                    val weekAndDay = rate@{
                        val lastPeriodStart = PrtSharedPrefUtils.lastPeriodStartMs
                        val calendar = Calendar.getInstance()
                        val today = calendar.timeInMillis
                        val diffInMillis = today - lastPeriodStart
                        val days = diffInMillis / (1000 * 60 * 60 * 24)
                        // Whole days are rounded up to weeks. 15 days gives 2 with remainder 1, so
                        // week 3, while day 14 gives exactly week 2. A result of 0 becomes week 1,
                        // and a week of 43 becomes 42.
                        var week = (days / 7).toInt()
                        if (days % 7 > 0) week += 1
                        if (week == 0) week = 1
                        if (week == 43) week = 42
                        week
                    }()
                    // Pages are zero-based, so week 3 selects page 2, without a scroll animation.
                    fragment.binding?.viewPager?.setCurrentItem(weekAndDay - 1, false)
                }
                fragment.isViewCreated = false
            }
        }
    }
}
