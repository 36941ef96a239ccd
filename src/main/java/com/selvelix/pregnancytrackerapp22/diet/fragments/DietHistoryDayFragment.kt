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
import com.selvelix.pregnancytrackerapp22.databinding.DietHistoryDayBinding
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import com.selvelix.pregnancytrackerapp22.diet.utils.DietDateUtils
import com.selvelix.pregnancytrackerapp22.diet.utils.MealType
import com.selvelix.pregnancytrackerapp22.diet.viewmodels.DietHistoryDayViewModel
import com.selvelix.pregnancytrackerapp22.diet.viewmodels.DietHistoryViewModel

class DietHistoryDayFragment : Fragment() {

    private var _binding: DietHistoryDayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the host activity, so this fragment and its siblings see the same history and
     * consumed-calorie data.
     */
    private val viewModel : DietHistoryViewModel by activityViewModels()
    private var summaryViewModel: DietHistoryDayViewModel? = null

    private var summary : DietHistorySummary? = null

    private var totalCalories : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null summary means the fragment shows today's meals from the shared view model instead
        // of a stored day.
        summary = arguments?.getParcelable("history_summary_key")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DietHistoryDayBinding.inflate(inflater, container, false)

        val view = binding.root

        // summary view model
        summaryViewModel = ViewModelProvider(this).get(DietHistoryDayViewModel::class.java)

        // The goal is cached in totalCalories because the consumed-calories observer below
        // computes progress from it.
        summaryViewModel?.getCalorieGoal()?.observe(viewLifecycleOwner, Observer { goal ->
            totalCalories = goal
            binding.goalCalories.text = getString(R.string.diet_history_day_calories, goal)

            // (summary calories / goal calories * 100)
            if (summary != null) binding.caloriesProgress.progress = ((summary!!.calories/goal)*100).toInt()
        })


        if (summary != null) {
            // summary provided

            summaryViewModel?.getDayHistory()?.observe(viewLifecycleOwner, Observer { summaryResult ->
                binding.breakfastCalories.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesBreakfast)
                binding.lunchCalories.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesLunch)
                binding.dinnerCalories.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesDinner)
                binding.snacksCalories.text = getString(R.string.diet_calorie_no, summaryResult.sumCaloriesSnacks)
            })
        }else{
            // summary not provided

            viewModel.getDietHistory().observe(viewLifecycleOwner, Observer { data ->
                data.filter {
                    it.mealType.equals(MealType.BREAKFAST.getId())
                }.let { if (it.isNotEmpty()) {
                    binding.breakfastCalories.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                data.filter {
                    it.mealType.equals(MealType.LUNCH.getId())
                }.let { if (it.isNotEmpty()) {
                    binding.lunchCalories.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                data.filter {
                    it.mealType.equals(MealType.DINNER.getId())
                }.let { if (it.isNotEmpty()) {
                    binding.dinnerCalories.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                data.filter {
                    it.mealType.equals(MealType.SNACKS.getId())
                }.let { if (it.isNotEmpty()) {
                    binding.snacksCalories.text = getString(R.string.diet_calorie_no, it.sumOf { data ->  data.calories} )
                } }

                applyHistory(data)
            })

            viewModel.getConsumedCalories().observe(viewLifecycleOwner, Observer {
                // Zero or negative totals are shown as 0.
                if (it <= 0 ) {
                    binding.consumedCalories.text = getString(R.string.diet_history_day_calories, 0)
                }else {
                    binding.consumedCalories.text = getString(R.string.diet_history_day_calories, it.toInt())
                }

                binding.caloriesProgress.progress = ((it / totalCalories) * 100 ).toInt()
            })
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached in onCreateView, so results from these loads reach the views.
        summaryViewModel?.loadCalorieGoal()

        
        if (summary != null) {
            // fill the views
            binding.dateText.text = summary!!.dateString
            binding.consumedCalories.text = getString(R.string.diet_history_day_calories, summary!!.calories.toInt())

            // call - this will retrieve meals

            summaryViewModel?.loadDayHistory(summary!!.dateString)
        }else
        {
            // if summary not provided, retrieve meals using day filter
            // and set to the textview today's date

            binding.dateText.text = DietDateUtils.getTodayDate()

            // retrieve data
            viewModel.loadTodayHistory()
        }
    }

    private fun applyHistory(history: List<DietHistory>?) {
        if (history == null) return

        var calories = 0.0
        // For example, entries of 300 and 450.5 give 750.5, which the consumed-calories observer
        // shows as 750.
        history.map {
            calories += it.calories
        }
        // Setting this value triggers the getConsumedCalories observer, which updates the consumed
        // text and the progress bar.
        viewModel.getConsumedCalories().value = calories
    }
}
