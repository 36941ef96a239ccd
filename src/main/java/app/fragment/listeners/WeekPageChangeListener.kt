/*
 * Clears the home fragment's isInitialized flag when a page is selected, so only the first
 * selection after the flag is set changes it.
 */
package app.fragment.listeners

import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment

/**
 * Page change listener.
 */
class WeekPageChangeListener(
    val fragment: PrtHomeFragment
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Update "is initialized" state.
     */
    override fun onPageSelected(position: Int) {
        // Once cleared, the flag stays false until the fragment sets it again.
        if (fragment.isInitialized) {
            fragment.isInitialized = false
        }
    }
}
