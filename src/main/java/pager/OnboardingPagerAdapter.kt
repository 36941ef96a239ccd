package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import lifecycle.OnboardingFragment
import pages.ClickItem

/**
 * Pages the given fragments; createdFragments lists them in the order the pager asked for them.
 * items holds the page items that animate with the page change (none are added yet).
 */
class OnboardingPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    var fragments: List<OnboardingFragment> = emptyList()
    val createdFragments = ArrayList<OnboardingFragment>()
    val items = ArrayList<ClickItem>()

    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        createdFragments.add(fragment)
        return fragment
    }

    override fun getItemCount(): Int = fragments.size
}
