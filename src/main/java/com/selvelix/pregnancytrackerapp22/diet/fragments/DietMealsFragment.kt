/*
 * Shows today's meals grouped by meal type, each type with a calorie total, and links each type's
 * title to a food search screen. onCreateView checks that every required view exists, binds the
 * layout, and subscribes two LiveData streams from a view model shared at activity scope. It also
 * writes today's date and installs click handlers on the four titles. onViewCreated then asks the
 * view model to load today's meals. populateMeals rebuilds a given container as rows of at most
 * two meal entries and writes the summed calories into the label for the chosen meal type.
 * navigateToSearch passes the meal type id to the search destination only when this screen is
 * current.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.callbacks.DietMealsCaloriesHandler
import app.callbacks.DietMealsHistoryHandler
import app.callbacks.DietMealsViewModel
import app.callbacks.DietHistoryClickListener
import app.ui.effects.setScaleClickWithEvent
import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentMealsBinding
import diet.preferences.MealType
import common.FragmentUtils

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DietMealsFragment : Fragment() {
    /**
     * Exposed as a plain JVM field with no getter or setter; non-null only between onCreateView
     * and onDestroyView.
     */
    @JvmField
    var binding: DietFragmentMealsBinding? = null
    /**
     * Scoped to the host activity, so the same instance and its data outlive this fragment's view
     * and can be shared with other fragments of that activity.
     */
    val viewModel: DietMealsViewModel by activityViewModels()

    /**
     * Clears mealContainer, then places entries by count: with three meals, count 0 starts row one
     * holding meal one, count 1 adds meal two to that row, and count 2 starts row two holding meal
     * three.
     */
    fun populateMeals(dietMealList: List<DietHistory>, selectedMeal: MealType, mealContainer: LinearLayout) {
        mealContainer.removeAllViews()
        // Shared with the click listeners, which see later updates
        val count = Ref.IntRef()
        // The first row is replaced at count 0 before it is used; with an empty list it is never
        // attached to the container.
        val rowLayout = Ref.ObjectRef<LinearLayout?>()
        rowLayout.element = createMealLayout()
        // A running sum of every meal's calories, written to the label only after the loop.
        var totalCalories = 0.0

        dietMealList.forEach {
            val mealLayout = createMealLayout()
            // When the fragment has no context, both this view and mealLayout are null, and the
            // safe calls skip adding anything.
            val mealTextView = (context?.let { TextView(requireContext()) })?.apply {
                // The format resource receives the meal's name and its calories.
                this.text = getString(R.string.diet_meal_selection, it.name, it.calories)
                // getDimension already returns pixels, so the size is set in PX units to avoid
                // scaling it a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@DietMealsFragment.resources.getDimension(R.dimen.diet_meal_text_size)
                )
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as? LinearLayout.LayoutParams)?.setMargins(10, 5, 5, 10)
            }

            mealLayout?.addView(mealTextView)

            // Set click listener for each meal layout
            mealLayout?.setOnClickListener(
                DietHistoryClickListener(
                    count,
                    rowLayout,
                    mealLayout,
                    mealContainer,
                    this@DietMealsFragment,
                    it
                )
            )

            // Start a new row on every even item
            if (count.element % 2 == 0) {
                // Each new row fills the container's width and wraps its height, then is appended
                // to mealContainer.
                rowLayout.element = context?.let { LinearLayout(it) }
                rowLayout.element?.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                rowLayout.element?.addView(mealLayout)
                mealContainer.addView(rowLayout.element)
            } else {
                // Odd counts join the row started by the previous entry.
                rowLayout.element?.addView(mealLayout)
            }

            // For meals of 120 and 250.5 calories, the total becomes 370.5.
            totalCalories += it.calories
            count.element++
        }

        // With an empty list or an all-zero total, the label keeps whatever text it already had.
        if (totalCalories > 0.0) {
            // Picks the calorie label for the chosen meal type; when the binding is null, the safe
            // call skips the write.
            when (selectedMeal) {
                MealType.BREAKFAST -> binding?.breakfastCalorieTextview
                MealType.LUNCH -> binding?.lunchCalorieTextview
                MealType.DINNER -> binding?.dinnerCalorieTextview
                MealType.SNACKS -> binding?.snacksCalorieTextview
            }?.text = getString(R.string.diet_title_calorie, " - ", totalCalories)
        }
    }

    /**
     * Returns null when the fragment has no context; otherwise a layout with weight 1, centred
     * gravity and 5 px margins on each side.
     */
    fun createMealLayout(): LinearLayout? {
        return context?.let { ctx ->
            LinearLayout(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                    gravity = android.view.Gravity.CENTER
                    setMargins(5, 5, 5, 5)
                }
            }
        }
    }

    fun navigateToSearch(mealType: MealType) {
        // Stops when the fragment is unavailable or detached, because findNavController needs an
        // attached fragment.
        if (FragmentUtils.isUnavailable(this) || context == null) return

        // The destination receives the meal type's id, not the enum value, under "meal_type_key".
        val bundle = bundleOf("meal_type_key" to mealType.id)
        val navController = findNavController()
        val currentDestination = navController.currentBackStackEntry?.destination?.id

        // Navigating only from this destination stops a repeated tap from firing an action the
        // current destination lacks, which Navigation rejects with IllegalArgumentException.
        if (currentDestination == R.id.nav_diet_meals) {
            navController.navigate(R.id.nav_diet_meals_to_search, bundle)
        } else {
            // Any other destination is only logged.
            Log.i("MYM_Navigation", "Not Current: Please check current destination id 2131362868 and action id 2131362869")
        }
    }


    /**
     * Each id is assigned before its lookup, so the exception at the end names the first view that
     * is missing, in the order checked here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.diet_fragment_meals, container, false)

        var id = R.id.breakfast_calorie_textview
        val breakfastCalorieTextView = view.findViewById<TextView>(R.id.breakfast_calorie_textview)
        if (breakfastCalorieTextView != null) {
            id = R.id.breakfast_meal_layout
            val breakfastMealLayout = view.findViewById<LinearLayout>(R.id.breakfast_meal_layout)
            if (breakfastMealLayout != null) {
                id = R.id.breakfast_textview
                val breakfastTextView = view.findViewById<TextView>(R.id.breakfast_textview)
                if (breakfastTextView != null) {
                    id = R.id.date_textview
                    val dateTextView = view.findViewById<TextView>(R.id.date_textview)
                    if (dateTextView != null) {
                        id = R.id.dinner_calorie_textview
                        val dinnerCalorieTextView = view.findViewById<TextView>(R.id.dinner_calorie_textview)
                        if (dinnerCalorieTextView != null) {
                            id = R.id.dinner_meal_layout
                            val dinnerMealLayout = view.findViewById<LinearLayout>(R.id.dinner_meal_layout)
                            if (dinnerMealLayout != null) {
                                id = R.id.dinner_textview
                                val dinnerTextView = view.findViewById<TextView>(R.id.dinner_textview)
                                if (dinnerTextView != null) {
                                    id = R.id.lunch_calorie_textview
                                    val lunchCalorieTextView = view.findViewById<TextView>(R.id.lunch_calorie_textview)
                                    if (lunchCalorieTextView != null) {
                                        id = R.id.lunch_meal_layout
                                        val lunchMealLayout = view.findViewById<LinearLayout>(R.id.lunch_meal_layout)
                                        if (lunchMealLayout != null) {
                                            id = R.id.lunch_textview
                                            val lunchTextView = view.findViewById<TextView>(R.id.lunch_textview)
                                            if (lunchTextView != null) {
                                                id = R.id.result_layout
                                                // The result layout is checked for presence only; no
                                                // reference to it is kept.
                                                if (view.findViewById<LinearLayout>(R.id.result_layout) != null) {
                                                    id = R.id.result_textview
                                                    val resultTextView = view.findViewById<TextView>(R.id.result_textview)
                                                    if (resultTextView != null) {
                                                        id = R.id.snacks_calorie_textview
                                                        val snacksCalorieTextView = view.findViewById<TextView>(R.id.snacks_calorie_textview)
                                                        if (snacksCalorieTextView != null) {
                                                            id = R.id.snacks_meal_layout
                                                            val snacksMealLayout = view.findViewById<LinearLayout>(R.id.snacks_meal_layout)
                                                            if (snacksMealLayout != null) {
                                                                id = R.id.snacks_textview
                                                                val snacksTextView = view.findViewById<TextView>(R.id.snacks_textview)
                                                                if (snacksTextView != null) {
                                                                    // Assigned only after every required view was found.
                                                                    this.binding = DietFragmentMealsBinding.bind(view)
                                                                    // The view model lives at activity scope but these
                                                                    // observers follow the view lifecycle, so each
                                                                    // recreated view registers fresh observers while
                                                                    // those of the destroyed view are removed.
                                                                    val mealHistory = viewModel.historyList
                                                                    mealHistory.observe(
                                                                        viewLifecycleOwner,
                                                                        DietMealsObserver(
                                                                            DietMealsHistoryHandler(this@DietMealsFragment)
                                                                        )
                                                                    )
                                                                    viewModel.calories.observe(
                                                                        viewLifecycleOwner,
                                                                        DietMealsObserver(
                                                                            DietMealsCaloriesHandler(this@DietMealsFragment)
                                                                        )
                                                                    )
                                                                    binding?.let {
                                                                        // The time fields are zeroed on a fresh Calendar;
                                                                        // the text uses the device's default locale and time
                                                                        // zone.
                                                                        it.dateTextview.text = Calendar.getInstance().also {
                                                                            it[Calendar.HOUR_OF_DAY] = 0
                                                                            it[Calendar.MINUTE] = 0
                                                                            it[Calendar.SECOND] = 0
                                                                            it[Calendar.MILLISECOND] = 0
                                                                        }.let { calendar ->
                                                                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                                                                                calendar.timeInMillis
                                                                            )
                                                                        }
                                                                    }

                                                                    binding?.let {
                                                                        // Each of the four titles gets its own event name
                                                                        // and meal type; its lambda calls navigateToSearch
                                                                        // with that type.
                                                                        it.breakfastTextview.setScaleClickWithEvent(
                                                                            { navigateToSearch(MealType.BREAKFAST) },
                                                                            "diet_breakfast"
                                                                        )
                                                                    }
                                                                    binding?.let {
                                                                        it.lunchTextview.setScaleClickWithEvent(
                                                                            { navigateToSearch(MealType.LUNCH) },
                                                                            "diet_lunch"
                                                                        )
                                                                    }
                                                                    binding?.let {
                                                                        it.dinnerTextview.setScaleClickWithEvent(
                                                                            { navigateToSearch(MealType.DINNER) },
                                                                            "diet_dinner"
                                                                        )
                                                                    }
                                                                    binding?.let {
                                                                        it.snacksTextview.setScaleClickWithEvent(
                                                                            { navigateToSearch(MealType.SNACKS) },
                                                                            "diet_snacks"
                                                                        )
                                                                    }
                                                                    // Returns the bound root, which is the inflated
                                                                    // view.
                                                                    return binding?.root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checks above fails.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree while the fragment and its activity-scoped view model remain.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has registered the observers, and again on every view
        // recreation.
        viewModel.loadTodayMeal()
    }

    /**
     * Wraps a function as an Observer; equality and hash follow the wrapped function, so two
     * wrappers around equal functions count as the same observer to LiveData.
     */
    private class DietMealsObserver internal constructor(private val func: Function1<Any?, Unit>) :
        Observer<Any?>, FunctionAdapter {
        override fun equals(obj: Any?): Boolean {
            if (obj !is Observer<*> || obj !is FunctionAdapter) {
                return false
            }
            // Equal only to another Observer that is a FunctionAdapter with an equal delegate.
            return func == (obj as FunctionAdapter).getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return this.func
        }

        override fun hashCode(): Int {
            return this.func.hashCode()
        }

        override fun onChanged(value: Any?) {
            func.invoke(value)
        }
    }
}
