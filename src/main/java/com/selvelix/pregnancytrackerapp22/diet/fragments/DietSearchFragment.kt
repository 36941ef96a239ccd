/*
 * Lets the user search for foods and pick one to log as a meal of the type given in the fragment
 * arguments. onCreate turns the integer argument into a meal type, and onCreateView checks the
 * layout, then wires the result and error observers, the result list and the search box. A
 * submitted query goes to the repository on a background coroutine when the device language is
 * English; otherwise it is first sent over HTTP for translation. Tapping a result publishes it to
 * an activity-scoped view model, records it in history and leaves the screen. The querySubmitted
 * flag blocks repeat submits until the text changes or resetSearchUi runs.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie
import com.selvelix.pregnancytrackerapp22.diet.models.DietMeal

import callbacks.ReferenceCallback

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentSearchBinding

import app.callbacks.AddHistoryTask
import app.callbacks.DietMealsViewModel
import app.callbacks.DietSearchErrorHandler
import app.callbacks.DietSearchFocusListener
import app.callbacks.DietSearchResultsHandler
import app.callbacks.DietSearchViewModel
import app.callbacks.TranslationCallback

import adapters.DietSearchAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import diet.preferences.MealType
import common.FragmentUtils
import androidx.viewbinding.ViewBindings
import app.callbacks.translationBaseUrl

import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

class DietSearchFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists,
     * which is why every access uses ?. calls.
     */
    var binding: DietFragmentSearchBinding? = null
    /**
     * Built directly in onCreateView rather than through a provider, so each new view gets a fresh
     * instance.
     */
    var repository: DietSearchViewModel? = null
    var mealType: MealType? = null
    var adapter: DietSearchAdapter? = null
    /**
     * True from a handled submit until the text changes or resetSearchUi runs.
     */
    var querySubmitted = false
    /**
     * Scoped to the activity's store, so any other fragment of the same activity that asks for
     * this class gets the same instance and can read the chosen meal.
     */
    val viewModel by ViewModelLazy(
        DietMealsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, while getInt returns 0 for a missing
        // key; for example, 3 gives DINNER and both 0 and 7 fall back to BREAKFAST.
        val bundle = requireArguments().getInt("meal_type_key")
        mealType = when (bundle) {
            1 -> MealType.BREAKFAST
            2 -> MealType.LUNCH
            3 -> MealType.DINNER
            4 -> MealType.SNACKS
            else -> MealType.BREAKFAST
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.diet_fragment_search, container, false)
        // Look up every required child view in turn; the first missing one is reported below
        var missingId = R.id.calorie_recyclerview
        // Stays null unless all six lookups succeed, which is what the check below tests.
        var viewBinding: DietFragmentSearchBinding? = null
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.calorie_recyclerview) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.loading_layout
            val loadingLayout = ViewBindings.findChildViewById<View>(view, R.id.loading_layout) as LinearLayout?
            if (loadingLayout != null) {
                missingId = R.id.meal_calorie_textview
                if (ViewBindings.findChildViewById<View>(view, R.id.meal_calorie_textview) as TextView? != null) {
                    missingId = R.id.meal_name_textview
                    if (ViewBindings.findChildViewById<View>(view, R.id.meal_name_textview) as TextView? != null) {
                        missingId = R.id.searchview
                        val searchView = ViewBindings.findChildViewById<View>(view, R.id.searchview) as SearchView?
                        if (searchView != null) {
                            missingId = R.id.title_layout
                            if (ViewBindings.findChildViewById<View>(view, R.id.title_layout) as ConstraintLayout? != null) {
                                viewBinding = DietFragmentSearchBinding.bind(view)
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            // missingId then names the first view not found; for example, if the search view is
            // absent but the three views checked before it exist, the message gives the resource
            // name of R.id.searchview.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = viewBinding
        // Null without a host activity. Then nothing is observed and English queries are never
        // launched.
        repository = activity?.application?.let { DietSearchViewModel(it) }
        // Both observers are tied to the view lifecycle, so they stop receiving values once the
        // view is destroyed.
        repository?.meals?.observe(viewLifecycleOwner,
            DietSearchFragment.CallbackObserver(ReferenceCallback(this, 1))
        )
        repository?.error?.observe(
            viewLifecycleOwner, DietSearchFragment.CallbackObserver(
                DietSearchErrorHandler(this)
            )
        )
        // Starts with an empty list, and the listener below handles taps on rows.
        adapter = DietSearchAdapter(ArrayList(), object : CalorieListener {
            override fun onItemClick(position: Int, view: View?) {
                // Ignores negative positions and taps that arrive after the fragment or its
                // context is gone.
                if (position >= 0 && position >= 0 && !FragmentUtils.isFragmentUnavailable(this@DietSearchFragment) && context != null) {
                    if (adapter != null) {
                        val breakfastSoup = adapter!!.calories[position] as DietCalorie?
                        if (breakfastSoup != null) {
                            val type = mealType
                            if (type != null) {
                                val meal = DietMeal(breakfastSoup, type)
                                // Set before leaving the screen so the previous destination can
                                // read the meal from the shared view model.
                                viewModel.todayMeal.value = meal
                                // A new scope per click rather than the fragment's lifecycle.
                                val scope = CoroutineScope(SupervisorJob())
                                // The history write runs on the IO dispatcher, off the main
                                // thread.
                                scope.launch(Dispatchers.IO) { AddHistoryTask(viewModel, meal).run() }
                            }
                            // Reached for any non-null item, even when no meal type is set, and
                            // returns to the previous screen.
                            NavHostFragment.findNavController(this@DietSearchFragment).popBackStack()
                        }
                    }
                }
            }
        })
        binding?.calorieRecyclerview?.layoutManager = LinearLayoutManager(context)
        // Lets the list skip a relayout of itself when item content changes.
        binding?.calorieRecyclerview?.setHasFixedSize(true)
        binding?.calorieRecyclerview?.adapter = adapter
        binding?.searchview?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A repeat submit with no text change in between is consumed without starting
                // another search.
                if (querySubmitted) {
                    return true
                }
                querySubmitted = true
                Log.d("DietTag", "onQueryTextSubmit query=" + query)
                // Empty text or a missing activity also consumes the event without searching;
                // querySubmitted stays true, so the user must edit the text before submitting
                // again.
                if (query.isEmpty() ||
                    context == null ||
                    FragmentUtils.isActivityUnavailable(getActivity())
                ) {
                    return true
                } else if (!FragmentUtils.isNetworkAvailable(getActivity())) {
                    val activity = activity
                    if (activity != null) {
                        Toast.makeText(activity, "No internet connection!", Toast.LENGTH_LONG)
                            .show()
                    }
                    return true
                } else {
                    if (!FragmentUtils.isFragmentUnavailable(this@DietSearchFragment) && context != null) {
                        // Hides the list and shows the loading layout until resetSearchUi swaps
                        // them back.
                        binding?.calorieRecyclerview?.visibility = View.GONE
                        binding?.loadingLayout?.visibility = View.VISIBLE
                    }
                    // Compares only the language part of the locale, so en_GB and en_US both skip
                    // translation, while fr goes through it.
                    if ((Locale.getDefault().language == "en")) {
                        val repository = repository
                        if (repository != null) {
                            val scope = CoroutineScope(SupervisorJob())
                            // Results and errors arrive through the meals and error values
                            // observed in onCreateView, not through a return value.
                            scope.launch(Dispatchers.IO) { repository.getCachedMealQuery(query, scope) }
                        }
                    } else {
                        val languageCode = Locale.getDefault().language.toString()
                        val onTranslateCallbackHandler =
                            DietSearchResultsHandler(this@DietSearchFragment)
                        // For the query "pain grillé" and language fr this appends
                        // "get?q=pain+grill%C3%A9&langpair=fr|en" to the base URL.
                        val url =
                            translationBaseUrl() + "get?q=" + URLEncoder.encode(query, "UTF-8") + "&langpair=" + languageCode + "|en"
                        // enqueue runs the call asynchronously, and the response or failure goes
                        // to TranslationCallback, which wraps the handler built above.
                        OkHttpClient().newCall(
                            Request.Builder().url(url).build()
                        ).enqueue(
                            TranslationCallback(
                                onTranslateCallbackHandler
                            )
                        )
                        // Returning true tells SearchView the listener handled the query, so it
                        // skips its own default action.
                        return true
                    }
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Any edit re-enables submit.
                querySubmitted = false
                return true
            }
        })

        binding?.searchview?.setOnQueryTextFocusChangeListener(
            DietSearchFocusListener(this)
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not kept past the view's lifetime.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Keeps the search box expanded, then focuses it and asks for the keyboard so the user
            // can type at once.
            it.searchview.setIconifiedByDefault(false)
            it.searchview.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it.searchview, 1)
        }
    }

    /**
     * Receives the position and the view of a tapped result.
     */
    interface CalorieListener {
        fun onItemClick(position: Int, view: View?)
    }

    /**
     * Adapts a plain function to a LiveData Observer, and takes its equality and hash code from
     * the wrapped function. Two instances wrapping the same function are therefore equal, which
     * matters when an observer is compared or removed.
     */
    class CallbackObserver(val callback: (Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Only another Observer that is also a FunctionAdapter can be equal, and then only
            // when both wrap an equal function.
            return if (other is Observer<*> && other is FunctionAdapter) {
                callback == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    /**
     * Undoes the loading state of a submit by showing the list, re-enabling submit and hiding the
     * keyboard; it does nothing once the fragment or its context is gone.
     */
    fun resetSearchUi() {
        if (!FragmentUtils.isFragmentUnavailable(this@DietSearchFragment) && context != null) {
            binding?.loadingLayout?.visibility = View.GONE
            binding?.calorieRecyclerview?.visibility = View.VISIBLE
            querySubmitted = false
            val activity = activity
            if (!FragmentUtils.isActivityUnavailable(activity)) {
                val manager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Falls back to a new, unattached View when nothing in the activity has focus.
                val view = activity!!.currentFocus ?: View(activity)
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * The toast is skipped without an activity, but the reset still runs and makes its own
     * availability check.
     */
    fun showMealDataError() {
        (activity)?.let {
            Toast.makeText(
                it,
                getString(R.string.diet_error_get_meal_data),
                Toast.LENGTH_SHORT
            ).show()
        }
        resetSearchUi()
    }
}
