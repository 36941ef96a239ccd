package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.i0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.effects.setScaleClickWithEvent

import errors.Errors

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import java.util.ArrayList

import app.listener.ContractionAdapter

import views.ViewFinder

import app.fragment.listeners.ContractionDeleter

import app.callbacks.MultiClickListener

import listeners.ItemClickListener

import utils.FragmentUtils

import dialogs.DeleteDialog

import app.databinding.RecyclerTextBinding

/**
 * Shows the recorded contractions in a list and deletes one after the user confirms in a dialog.
 */
class PrtContractionTimerFragment : Fragment() {

    var binding: RecyclerTextBinding? = null
    var adapter: ContractionAdapter? = null

    var isTimerRunning = false
    var startTime: Long = 0
    var elapsedTime: Long = 0
    /**
     * Bound to the main looper, so every tick runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val tickRunnable = i0_2(this, 6)

    // Re-posts the tick one second from now, dropping any pending one
    fun scheduleTick() {
        // Removing before posting leaves at most one pending tick, so repeated calls restart the
        // one-second delay instead of stacking ticks.
        synchronized(this) {
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 1000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.prt_fragment_contraction_timer, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.contraction_recyclerView
        // Each lookup runs only if the previous one succeeded. The first null ends the chain with
        // missingId naming that view.
        val recyclerView = ViewFinder.find<RecyclerView>(R.id.contraction_recyclerView, view)
        if (recyclerView != null) {
            missingId = R.id.contraction_timer_image_layout
            // This view and the other unassigned lookups are only checked for presence; they are
            // not stored in the binding.
            if (ViewFinder.find<LinearLayout>(R.id.contraction_timer_image_layout, view) != null) {
                missingId = R.id.input_layout
                if (ViewFinder.find<LinearLayout>(R.id.input_layout, view) != null) {
                    missingId = R.id.record_button
                    val recordButton = ViewFinder.find<Button>(R.id.record_button, view)
                    if (recordButton != null) {
                        missingId = R.id.timer_textview
                        val timerTextview = ViewFinder.find<TextView>(R.id.timer_textview, view)
                        if (timerTextview != null) {
                            missingId = R.id.top_imageview
                            if (ViewFinder.find<ImageView>(R.id.top_imageview, view) != null) {
                                missingId = R.id.weekLayout
                                if (ViewFinder.find<LinearLayout>(R.id.weekLayout, view) != null) {
                                    binding = RecyclerTextBinding(
                                        recordButton,
                                        view as LinearLayout,
                                        timerTextview,
                                        recyclerView
                                    )
                                    recordButton.setScaleClickWithEvent(
                                        MultiClickListener(this, 2),
                                        "contraction_record"
                                    )

                                    // The adapter starts empty; onViewCreated fills it from saved
                                    // preferences.
                                    adapter = ContractionAdapter(ArrayList(), object : ItemClickListener {
                                        override fun onItemClick(pos: Int, view: View) {
                                            // Negative positions are ignored.
                                            if (pos >= 0) {
                                                val contractionAdapter = adapter
                                                if (contractionAdapter != null) {
                                                    val item = contractionAdapter.items[pos] as PrtContraction?
                                                    if (item != null && !FragmentUtils.isActivityFinishing(activity)) {
                                                        DeleteDialog(
                                                            requireActivity(),
                                                            getString(R.string.prt_delete),
                                                            getString(R.string.prt_are_you_sure_to_delete),
                                                            ContractionDeleter(this@PrtContractionTimerFragment, item)
                                                        ).show()
                                                    }
                                                }
                                            }
                                        }
                                    })

                                    // Setup goes through the binding's recyclerView, the same view
                                    // found above.
                                    binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
                                    binding?.recyclerView?.setHasFixedSize(true)
                                    binding?.recyclerView?.adapter = adapter

                                    return binding?.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view references are dropped here; the adapter and its items stay with the
        // fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing once the fragment is detached.
        if (FragmentUtils.isFragmentDetached(this)) return
        adapter?.let {
            // Each view creation reloads the whole saved list into a new ArrayList and redraws
            // every row.
            it.items = ArrayList<PrtContraction>().apply {
                addAll(PrtSharedPrefUtils.contractionTimers)
            }
            it.notifyDataSetChanged()
        }
    }

}
