/*
 * Shows a list of per-day diet summaries and opens the goals screen for a tapped day. onCreateView
 * inflates the layout and fails fast if either required child view is absent. It then builds the
 * binding, creates a view model from the host application, subscribes two LiveData streams through
 * function-wrapping observers, and attaches an adapter whose click listener navigates with the
 * tapped summary. onViewCreated starts both loads on IO coroutines after those observers exist.
 * onDestroyView drops only the binding, so the view model and adapter stay on the fragment.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.DietHistoryViewModel
import app.callbacks.HistoryCallback
import app.callbacks.TotalCaloriesCallback
import adapters.DietHistoryAdapter
import databinding.DietHistoryBinding
import common.FragmentUtils

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary

import kotlin.jvm.internal.FunctionAdapter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList

class DietHistoryFragment : Fragment() {
    /**
     * Assigned in onCreateView; the click listener reads summaries from it, so any access before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var dietHistoryAdapter: DietHistoryAdapter
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: DietHistoryBinding? = null
    /**
     * A new instance is constructed on every onCreateView, so loaded data is not kept across view
     * recreation.
     */
    var viewModel: DietHistoryViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.diet_fragment_history, container, false)
        // Holds the id being checked, so the exception names the first missing view: if
        // blank_layout exists but the list does not, it names history_summary_recyclerview.
        var missingId = R.id.blank_layout
        val blankLayout = rootView.findViewById<LinearLayout>(R.id.blank_layout)
        if (blankLayout != null) {
            missingId = R.id.history_summary_recyclerview
            val historySummaryRecyclerview = rootView.findViewById<RecyclerView>(R.id.history_summary_recyclerview)
            if (historySummaryRecyclerview != null) {
                // The cast throws ClassCastException if the layout root is not a RelativeLayout.
                this.binding = DietHistoryBinding(rootView as RelativeLayout, blankLayout, historySummaryRecyclerview)
                // viewModel stays null without a host activity. The observers here and both loads
                // in onViewCreated are then skipped through the safe calls.
                this.viewModel = activity?.application?.let { DietHistoryViewModel(it) }
                // Bound to viewLifecycleOwner, so both observers are removed automatically when
                // the view is destroyed.
                this.viewModel?.history?.observe(viewLifecycleOwner, DietHistoryObserver(HistoryCallback(this)))
                this.viewModel?.totalCalories?.observe(viewLifecycleOwner, DietHistoryObserver(TotalCaloriesCallback(this)))
                dietHistoryAdapter =
                    DietHistoryAdapter(ArrayList(), object : HistoryListener {
                        override fun onItemClick(itemId: Int, view: View) {
                            if (itemId >= 0 && itemId >= 0) {
                                // The adapter position indexes the adapter's summaries; a null
                                // entry ends the click without navigating.
                                val item = dietHistoryAdapter.summaries[itemId] as DietHistorySummary?
                                if (item == null || FragmentUtils.isUnavailable(this@DietHistoryFragment) || context == null) {
                                    return
                                }
                                val args = Bundle()
                                args.putParcelable("history_summary_key", item)
                                val navController2 = NavHostFragment.findNavController(this@DietHistoryFragment)
                                val currentBackStackEntry = navController2.currentBackStackEntry
                                // Navigating only from this destination keeps a second rapid tap,
                                // handled after the first navigation, from firing an action the
                                // new destination lacks, which Navigation rejects with
                                // IllegalArgumentException.
                                if (currentBackStackEntry != null && currentBackStackEntry.destination.id == R.id.nav_diet_history) {
                                    navController2.navigate(R.id.nav_diet_history_to_goals, args, null as NavOptions?)
                                } else {
                                    // Any other destination only logs; nothing is navigated.
                                    Log.i("MYM_Navigation", "Not Current: Please check current destination id 2131362866 and action id 2131362867")
                                }
                            }
                        }
                    })
                this.binding?.summaryRecyclerView?.layoutManager = LinearLayoutManager(context)
                // Declares that adapter changes do not alter the RecyclerView's own size, letting
                // it skip relayout of itself.
                this.binding?.summaryRecyclerView?.setHasFixedSize(true)
                this.binding?.summaryRecyclerView?.setAdapter(this.dietHistoryAdapter)
                return this.binding?.root
            }
        }
        // Reached only when a required view is absent; missingId names it.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree while the fragment itself may stay on the back stack.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two loads are separate coroutines with no ordering between them, and both are
        // cancelled if the view model is cleared.
        this.viewModel?.let { it.viewModelScope.launch(Dispatchers.IO) { it.fetchHistory() } }
        this.viewModel?.let { it.viewModelScope.launch(Dispatchers.IO) { it.loadTotals() } }
    }

    /**
     * Receives the position and the view of a tapped day.
     */
    interface HistoryListener {
        fun onItemClick(itemId: Int, view: View)
    }

    /**
     * Adapts a function to Observer; equality and hash follow the wrapped function, so two
     * wrappers around equal functions count as the same observer to LiveData.
     */
    private class DietHistoryObserver internal constructor(private val func: Function1<Any?, Unit>) :
        Observer<Any?>, FunctionAdapter {
        override fun equals(obj: Any?): Boolean {
            if (obj !is Observer<*> || obj !is FunctionAdapter) {
                return false
            }
            // Matches any Observer that is also a FunctionAdapter whose delegate equals this one's
            // function.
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
