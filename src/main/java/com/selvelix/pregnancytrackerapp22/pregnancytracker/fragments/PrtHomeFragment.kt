/*
 * Runs the home screen, which shows progress from the stored last-period start time. onCreateView
 * checks and binds its views and observes the activity-shared HomeViewModel through a
 * WeekListResultHandler. onViewCreated first seeds five checklists and the birth types in
 * preferences where they are empty. With a stored start time it then starts a week load and fills
 * the texts and progress bar; without one it shows StartInputDialog. updateWeekInfo derives
 * elapsed weeks and days, days remaining and a due date from that time. WeekPagerAdapter builds
 * one PregnancyWeekFragment per page.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtToDoList
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeek
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils.getBirthTypes


import errors.Errors

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import dialogs.StartInputDialog

import app.fragment.listeners.ProgressUpdateRunnable
import app.fragment.listeners.WeekTabCallbackImpl
import app.fragment.listeners.PregnancyWeekFragment
import app.fragment.listeners.HomeViewModel
import app.fragment.listeners.WeekListResultHandler

import prefs.PrefsHolder

import app.databinding.ViewPagerBinding

import viewlookup.ViewLookup as ViewFinder

import common.FragmentUtils

@Suppress("PrivatePropertyName", "PropertyName")
class PrtHomeFragment : Fragment() {

    /**
     * activityViewModels gives the instance shared by fragments of the same activity, so it
     * outlives this fragment's view.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    var binding: ViewPagerBinding? = null

    var isViewCreated = false
    var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.prt_fragment_home, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.day_left_text
        // The lookups are nested so missingId names the first view not found; each success
        // advances it.
        val dayLeftText = ViewFinder.find<TextView>(R.id.day_left_text, root)
        if (dayLeftText != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewFinder.find<ProgressBar>(R.id.progress_bar, root)
            if (progressBar != null) {
                missingId = R.id.viewPagerContainer
                val viewPager = ViewFinder.find<ViewPager2>(R.id.viewPagerContainer, root)
                if (viewPager != null) {
                    missingId = R.id.week_day_text
                    val weekDayText = ViewFinder.find<TextView>(R.id.week_day_text, root)
                    if (weekDayText != null) {
                        binding = ViewPagerBinding(root as LinearLayout, dayLeftText, progressBar, viewPager, weekDayText)

                        val weeksHandler = WeekListResultHandler(this)
                        // Bound to viewLifecycleOwner, so delivery stops when the view is
                        // destroyed, and each new view registers its own observer.
                        viewModel.liveData.observe(viewLifecycleOwner) { weeksHandler(it) }
                        return binding?.root
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true

        if (!FragmentUtils.isFragmentDetached(this)) {
            context?.let {
                // Each list is seeded only while empty, so stored entries are never replaced. The
                // first constructor argument tags the source list: 1 to 3 for the trimesters, 4
                // for pregnancy shopping and 5 for newborn shopping. Every item gets false as its
                // third argument.
                if (PrtSharedPrefUtils.firstTrimester.isEmpty()) {
                    var phoneList = ArrayList<PrtToDoList>()

                    // Create objects using getResources().getStringArray()
                    val firstTrimester: Array<String> =
                        it.resources.getStringArray(R.array.prt_first_trimester_list_array)
                    for (item in firstTrimester) {
                        phoneList.add(
                            PrtToDoList(1, item, false)
                        )
                    }
                    PrtSharedPrefUtils.firstTrimester = phoneList
                }

                // Same seeding rule, tagged 2.
                if (PrtSharedPrefUtils.secondTrimester.isEmpty()) {
                    var phoneList = ArrayList<PrtToDoList>()

                    // Create objects using getResources().getStringArray()
                    val secondTrimester: Array<String> =
                        it.resources.getStringArray(R.array.prt_second_trimester_list_array)
                    for (item in secondTrimester) {
                        phoneList.add(
                            PrtToDoList(2,item, false)
                        )
                    }

                    PrtSharedPrefUtils.secondTrimester = phoneList
                }

                // Same seeding rule, tagged 3.
                if (PrtSharedPrefUtils.thirdTrimester.isEmpty()) {
                    var phoneList = ArrayList<PrtToDoList>()

                    // Create objects using getResources().getStringArray()
                    val thirdTrimester: Array<String> =
                        it.resources.getStringArray(R.array.prt_third_trimester_list_array)
                    for (item in thirdTrimester) {
                        phoneList.add(
                            PrtToDoList(3,item, false)
                        )
                    }

                    PrtSharedPrefUtils.thirdTrimester = phoneList
                }

                // Same seeding rule, tagged 4.
                if (PrtSharedPrefUtils.pregnancyShopping.isEmpty()) {
                    var phoneList = ArrayList<PrtToDoList>()

                    // Create objects using getResources().getStringArray()
                    val pregnancyShopping: Array<String> =
                        it.resources.getStringArray(R.array.prt_pregnancy_shopping_list_array)
                    for (item in pregnancyShopping) {
                        phoneList.add(
                            PrtToDoList(4,item, false)
                        )
                    }
                    PrtSharedPrefUtils.pregnancyShopping = phoneList
                }

                // Same seeding rule, tagged 5.
                if (PrtSharedPrefUtils.newBornShopping.isEmpty()) {
                    var phoneList = ArrayList<PrtToDoList>()

                    // Create objects using getResources().getStringArray()
                    val newBornShopping: Array<String> =
                        it.resources.getStringArray(R.array.prt_new_born_shopping_list_array)
                    for (item in newBornShopping) {
                        phoneList.add(
                            PrtToDoList(5,item, false)
                        )
                    }

                    PrtSharedPrefUtils.newBornShopping = phoneList
                }

                // Birth types are stored as JSON under their own preference key
                val prefs = PrefsHolder.instance?.prefs!!
                val birthTypeType = PrtSharedPrefUtils.birthTypeListType
                val gson = Gson()
                val birthTypeJson = prefs.getString("prt_birth_type_key", "")
                // A missing or empty stored string counts as an empty list; otherwise Gson parses
                // it with birthTypeListType.
                val birthTypes: List<*> = if (TextUtils.isEmpty(birthTypeJson)) {
                    ArrayList<Any?>()
                } else {
                    gson.fromJson<List<*>>(birthTypeJson, birthTypeType)
                }
                // Defaults from getBirthTypes are written as JSON only when nothing is stored;
                // apply saves asynchronously.
                if (ArrayList(birthTypes).isEmpty()) {
                    val defaultBirthTypes = getBirthTypes(it)
                    val editPrefs = PrefsHolder.instance?.prefs!!
                    editPrefs.edit().putString("prt_birth_type_key", Gson().toJson(defaultBirthTypes)).apply()
                }
            }
        }

        if (context != null) {
            // A start time of 0 or below means none was entered, so the user is asked for one
            // instead.
            if (PrtSharedPrefUtils.lastPeriodStartMs > 0) {
                refreshProgress()
                updateWeekInfo()
            } else {
                if (!FragmentUtils.isActivityFinishing(activity)) {
                    activity?.let {
                        // let yields the dialog only when activity is non-null, so show runs only
                        // then.
                        StartInputDialog(it, WeekTabCallbackImpl(this))
                    }?.show()
                }
            }
        }
    }

    fun updateWeekInfo() {
        // Both checks return early, leaving texts and progress untouched.
        if (FragmentUtils.isFragmentDetached(this)) {
            return
        }

        if (context == null) return

        val startingDate = PrtSharedPrefUtils.lastPeriodStartMs
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = startingDate

        // Whole days elapsed as a share of 294 days, in percent
        var progress = (cal1.timeInMillis - cal2.timeInMillis) / (1000 * 60 * 60 * 24) * 1f / 294 * 1f * 100

        context?.let {
            binding?.footerText?.let { tView ->

                val elapsedDays =
                    (cal1.timeInMillis - cal2.timeInMillis) / (1000 * 60 * 60 * 24)
                // Example: 45 days gives 6 weeks and 3 extra days; 42 days gives 6 weeks and 0.
                val fullWeeks = elapsedDays / 7
                val extraDays = elapsedDays % 7

                // Adjust week if exactly 43 weeks
                val adjustedWeeks = if (fullWeeks == 43L) 42L else fullWeeks

                // The whole-weeks string is used only at a positive week count with no extra days.
                // Days 0 to 6 always use the weeks-and-days form, for example 0, 3, 3 on day 3.
                tView.text = if (extraDays == 0L && adjustedWeeks > 0) {
                    it.getString(
                        R.string.prt_week_allday,
                        adjustedWeeks,
                        elapsedDays
                    )
                } else {
                    it.getString(
                        R.string.prt_week_day_allday,
                        adjustedWeeks,
                        extraDays,
                        elapsedDays
                    )
                }
            }
        }

        context?.let {
            binding?.titleText?.let { tView ->

                val difference = cal1.timeInMillis - cal2.timeInMillis
                val daysPassed = difference / (1000 * 60 * 60 * 24)

                // Counts against a 280-day term: 100 days passed leaves 180. Past day 280 the
                // value goes negative and the due date falls in the past.
                val daysRemaining = 280 - daysPassed.toInt()

                // Calculate the final due date
                val finalCal = Calendar.getInstance()
                // Adding the remaining days to today puts the due date 280 whole days after the
                // start.
                finalCal.add(Calendar.DAY_OF_MONTH, daysRemaining)

                // Format the date
                val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                val formattedDate = dateFormat.format(finalCal.timeInMillis)

                tView.text = it.getString(R.string.prt_days_left,daysRemaining,formattedDate)
            }
        }

        // Posting to the progress bar runs the update on the UI thread after pending view work;
        // without a binding nothing is posted.
        binding?.progressBar?.post(ProgressUpdateRunnable(this, progress))
    }


    fun refreshProgress() {
        if (context == null) return

        val model = viewModel
        // The load runs in viewModelScope on the IO dispatcher, so it is not cancelled with this
        // view; the liveData observer registered in onCreateView is what receives updates.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.loadWeek()
        }
    }


    /**
     * Always shows 42 pages; page position p holds week p + 1.
     */
    class WeekPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * May be null or shorter than 42; positions past its end get a default PrtWeek.
         */
        var weeks: List<PrtWeek>? = null

        override fun getItemCount(): Int {
            return 42
        }

        override fun createFragment(position: Int): Fragment {
            val weekNumber = position + 1
            var week = PrtWeek()
            weeks?.let {
                if (it.size > position) {
                    week = it[position]
                }
            }

            return PregnancyWeekFragment().apply {
                arguments = Bundle().apply {
                    putInt("prt_week_number_name", weekNumber)
                    // The week travels as a Parcelable argument, so the page fragment gets its own
                    // copy and not this list's object.
                    putParcelable("prt_week_object_name", week)
                }
            }

        }
    }

}
