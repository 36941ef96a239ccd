/*
 * Shows the pregnancy home screen: a progress bar with week and day labels computed from the
 * stored last-period start time, and a 42-page pager with one PrtWeekFragment per week.
 * onViewCreated first fills any empty stored lists with defaults and then loads content. With no
 * start time stored, it shows an ExitDialog whose callback either retries the load or goes back.
 * Week rows arrive through LiveData observed with the view lifecycle, and awaitingWeeks lets only
 * the first emission after each view creation build the adapter and jump to the current week.
 * scrollToPage lets other code jump to a 1-based week number.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import af.ExitDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cf.ExitCallback
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.database.PrtWeekDatabase
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtWeek
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtPregnancyWeekUtils
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtSharedPrefUtils
import ed.PendingIntentFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import ze.PrtHomeBinding

class PrtHomeFragment : Fragment() {
    private var binding: PrtHomeBinding? = null
    private fun getBinding() = binding!!
    /**
     * Last selected pager position, -1 until the page callback first fires.
     */
    private var currentPage = -1
    /**
     * Set true on each view creation and cleared by the first setupPager, so later database
     * emissions do not rebuild the pager.
     */
    private var awaitingWeeks = false
    /**
     * Raised just before the programmatic jump to the current week and cleared by the next page
     * selection.
     */
    private var pendingPageSync = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PrtHomeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        awaitingWeeks = true
        // Defaults are written before initContent, so the stored lists are filled before any week
        // content is loaded.
        ensureDefaults()
        initContent()
    }

    private fun initContent() {
        if (PendingIntentFlags.isContextUnavailable(context)) return
        val startMillis = PrtSharedPrefUtils.lastPeriodStartMs
        // A zero or negative stored start time counts as not set and leads to the exit dialog
        // instead of the pager.
        if (startMillis <= 0L) {
            showExitConfirm()
        } else {
            loadWeeks()
            updateProgress()
        }
    }

    private fun loadWeeks() {
        if (context == null) return
        // A new scope is created on every call and handed to getDatabase together with the
        // context.
        val scope = CoroutineScope(SupervisorJob())
        val db = PrtWeekDatabase.getDatabase(requireContext(), scope)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. Every
        // emission reaches setupPager, but only the first one after view creation acts on it.
        db.weekDao.getAllWeeks().asLiveData().observe(viewLifecycleOwner) { weeks ->
            setupPager(weeks)
        }
    }

    private fun ensureDefaults() {
        if (PendingIntentFlags.isFragmentUnavailable(this)) return
        if (PendingIntentFlags.isContextUnavailable(context)) return
        // Each list is replaced only when empty, so any stored contents are kept and defaults are
        // written at most once per empty list.
        if (PrtSharedPrefUtils.firstTrimesterItems.isEmpty()) {
            PrtSharedPrefUtils.firstTrimesterItems =
                PrtPregnancyWeekUtils.defaultFirstTrimesterItems(requireContext())
        }
        if (PrtSharedPrefUtils.secondTrimesterItems.isEmpty()) {
            PrtSharedPrefUtils.secondTrimesterItems =
                PrtPregnancyWeekUtils.defaultSecondTrimesterItems(requireContext())
        }
        if (PrtSharedPrefUtils.thirdTrimesterItems.isEmpty()) {
            PrtSharedPrefUtils.thirdTrimesterItems =
                PrtPregnancyWeekUtils.defaultThirdTrimesterItems(requireContext())
        }
        if (PrtSharedPrefUtils.pregnancyShopping.isEmpty()) {
            PrtSharedPrefUtils.pregnancyShopping =
                PrtPregnancyWeekUtils.defaultPregnancyShopping(requireContext())
        }
        if (PrtSharedPrefUtils.newBornShopping.isEmpty()) {
            PrtSharedPrefUtils.newBornShopping =
                PrtPregnancyWeekUtils.defaultNewBornShopping(requireContext())
        }
        if (PrtSharedPrefUtils.birthTypes.isEmpty()) {
            PrtSharedPrefUtils.birthTypes = PrtPregnancyWeekUtils.defaultBirthTypes(requireContext())
        }
    }

    private fun updateProgress() {
        if (PendingIntentFlags.isFragmentUnavailable(this)) return
        if (PendingIntentFlags.isContextUnavailable(context)) return
        val startMillis = PrtSharedPrefUtils.lastPeriodStartMs
        val days = PrtPregnancyWeekUtils.daysSince(startMillis)
        // Progress over the full 294 days (42 weeks)
        val progress = days * 1.0f / 294 * 1.0f * 100
        getBinding().weeksText.text = PrtPregnancyWeekUtils.weeksLabel(requireContext(), startMillis)
        getBinding().daysText.text = PrtPregnancyWeekUtils.daysLabel(requireContext(), startMillis)
        getBinding().progressBar.progress = progress.toInt()
    }

    private fun setupPager(weeksList: List<PrtWeek>) {
        if (PendingIntentFlags.isFragmentUnavailable(this)) return
        if (PendingIntentFlags.isContextUnavailable(context)) return
        // Stops repeat emissions from replacing the adapter and registering another page callback.
        if (!awaitingWeeks) return

        // The adapter is bound to the view's lifecycle rather than the fragment's, so its child
        // fragments follow the view.
        val pagerAdapter = WeekPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, weeksList)
        getBinding().viewPager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()

        // Both branches store the selected position, so currentPage always holds the latest
        // selection.
        getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (pendingPageSync) {
                    pendingPageSync = false
                    currentPage = position
                } else {
                    currentPage = position
                }
            }
        })

        // Set before scrolling, so the selection caused by the jump clears the flag.
        pendingPageSync = true
        scrollToCurrentWeek()

        awaitingWeeks = false
    }

    private fun scrollToCurrentWeek() {
        if (PendingIntentFlags.isFragmentUnavailable(this)) return
        if (PendingIntentFlags.isContextUnavailable(context)) return
        val startTime = PrtSharedPrefUtils.lastPeriodStartMs
        val currentWeek = PrtPregnancyWeekUtils.calculateWeek(startTime)
        // Weeks are 1-based while pages are 0-based, so week 12 opens page 11. The jump is made
        // without smooth scrolling.
        getBinding().viewPager.setCurrentItem(currentWeek.toInt() - 1, false)
    }

    private fun showExitConfirm() {
        if (PendingIntentFlags.isActivityUnavailable(activity)) return
        ExitDialog(
            requireActivity(), object : ExitCallback {
                override fun onExit() {
                    val last = PrtSharedPrefUtils.lastPeriodStartMs
                    // The start time is read again here, so a value stored while the dialog was
                    // open loads the screen; otherwise the activity goes back.
                    if (last > 0L) {
                        loadWeeks()
                        updateProgress()
                    } else {
                        activity?.onBackPressed()
                    }
                }
            }).show()
    }

    /**
     * Uses the same week-to-page mapping as scrollToCurrentWeek: week 1 is page 0 and week 42 is
     * page 41.
     */
    fun scrollToPage(week: Int) {
        if (PendingIntentFlags.isFragmentUnavailable(this)) return
        if (PendingIntentFlags.isContextUnavailable(context)) return
        getBinding().viewPager.setCurrentItem(week - 1, false)
    }

    class WeekPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val weeks: List<PrtWeek>?
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            // Always 42 pages, whatever the size of the week list.
            return 42
        }

        override fun createFragment(position: Int): Fragment {
            // When the list is null or too short, a default PrtWeek is used. For example, with 40
            // rows, position 41 gets PrtWeek(). The fragment receives the 1-based week number.
            val week = weeks?.takeIf { it.size > position }?.get(position) ?: PrtWeek()
            return PrtWeekFragment.newInstance(position + 1, week)
        }
    }
}
