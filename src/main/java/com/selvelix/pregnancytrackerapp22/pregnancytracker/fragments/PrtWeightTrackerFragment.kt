package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.DashPathEffect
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

import app.listener.WeightHistoryAdapter
import app.base.blur.BaseBlurDialog
import callbacks.WeightDialogCallback
import app.databinding.ChartEditBinding
import dialogs.WeightDialog
import app.ui.effects.setScaleClickWithEvent
import common.ThrowUtils
import listeners.ItemClickListener
import markers.WeightMarkerView
import utils.FragmentUtils
import weighttracker.AnalyticsSettings
import app.fragment.listeners.WeightSaveClickListener
import weighttracker.WeightValueFormatter

import bd.e_2
import bd.i_2

import cd.g_2

import com.github.mikephil.charting.charts.LineChart
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import hd.d_2

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TreeSet

import jd.f_2

class PrtWeightTrackerFragment : Fragment(), d_2 {
    var binding: ChartEditBinding? = null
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
        val view = inflater.inflate(R.layout.prt_fragment_weight_tracker, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.add_button
        val addButton = l9.b_2.a(R.id.add_button, view) as Button?
        if (addButton != null) {
            missingId = R.id.input_layout
            val inputLayout = l9.b_2.a(R.id.input_layout, view) as LinearLayout?
            if (inputLayout != null) {
                missingId = R.id.line_chart
                val chart = l9.b_2.a(R.id.line_chart, view) as LineChart?
                if (chart != null) {
                    missingId = R.id.rootLayout
                    val rootLayout = l9.b_2.a(R.id.rootLayout, view) as LinearLayout?
                    if (rootLayout != null) {
                        missingId = R.id.top_imageview
                        val topImageView = l9.b_2.a(R.id.top_imageview, view) as ImageView?
                        if (topImageView != null) {
                            missingId = R.id.weekLayout
                            val weekLayout = l9.b_2.a(R.id.weekLayout, view) as LinearLayout?
                            if (weekLayout != null) {
                                missingId = R.id.weight_edittext
                                val weightEditText = l9.b_2.a(R.id.weight_edittext, view) as EditText?
                                if (weightEditText != null) {
                                    missingId = R.id.weight_recyclerView
                                    val weightRecyclerView = l9.b_2.a(R.id.weight_recyclerView, view) as RecyclerView?
                                    if (weightRecyclerView != null) {
                                        missingId = R.id.weight_tracker_image_layout
                                        val weightTrackerImageLayout = l9.b_2.a(R.id.weight_tracker_image_layout, view) as LinearLayout?
                                        if (weightTrackerImageLayout != null) {
                                            // The binding keeps only five of the views. The other
                                            // lookups only make sure those views exist in the
                                            // layout.
                                            this.binding = ChartEditBinding(
                                                view as ScrollView, addButton, chart, weightEditText,
                                                weightRecyclerView
                                            )
                                            this.adapter = WeightHistoryAdapter(ArrayList(), object : ItemClickListener {
                                                override fun onItemClick(position: Int, it: View?) {
                                                    // This guards against negative positions, such as
                                                    // RecyclerView.NO_POSITION, which would otherwise be
                                                    // passed to get.
                                                    if (position >= 0) {
                                                        adapter?.items?.get(position)?.let { weight ->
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
                                            // requireContext throws if the fragment is not
                                            // attached. Here it runs inside onCreateView, where
                                            // the fragment is attached.
                                            this.binding?.recyclerView?.layoutManager =
                                                LinearLayoutManager(requireContext())
                                            // This tells RecyclerView that item changes never
                                            // resize it, so data updates skip a full relayout of
                                            // the list.
                                            this.binding?.recyclerView?.setHasFixedSize(true)
                                            this.binding?.recyclerView?.adapter = this.adapter
                                            this.binding?.actionButton?.setScaleClickWithEvent(
                                                WeightSaveClickListener(this@PrtWeightTrackerFragment, 0),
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
        // This is reached only when a lookup returned null. missingId then names the first view
        // that was absent, because each id is assigned just before its lookup.
        ThrowUtils.throwNullPointer("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        return null
    }

    /**
     * Called when the view associated with the fragment is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so views are not held past the view's lifetime. Every later use
        // goes through binding?, so calls after this point do nothing.
        this.binding = null
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored into the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val weightList = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()
        val list = ArrayList<PrtWeight>(weightList)

        adapter?.let { adapter ->
            adapter.items = ArrayList(list)
            adapter.notifyDataSetChanged()
        }

        updateChart()
    }

    // Function to update the chart with the sorted weights
    fun updateChart() {
        val weightList = PrtSharedPrefUtils.PrtPrefs.getWeightTracker()

        // A line needs at least two points, so with zero or one saved weight the chart is cleared
        // and nothing else is configured.
        if (weightList.isNullOrEmpty() || weightList.size == 1) {
            // Clear the chart if there are not enough weights
            binding?.lineChart?.apply {
                b_4 = null
                y = false
                z = null
                n.b = null
                invalidate()
            }
            return
        }

        // Copy the weights into an indexable list
        val sortedWeights = ArrayList<PrtWeight>(weightList)

        // Disable the default description label
        binding?.lineChart?.description?.a = false

        // Enable touch gestures
        binding?.lineChart?.setTouchEnabled(true)

        // Listen for value selection
        binding?.lineChart?.setOnChartValueSelectedListener(this)
        binding?.lineChart?.setDrawGridBackground(false)
        val mv = WeightMarkerView(context)
        mv.setChartView(binding?.lineChart)
        binding?.lineChart?.marker = mv // Set the marker to the chart

        // Enable scaling and dragging
        binding?.lineChart?.apply {
            isDragEnabled = true
            setScaleEnabled(true)
            setPinchZoom(true)
        }

        // Customize X-axis
        binding?.lineChart?.xAxis?.apply {
            t = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            E = i_2.a_2.BOTTOM
            // Granularity of one entry
            o = 1f
            p = true
            // X values are list indexes, so this formatter must receive the same sortedWeights
            // list that built the entries. Otherwise labels show dates from the wrong entries.
            f = DateAxisFormatter(weightList, sortedWeights)
        }

        // Customize Y-axis
        val leftAxis: bd.a_2? = binding?.lineChart?.axisLeft
        binding?.lineChart?.axisRight?.a = false

        leftAxis?.apply {
            t = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            // Set max value
            z = true
            // Together with the minimum below, this fixes the left axis to 1–120 regardless of the
            // data, so weights outside that range are drawn off the axis.
            A = 120f
            C = Math.abs(120f - B)
            // Set min value
            y = true
            B = 1f
            // This recomputes the range after the minimum is set, so it becomes 120 - 1 = 119. The
            // value set just after the maximum used whatever minimum was there before.
            C = Math.abs(A - 1f)
            f = WeightAxisFormatter()
        }

        // Add initial weight data to the chart
        if (sortedWeights.isNotEmpty()) {
            val initialWeightValues = ArrayList<g_2>()
            val futureWeightValues = ArrayList<g_2>()

            for (i in sortedWeights.indices) {
                val weightEntry = sortedWeights[i]
                val initialWeight = weightEntry.weight
                val futureWeight =
                    weightEntry.weight.toFloat()
                // The x position is the entry's index, not its date, so points are evenly spaced
                // even when the days between entries differ.
                initialWeightValues.add(g_2(i.toFloat(), initialWeight))
                futureWeightValues.add(g_2(i.toFloat(), futureWeight))
            }

            val initialWeightSet = cd.i_2(initialWeightValues, getString(R.string.prt_weight)).apply {
                f = AnalyticsSettings()
                k = false
                // Line color for initial weight
                if (a == null) {
                    a = ArrayList()
                }
                a.clear()
                a.add(Color.BLUE)
                // Circle color for initial weight
                if (A == null) {
                    A = ArrayList()
                }
                A.clear()
                A.add(Color.BLUE)
                y = f_2.c(1f)
                C = f_2.c(3f)
                G = false // No circle hole
                i = 1f
                h = 15f
                m = f_2.c(10f)
                x = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            }

            val futureWeightSet = cd.i_2(futureWeightValues, getString(R.string.prt_weight)).apply {
                f = WeightValueFormatter()
                k = false // Hide value labels
                // Line color for future weight
                if (a == null) {
                    a = ArrayList()
                }
                a.clear()
                a.add(Color.RED)
                // Circle color for future weight
                if (A == null) {
                    A = ArrayList()
                }
                A.clear()
                A.add(Color.RED)
                y = f_2.c(1f)
                C = f_2.c(3f)
                G = false // No circle hole
                i = 1f
                h = 15f
                m = f_2.c(10f)
                x = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            }

            val dataSets = ArrayList<cd.i_2>().apply {
                add(initialWeightSet)
            }

            // Each bound pair starts inverted, with maximums at -Float.MAX_VALUE and minimums at
            // Float.MAX_VALUE, so the first real value from the data sets will replace them.
            val lineData = cd.h_2(0).apply {
                a = -Float.MAX_VALUE
                b = Float.MAX_VALUE
                c = -Float.MAX_VALUE
                d = Float.MAX_VALUE
                e = -Float.MAX_VALUE
                f = Float.MAX_VALUE
                g = -Float.MAX_VALUE
                h = Float.MAX_VALUE
                i = dataSets
                a()
            }

            binding?.lineChart?.data = lineData
        }

        // Animation for chart
        binding?.lineChart?.let { chart ->
            val chartAnimator = chart.t
            // ObjectAnimator finds the setter from the name "phaseX" by reflection, so the string
            // must match that setter. The update listener redraws the chart on each frame over the
            // 1.5 seconds.
            val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
            animator.interpolator = zc.b_2.a
            animator.setDuration(1500L)
            animator.addUpdateListener(chartAnimator.a)
            animator.start()
        }

        // Legend settings
        binding?.lineChart?.legend?.apply {
            t = true
            h = e_2.e_3.TOP
            g = e_2.c_2.CENTER
            i = e_2.d_2.HORIZONTAL
            d = f_2.c(13f)
        }
    }

    class DateAxisFormatter(
        private val dates: TreeSet<PrtWeight>,
        private val sortedWeights: ArrayList<PrtWeight>
    ) : dd.d_2() {
        override fun a(value: Float): String {
            // The axis can ask for values before the first or past the last entry, for example
            // while zooming or dragging. Those get an empty label instead of an index error.
            if (dates.isEmpty() || value < 0 || value >= sortedWeights.size) {
                return ""
            }
            // Fractional values are truncated, so 2.7 picks entry 2. The range check above
            // compares the raw float, so 3.5 with four entries still maps to index 3.
            val index = value.toInt()
            val weight = sortedWeights[index]

            // This gives day and month only, such as "05/03". Entries from different years on the
            // same day get identical labels.
            val dateFormatter = SimpleDateFormat("dd/MM", Locale.getDefault())
            return dateFormatter.format(weight.dateInMs)
        }
    }


    class WeightAxisFormatter : dd.d_2() {
        override fun a(value: Float): String {
            // This truncates rather than rounds, so 72.9 shows as "72 kg".
            return "${value.toInt()} kg"
        }
    }


}
