/*
 * Handles the home screen's tab action. If a last-period start is stored, it refreshes progress
 * and then week info. Otherwise it navigates up in the tracker activity.
 */
package app.fragment.listeners

import app.callbacks.TabCallback
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

/**
 * Week callback implementation.
 */
class WeekTabCallbackImpl(
    val fragment: PrtHomeFragment
) : TabCallback {
    override fun onTabAction() {
        // Only a stored value above 0 counts as set; 0 or a negative value takes the other branch.
        if (PrtSharedPrefUtils.PrtPrefs.getLastPeriodStartMs() > 0L) {
            fragment.refreshProgress()
            fragment.updateWeekInfo()
        } else if (fragment.activity is PregnancyTrackerActivity) {
            (fragment.activity as PregnancyTrackerActivity).onSupportNavigateUp()
        }
    }
}
