/*
 * Shows one day's calorie intake split into breakfast, lunch, dinner and snacks, with the day's
 * total and a progress bar against a calorie goal. When a DietHistorySummary comes in the
 * arguments, the date and total come from it, and the per-meal sums come from a fragment-scoped
 * DietHistoryViewModel that loadHistoryDay fills. Otherwise today's meals are loaded through the
 * activity-scoped DietMealsViewModel and summed per meal type, and their total is written back
 * into its calories LiveData. Observers are attached in onCreateView and the loads start in
 * onViewCreated, so results reach views that are already listening. The goal arrives on its own,
 * and the progress bar is set from whichever of goal and total is available last.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentHistoryDayBinding
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import com.selvelix.pregnancytrackerapp22.diet.utils.DietDateUtils
import diet.preferences.MealType
import app.callbacks.DietHistoryViewModel
import app.callbacks.DietMealsViewModel
import app.callbacks.loadHistoryDay
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DietHistoryDayFragment : Fragment() {

    private var _binding: DietFragmentHistoryDayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the hosting activity, so its historyList and calories outlive this fragment, and
     * applyHistory writes into it.
     */
    private val viewModel : DietMealsViewModel by activityViewModels()
    private var summaryViewModel: DietHistoryViewModel? = null

    /**
     * Null selects today's mode and non-null selects the past-day mode, in both onCreateView and
     * onViewCreated.
     */
    private var summary : DietHistorySummary? = null

    /**
     * Last calorie goal received; it stays 0 until the goal arrives, and while it is 0 the
     * calories observer skips the progress bar.
     */
    private var totalCalories : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        summary = arguments?.getParcelable("history_summary_key")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DietFragmentHistoryDayBinding.inflate(inflater, container, false)

        val view = binding.root

        // summary view model
        summaryViewModel = ViewModelProvider(this).get(DietHistoryViewModel::class.java)

        // Progress is the percentage of the goal eaten, e.g. 1500 calories against a goal of 2000
        // gives 0.75 * 100 = 75; the total comes from the summary or from the current calories
        // value.
        summaryViewModel?.totalCalories?.observe(viewLifecycleOwner, Observer { goal ->
            totalCalories = goal
            binding.dailyGoalCalorieTextview.text = getString(R.string.diet_history_day_calories, goal)

            // (summary calories / goal calories * 100)
            if (summary != null) binding.rowProgressbar.progress = ((summary!!.calories/goal)*100).toInt()
            else viewModel.calories.value?.let { if (goal > 0) binding.rowProgressbar.progress = ((it / goal) * 100).toInt() }
        })


        if (summary != null) {
            // summary provided

            summaryViewModel?.selectedDay?.observe(viewLifecycleOwner, Observer { summaryResult ->
                binding.breakfastTextview.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesBreakfast)
                binding.lunchTextview.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesLunch)
                binding.dinnerTextview.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesDinner)
                binding.snacksTextview.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesSnacks)
            })
        }else{
            // summary not provided

            viewModel.historyList.observe(viewLifecycleOwner, Observer { data ->
                data.filter {
                    // Meals are grouped by comparing mealType with each MealType id; a meal type
                    // with no entries leaves its text view as it was.
                    it.mealType.equals(MealType.BREAKFAST.id)
                }.let { if (it.isNotEmpty()) {
                    binding.breakfastTextview.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                data.filter {
                    it.mealType.equals(MealType.LUNCH.id)
                }.let { if (it.isNotEmpty()) {
                    binding.lunchTextview.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                data.filter {
                    it.mealType.equals(MealType.DINNER.id)
                }.let { if (it.isNotEmpty()) {
                    binding.dinnerTextview.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                data.filter {
                    it.mealType.equals(MealType.SNACKS.id)
                }.let { if (it.isNotEmpty()) {
                    binding.snacksTextview.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                // Feeds the sum of all meals into viewModel.calories, which fires the calories
                // observer below.
                applyHistory(data)
            })

            viewModel.calories.observe(viewLifecycleOwner, Observer {
                // Totals of zero or less are shown as 0.
                if (it <= 0 ) {
                    binding.dailyResultCalorieTextview.text = getString(R.string.diet_history_day_calories, 0)
                }else {
                    binding.dailyResultCalorieTextview.text = getString(R.string.diet_history_day_calories, it.toInt())
                }

                // Skipped until a positive goal arrives; in that case the goal observer fills the
                // bar once the goal lands.
                if (totalCalories > 0) binding.rowProgressbar.progress = ((it / totalCalories) * 100 ).toInt()
            })
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held; observers tied to
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the calorie goal off the main thread in both modes; the result reaches the
        // totalCalories observer.
        summaryViewModel?.let { it.viewModelScope.launch(Dispatchers.IO) { it.loadTotals() } }

        
        if (summary != null) {
            // fill the views
            binding.dateTextview.text = summary!!.dateString
            // The summary's calories are cut to a whole number for display.
            binding.dailyResultCalorieTextview.text = getString(R.string.diet_history_day_calories, summary!!.calories.toInt())

            // call - this will retrieve meals

            summaryViewModel?.let { it.viewModelScope.launch(Dispatchers.IO) { loadHistoryDay(it, summary!!.dateString) } }
        }else
        {
            // if summary not provided, retrieve meals using day filter
            // and set to the textview today's date

            binding.dateTextview.text = DietDateUtils.getTodayDate()

            // retrieve data
            viewModel.loadTodayMeal()
        }
    }

    /**
     * A null list leaves calories unchanged and an empty list sets it to 0.0; e.g. meals of 300.0
     * and 450.5 set it to 750.5.
     */
    private fun applyHistory(history: List<DietHistory>?) {
        if (history == null) return

        var calories = 0.0
        history.map {
            calories += it.calories
        }
        viewModel.calories.value = calories
    }
}
