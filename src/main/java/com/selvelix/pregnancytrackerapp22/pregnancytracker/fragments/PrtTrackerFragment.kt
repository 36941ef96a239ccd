/*
 * Inflates the tracker menu, checks that every required child view exists, and keeps three section
 * layouts in a ScrollConstraintBinding. Each layout's tap navigates to its own destination, always
 * wrapped in runWithInterstitial. That method skips the navigation when the activity is invalid
 * and otherwise runs it directly or hands it to PregnancyTrackerActivity.runAction. The binding
 * lives from a successful onCreateView until onDestroyView clears it.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.ScrollConstraintBinding
import com.selvelix.pregnancytrackerapp22.R
import androidx.navigation.fragment.findNavController
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import app.ui.effects.setScaleClickWithEvent
import errors.Errors
import common.FragmentUtils
import viewlookup.ViewLookup as ViewFinder

/**
 * Entry screen with three tappable sections: contraction timer, kick counter and weight tracker.
 */
class PrtTrackerFragment : Fragment() {

    /**
     * Null before onCreateView succeeds and after onDestroyView.
     */
    var binding: ScrollConstraintBinding? = null

    /**
     * Returns without running anything when FragmentUtils reports the activity invalid. If the
     * host is a PregnancyTrackerActivity, the runnable goes to runAction, which then controls
     * whether and when it runs. Any other host runs it at once.
     */
    fun runWithInterstitial(runnable: Runnable) {
        if (FragmentUtils.isActivityInvalid(activity)) return
        if (activity is PregnancyTrackerActivity) {
            (activity as PregnancyTrackerActivity).runAction(runnable)
            return
        }
        runnable.run()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.prt_fragment_tracker, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.contraction_timer_imageview
        // The image and text views are only checked for presence; just the three ConstraintLayouts
        // are passed to the binding. missingId is advanced before each lookup, so a failure names
        // the first absent id.
        if (ViewFinder.findChildViewById(R.id.contraction_timer_imageview, view) as ImageView? != null) {
            missingId = R.id.contraction_timer_layout
            val firstConstraint = ViewFinder.findChildViewById(R.id.contraction_timer_layout, view) as ConstraintLayout?
            if (firstConstraint != null) {
                missingId = R.id.contraction_timer_textview
                if (ViewFinder.findChildViewById(R.id.contraction_timer_textview, view) as TextView? != null) {
                    missingId = R.id.kick_counter_imageview
                    if (ViewFinder.findChildViewById(R.id.kick_counter_imageview, view) as ImageView? != null) {
                        missingId = R.id.kick_counter_layout
                        val secondConstraint = ViewFinder.findChildViewById(R.id.kick_counter_layout, view) as ConstraintLayout?
                        if (secondConstraint != null) {
                            missingId = R.id.kick_counter_textview
                            if (ViewFinder.findChildViewById(R.id.kick_counter_textview, view) as TextView? != null) {
                                missingId = R.id.weight_tracker_imageview
                                if (ViewFinder.findChildViewById(R.id.weight_tracker_imageview, view) as ImageView? != null) {
                                    missingId = R.id.weight_tracker_layout
                                    val weightTrackerLayout =
                                        ViewFinder.findChildViewById(R.id.weight_tracker_layout, view) as ConstraintLayout?
                                    if (weightTrackerLayout != null) {
                                        missingId = R.id.weight_tracker_textview
                                        if (ViewFinder.findChildViewById(R.id.weight_tracker_textview, view) as TextView? != null) {
                                            // The root must be a ScrollView, or the cast throws
                                            // ClassCastException.
                                            binding = ScrollConstraintBinding(
                                                view as ScrollView, firstConstraint, secondConstraint, weightTrackerLayout
                                            )

                                            binding?.weightTrackerLayout?.setScaleClickWithEvent({
                                                // findNavController is resolved inside the runnable,
                                                // when it actually runs, not when the click handler
                                                // is set up.
                                                runWithInterstitial { findNavController().navigate(R.id.nav_prt_weight_tracker) }
                                            }, "weight_tracker")

                                            binding?.secondConstraint?.setScaleClickWithEvent({
                                                runWithInterstitial {
                                                    findNavController().navigate(R.id.nav_prt_kick_counter)
                                                }
                                            }, "kick_counter")

                                            binding?.firstConstraint?.setScaleClickWithEvent({
                                                runWithInterstitial { findNavController().navigate(R.id.nav_prt_contraction_timer) }
                                            }, "contraction")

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
        // Reached only when a lookup returned null. The resource name of missingId goes into the
        // message, and null is returned instead of a view.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Clearing the binding releases the view references the fragment would otherwise keep after
     * its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Adds nothing beyond the superclass, because all setup happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
