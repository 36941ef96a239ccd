/*
 * Shows the saved weight entries as a scrollable list and a line chart, and lets the user add an
 * entry or open one for editing. onCreateView inflates the layout, requires a set of child views,
 * builds a ChartEditBinding from five of them and wires the list adapter and the add button.
 * onViewCreated then calls reloadWeights, which refills the adapter from PrtSharedPrefUtils and
 * redraws the chart through updateChart. The binding lives only between onCreateView and
 * onDestroyView, so the null-safe binding calls do nothing once the view is gone.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtWeightAdapter as WeightHistoryAdapter
import app.base.blur.BaseBlurDialog
import callbacks.WeightDialogCallback
import app.databinding.ChartEditBinding
import dialogs.WeightDialog
import app.ui.effects.setScaleClickWithEvent
import common.ThrowUtils
import listeners.ItemClickListener
import common.FragmentUtils
import viewlookup.ViewLookup as ViewFinder
import app.fragment.listeners.WeightAddClickListener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import com.github.mikephil.charting.charts.LineChart
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import java.util.ArrayList


class PrtWeightTrackerFragment : Fragment() {
    /**
     * Set only after every required view is found, and cleared in onDestroyView.
     */
    var binding: ChartEditBinding? = null
    /**
     * Created in onCreateView with an empty list; reloadWeights replaces its rows.
     */
    var adapter: WeightHistoryAdapter? = null

    /**
     * Override the onCreateView method to inflate the layout of the fragment.
     *
     * @param inflater The LayoutInflater instance used to inflate the layout.
     * @param container The container that the layout is attached to.
     * @param savedInstanceState The saved instance state of the fragment.
     * @return The root view of the inflated layout, or null if a required view is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root; that root
        // is cast to ScrollView below.
        val view = inflater.inflate(R.layout.prt_fragment_weight_tracker, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.add_button
        val addButton = ViewFinder.findChildViewById<View>(R.id.add_button, view) as Button?
        if (addButton != null) {
            // Each step records the id before looking it up, so the error at the end names the
            // first view not found; if the chart is missing, missingId is still R.id.line_chart.
            missingId = R.id.input_layout
            val inputLayout = ViewFinder.findChildViewById<View>(R.id.input_layout, view) as LinearLayout?
            if (inputLayout != null) {
                missingId = R.id.line_chart
                val chart = ViewFinder.findChildViewById<View>(R.id.line_chart, view) as LineChart?
                if (chart != null) {
                    missingId = R.id.rootLayout
                    val rootLayout = ViewFinder.findChildViewById<View>(R.id.rootLayout, view) as LinearLayout?
                    if (rootLayout != null) {
                        missingId = R.id.top_imageview
                        val topImageView = ViewFinder.findChildViewById<View>(R.id.top_imageview, view) as ImageView?
                        if (topImageView != null) {
                            missingId = R.id.weekLayout
                            val weekLayout = ViewFinder.findChildViewById<View>(R.id.weekLayout, view) as LinearLayout?
                            if (weekLayout != null) {
                                missingId = R.id.weight_edittext
                                val weightEditText = ViewFinder.findChildViewById<View>(R.id.weight_edittext, view) as EditText?
                                if (weightEditText != null) {
                                    missingId = R.id.weight_recyclerView
                                    val weightRecyclerView = ViewFinder.findChildViewById<View>(R.id.weight_recyclerView, view) as RecyclerView?
                                    if (weightRecyclerView != null) {
                                        missingId = R.id.weight_tracker_image_layout
                                        val weightTrackerImageLayout = ViewFinder.findChildViewById<View>(R.id.weight_tracker_image_layout, view) as LinearLayout?
                                        if (weightTrackerImageLayout != null) {
                                            // Only five views go into the binding; the other
                                            // lookups only require those views to exist. The
                                            // ScrollView cast throws if the layout root is another
                                            // type.
                                            this.binding = ChartEditBinding(
                                                view as ScrollView, addButton, chart, weightEditText,
                                                weightRecyclerView
                                            )
                                            this.adapter = WeightHistoryAdapter(ArrayList(), object : ItemClickListener {
                                                override fun onItemClick(it: View, position: Int) {
                                                    // A negative position is ignored, so no dialog
                                                    // opens.
                                                    if (position >= 0) {
                                                        adapter?.rowItems?.get(position)?.let { weight ->
                                                            if (!FragmentUtils.isActivityUnavailable(activity)) {
                                                                val weightDialog: BaseBlurDialog? = activity?.let { fragmentActivity ->
                                                                    WeightDialog(fragmentActivity, weight, WeightDialogCallback(this@PrtWeightTrackerFragment))
                                                                }
                                                                weightDialog?.show()
                                                            }
                                                        }
                                                    }
                                                }
                                            })
                                            this.binding?.recyclerView?.layoutManager =
                                                LinearLayoutManager(requireContext())
                                            // Fixed size tells the RecyclerView that content
                                            // changes do not alter its own size, so it can skip a
                                            // relayout of itself.
                                            this.binding?.recyclerView?.setHasFixedSize(true)
                                            this.binding?.recyclerView?.adapter = this.adapter
                                            // The add button runs WeightAddClickListener with this
                                            // fragment and passes the event name
                                            // "pregnancy_add_weight" along.
                                            this.binding?.actionButton?.setScaleClickWithEvent(
                                                WeightAddClickListener(this@PrtWeightTrackerFragment),
                                                "pregnancy_add_weight"
                                            )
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        // Runs only if throwNullPointer returns instead of throwing.
        return null
    }

    /**
     * Called when the view associated with the fragment is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; later calls to updateChart or reloadWeights then skip their
        // binding work.
        this.binding = null
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored into the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading waits until here, so the adapter and binding from onCreateView already exist.
        reloadWeights()
    }

    /**
     * Reads the weights from preferences itself, rather than from the adapter, and rebuilds the
     * whole chart each time.
     */
    fun updateChart() {
        val weightList = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()
        // One entry or none gives no line: the chart is cleared.
        if (weightList.isNullOrEmpty() || weightList.size == 1) {
            binding?.lineChart?.apply {
                clear()
                invalidate()
            }
            return
        }
        // The copy keeps the stored order; nothing is reordered here.
        val sortedWeights = ArrayList<PrtWeight>(weightList)
        // x is the entry's place in date order, y its weight in kg.
        val values = ArrayList<Entry>()
        // For stored weights 60, 61.5 and 62 this gives the points (0, 60), (1, 61.5) and (2, 62).
        for (i in sortedWeights.indices) {
            values.add(Entry(i.toFloat(), sortedWeights[i].weight))
        }
        val weightSet = LineDataSet(values, getString(R.string.prt_weight)).apply {
            color = Color.BLUE
        }
        // A new LineData replaces any earlier data set on the chart.
        binding?.lineChart?.data = LineData(weightSet)
        // animateX draws the line in from left to right over 1500 ms, which also redraws the
        // chart.
        binding?.lineChart?.animateX(1500)
    }

    /** Shows the saved weights in the list and the chart. */
    fun reloadWeights() {
        adapter?.let { adapter ->
            adapter.rowItems = ArrayList(PrtSharedPrefUtils.PrtPrefs.getWeightTracker())
            // The whole list is replaced, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
        // The chart is refreshed even when the adapter is null.
        updateChart()
    }
}
