/*
 * Shows the calorie totals for one day in one of two modes, chosen by whether a DietHistorySummary
 * arrived in the arguments under "history_summary_key". With a summary, it shows that day's stored
 * date and calories and loads the day's entries through a fragment-scoped DietHistoryViewModel.
 * Without one, it shows today's date and asks the activity-scoped DietMealsViewModel to load
 * today's meals. onCreate reads the argument, onCreateView inflates the binding and registers the
 * observers for the chosen mode, and onViewCreated starts the loading. Observers are tied to
 * viewLifecycleOwner, and the binding is set to null in onDestroyView, so the handlers must cope
 * with a null binding.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import app.diet.data.DietSummaryTask
import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentHistoryDayBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks.DietGoalsCaloriesHandler
import app.callbacks.DietHistoryViewModel
import viewmodels.DietMealsHandler
import app.callbacks.DietMealsViewModel
import app.callbacks.loadHistoryDay
import app.callbacks.TargetInvokeHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DietGoalsFragment : Fragment() {

    @JvmField
    var binding: DietFragmentHistoryDayBinding? = null

    private var viewModel: DietHistoryViewModel? = null

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity and
     * outlives this fragment's replacement.
     */
    val goalsViewModel by ViewModelLazy<DietMealsViewModel>(
        DietMealsViewModel::class,
        {
            val requireActivity = requireActivity()
            requireActivity.viewModelStore
        },
        {
            val requireActivity = requireActivity()
            requireActivity.defaultViewModelProviderFactory
        },
        {
            val requireActivity = requireActivity()
            requireActivity.defaultViewModelCreationExtras
        }
    )

    @JvmField
    var historySummary: DietHistorySummary? = null

    @JvmField
    var counter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments

        historySummary =
            bundle?.let {
                // API 33 and later use the typed lookup. Older versions use the untyped call with
                // a safe cast, so a value of the wrong type becomes null and the fragment falls
                // into today mode.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(
                        "history_summary_key",
                        DietHistorySummary::class.java
                    )
                } else {
                    it.getParcelable("history_summary_key") as? DietHistorySummary
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DietFragmentHistoryDayBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so each shown history day gets its own instance and its own
        // totals.
        viewModel = ViewModelProvider(this).get(DietHistoryViewModel::class.java)

        // Registered in both modes, because loadTotals runs in both modes from onViewCreated.
        viewModel?.totalCalories?.observe(
            viewLifecycleOwner,
            Observer(DietGoalsCaloriesHandler(this)::invoke)
        )


        // This branch has to match the one in onViewCreated. Otherwise data would load with no
        // observer to show it.
        if (historySummary != null) {
            viewModel?.selectedDay?.observe(viewLifecycleOwner, Observer(DietSummaryTask(this, 1)::invoke))
        } else {
            goalsViewModel.historyList.observe(viewLifecycleOwner, Observer(DietMealsHandler(this, 0)::invoke))
            goalsViewModel.calories.observe(viewLifecycleOwner, Observer(TargetInvokeHandler(this, 0)::invoke))
        }

        val root = binding?.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null != viewModel) {
            val historyViewModel = viewModel!!
            // Runs on the IO dispatcher inside the ViewModel's scope, so the query keeps going if
            // the view is destroyed. Results come back through the LiveData observed above.
            historyViewModel.viewModelScope.launch(Dispatchers.IO) { historyViewModel.loadTotals() }
        }

        if (historySummary != null) {
            binding?.dateTextview?.text = historySummary?.dateString

            // If calories is a fractional number, toInt truncates it, so 1850.7 shows as 1850.
            binding?.dailyResultCalorieTextview?.text = getString(
                R.string.diet_history_day_calories,
                historySummary!!.calories.toInt()
            )

            viewModel?.let { viewModel ->
                val dateString = historySummary!!.dateString
                // The date string is captured first, so the coroutine uses that string and not the
                // fragment's field.
                viewModel.viewModelScope.launch(Dispatchers.IO) { loadHistoryDay(viewModel, dateString) }
            }
        } else {
            val textView = binding?.dateTextview
            // The time fields are set to midnight, but only the date part is formatted, so the
            // shown text is just today's date.
            val date = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // The pattern pads the day and month to two digits and uses a four-digit year.
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val dateString = sdf.format(date.timeInMillis)
            textView?.text = dateString

            // Called on the main thread, unlike the history path, which launches its load on the
            // IO dispatcher.
            goalsViewModel.loadTodayMeal()
        }

    }
}
